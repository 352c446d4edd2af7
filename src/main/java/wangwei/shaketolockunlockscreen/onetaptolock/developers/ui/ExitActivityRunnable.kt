/*
 * Closes LockPatternVibrateActivity, records the show in shared preferences, and then shows an
 * interstitial ad. Mode 0 only reposts the work as mode 1 onto the UI thread.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class ExitActivityRunnable(val activity: LockPatternVibrateActivity,
                           val mode: Int ) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.runOnUiThread(ExitActivityRunnable(activity,1))
            }
            else -> {
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        ShakeApplication.currentDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    // Failures while dismissing the dialog are ignored
                }

                activity.finish()
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                    // The count is read and rewritten in one commit, so a stored 2 becomes 3. A
                    // missing key counts as 0 and becomes 1.
                    putInt("InterstitialAdsShowCount", (activity.getSharedPreferences(
                        activity.packageName,Context.MODE_PRIVATE).getInt("InterstitialAdsShowCount", 0)) + 1)
                }.commit()
                // The ad is shown only when interstitialAdHandler is non-null, after the activity
                // has already been asked to finish.
                activity.interstitialAdHandler?.show(activity)
            }
        }
    }
}
