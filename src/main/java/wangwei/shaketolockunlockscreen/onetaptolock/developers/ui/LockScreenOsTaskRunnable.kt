/*
 * Runs delayed steps for LockScreenOSActivity. Mode 0 moves on to the interstitial ad, and any
 * other mode opens OnlineLockScreenOSEditActivity.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class LockScreenOsTaskRunnable(val activity: LockScreenOSActivity,
                               val mode: Int ) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The current dialog is dismissed only when a rewarded ad is present, but the
                // interstitial is requested either way.
                if (activity.rewardedAd!=null) {
                    ShakeApplication.currentDialog!!.dismiss()
                }
                activity.showInterstitialAd()
            }
            else -> {
                activity.startActivity(Intent(activity, OnlineLockScreenOSEditActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
    }
}
