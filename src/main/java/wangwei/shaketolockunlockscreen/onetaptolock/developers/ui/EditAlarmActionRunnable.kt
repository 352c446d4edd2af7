/*
 * Runs one of two deferred steps for EditAlarmActivity, chosen by the action code given at
 * construction. Code 0 only sets the activity's delayElapsed flag. Any other code closes the
 * application's current dialog, opens the background picker for a result, increments a stored
 * interstitial counter and shows an interstitial if the activity holds one.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class EditAlarmActionRunnable(
    private val activity: EditAlarmActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.delayElapsed = true
            }

            else -> {
                // currentDialog is asserted non-null, so this branch must only run after a dialog
                // has been set, or it throws.
                ShakeApplication.currentDialog!!.dismiss()
                val backgroundIntent = Intent(activity, AlarmBackgroundActivity::class.java)
                backgroundIntent.putExtra("selectedBackground", activity.selectedBackground)
                activity.imageResultLauncher.launch(backgroundIntent)

                val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditor = prefs.edit()
                val preferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                // The stored count is read and written back plus one, so 3 becomes 4; commit
                // writes it synchronously before the interstitial is shown.
                prefsEditor.putInt("InterstitialAdsShowCount", preferences.getInt("InterstitialAdsShowCount", 0) + 1)
                prefsEditor.commit()

                activity.interstitialAds?.show(activity)
            }
        }
    }
}
