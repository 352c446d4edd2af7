/*
 * Runs one of two deferred steps on the alarm background screen, chosen by mode.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AlarmBackgroundRunnable(val activity: AlarmBackgroundActivity, val mode: Int) :
    Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The shared dialog is dismissed only when a rewarded ad is loaded, but
                // showRewardedAd is called in either case.
                if (activity.rewardedAd != null) {
                    ShakeApplication.currentDialog!!.dismiss()
                }

                activity.showRewardedAd()
            }

            else -> {
                // The file name is the URL's last path segment, so .../bg/night.jpg gives
                // night.jpg; successPosts must be set before this runs.
                AlarmBackgroundActivity.downloadBackground(
                    activity,
                    activity.successPosts!!.alarmBackground.substringAfterLast('/'),
                    activity.successPosts!!.alarmBackground
                )
            }
        }
    }
}
