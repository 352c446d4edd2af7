/*
 * Closes OnlineLockScreenOSEditActivity after a delay: action 0 re-posts this task with action 1
 * onto the UI thread, where the current dialog is dismissed, the activity finishes, any loaded
 * interstitial is shown and the timestamp is recorded.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class OnlineEditDelayedTask(
    val activity: OnlineLockScreenOSEditActivity,
    val timestamp: Long,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.runOnUiThread(OnlineEditDelayedTask(activity, timestamp, 1))
            }

            else -> {
                val dialog = ShakeApplication.currentDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                activity.finish()
                activity.interstitialAd?.show(activity)
                // timestamp is the value given at construction, not the time this runs.
                activity.lastShownTime = timestamp
            }
        }
    }
}
