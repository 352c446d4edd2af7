/*
 * Closes the SOS settings screen, raises a stored interstitial display count and shows the
 * interstitial if one is loaded. Mode 0 only re-posts the work as mode 1 on the UI thread, so it
 * can be started from any thread.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class SosSettingsCloser(val activity: SOSSettingsActivity, val mode: Int) :
    Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.runOnUiThread(SosSettingsCloser(activity, 1))
            }

            else -> {
                // Errors while dismissing the dialog are swallowed so that finish and the counter
                // update still run.
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        ShakeApplication.currentDialog?.dismiss()
                    }
                } catch (exception: Exception) {
                }

                activity.finish()

                val sharedPreferences = activity.getSharedPreferences(
                    activity.getPackageName(),
                    Context.MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                // The count starts from 0 when absent and is written with commit, which saves
                // before returning.
                editor.putInt(
                    "InterstitialAdsShowCount",
                    sharedPreferences.getInt("InterstitialAdsShowCount", 0) + 1
                )
                editor.commit()
                activity.interstitialAd?.show(activity)
            }
        }
    }
}
