package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui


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
            else -> (activity as LockScreenOSActivity).rewardedAd = null
        }
    }

    override fun e(ad: Any?) {
        when (source) {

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
