package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.internal.ads.pc
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Source 0 serves AlarmBackgroundActivity, 1 serves ChangeWallpaperActivity, and other values
 * serve LockScreenOSActivity. showDialog decides whether a received ad is shown at once or only
 * stored.
 */
class AdLoadCallback(
    private val activity: BaseActivity,
    private val showDialog: Boolean,
    private val source: Int
) : G2.a_2() {
    /**
     * Clears the stored ad so the host sees none available.
     */
    override fun c(error: E2.i) {
        when (source) {
            0 -> (activity as AlarmBackgroundActivity).rewardedAd = null
            1 -> (activity as ChangeWallpaperActivity).rewardedAd = null
            else -> (activity as LockScreenOSActivity).rewardedAd = null
        }
    }

    override fun e(ad: Any?) {
        when (source) {
            0 -> {
                val rewardedAd = ad as pc
                val act = activity as AlarmBackgroundActivity
                act.rewardedAd = rewardedAd
                // The app-wide dialog is closed whether or not the ad is shown.
                if (ShakeApplication.currentDialog != null) {
                    if (ShakeApplication.currentDialog!!.isShowing) {
                        ShakeApplication.currentDialog!!.dismiss()
                    }
                }
                // The ad is shown first, then the activity's own dialog is dismissed.
                if (showDialog) {
                    act.showRewardedAd()
                    if (act.secondaryDialog != null &&
                        act.secondaryDialog!!.isShowing
                    ) {
                        act.secondaryDialog!!.dismiss()
                    }
                }
            }

            1 -> {
                val rewardedAd = ad as pc
                val act = activity as ChangeWallpaperActivity
                act.rewardedAd = rewardedAd
                if (ShakeApplication.currentDialog != null) {
                    if (ShakeApplication.currentDialog!!.isShowing) {
                        ShakeApplication.currentDialog!!.dismiss()
                    }
                }
                if (showDialog) {
                    act.showRewardedAd(act.pendingCount)
                    if (act.sheetDialog != null &&
                        act.sheetDialog!!.isShowing
                    ) {
                        act.sheetDialog!!.dismiss()
                    }
                }
            }

            else -> {
                // This host keeps the ad in its rewardedAd field but shows it through
                // showInterstitialAd.
                val interstitialAd = ad as pc
                val act = activity as LockScreenOSActivity
                act.rewardedAd = interstitialAd
                if (ShakeApplication.currentDialog != null) {
                    if (ShakeApplication.currentDialog!!.isShowing) {
                        ShakeApplication.currentDialog!!.dismiss()
                    }
                }
                if (showDialog) {
                    act.showInterstitialAd()
                    if (act.loadingDialog != null &&
                        act.loadingDialog!!.isShowing
                    ) {
                        act.loadingDialog!!.dismiss()
                    }
                }
            }
        }
    }
}
