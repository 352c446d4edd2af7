package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AlarmBackgroundRunnable(val activity: AlarmBackgroundActivity, val mode: Int) :
    Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (activity.rewardedAd != null) {
                    ShakeApplication.progressDialog!!.dismiss()
                }

                activity.showRewardedAd()
            }

            else -> {
                AlarmBackgroundActivity.downloadBackground(
                    activity,
                    kotlin.text.s_2.s(activity.successPosts!!.alarmBackground),
                    activity.successPosts!!.alarmBackground
                )
            }
        }
    }
}
