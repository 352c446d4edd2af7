/*
 * Handles the result of loading a rewarded ad for one of three activities, chosen by source: 0 is
 * AlarmBackgroundActivity, 1 is ChangeWallpaperActivity, and any other value is
 * LockScreenOSActivity. On failure it clears that activity's rewardedAd. On success it stores the
 * loaded ad there. A success always closes a showing ShakeApplication.currentDialog, while a
 * failure closes it only when showDialog is set. When showDialog is true, a loaded ad is shown at
 * once through the activity's own method, and that activity's own dialog is then closed.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * activity must be the concrete activity type that matches source, or the casts below throw
 * ClassCastException.
 */
class AdLoadCallback(
    private val activity: LocaleAwareActivity,
    private val showDialog: Boolean,
    private val source: Int
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (source) {
            0 -> (activity as AlarmBackgroundActivity).rewardedAd = null
            1 -> (activity as ChangeWallpaperActivity).rewardedAd = null
            else -> (activity as LockScreenOSActivity).rewardedAd = null
        }
        // An ad the user waits for that fails to load closes the wait dialog too.
        if (showDialog) ShakeApplication.currentDialog?.dismiss()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        when (source) {
            0 -> {
                val rewardedAd = ad
                val act = activity as AlarmBackgroundActivity
                act.rewardedAd = rewardedAd
                // This dismissal does not depend on showDialog, so a silent preload also closes a
                // loading dialog that is still up.
                if (ShakeApplication.currentDialog != null) {
                    if (ShakeApplication.currentDialog!!.isShowing) {
                        ShakeApplication.currentDialog!!.dismiss()
                    }
                }
                if (showDialog) {
                    // The ad is shown first, and secondaryDialog is closed only if it is still
                    // showing. With showDialog false, the ad is only kept on the activity for
                    // later use.
                    act.showRewardedAd()
                    if (act.secondaryDialog != null &&
                        act.secondaryDialog!!.isShowing
                    ) {
                        act.secondaryDialog!!.dismiss()
                    }
                }
            }
            1 -> {
                val rewardedAd = ad
                val act = activity as ChangeWallpaperActivity
                act.rewardedAd = rewardedAd
                if (ShakeApplication.currentDialog != null) {
                    if (ShakeApplication.currentDialog!!.isShowing) {
                        ShakeApplication.currentDialog!!.dismiss()
                    }
                }
                if (showDialog) {
                    // Unlike the other sources, this one passes the activity's own pendingCount
                    // through to showRewardedAd.
                    act.showRewardedAd(act.pendingCount)
                    if (act.sheetDialog != null &&
                        act.sheetDialog!!.isShowing
                    ) {
                        act.sheetDialog!!.dismiss()
                    }
                }
            }
            else -> {
                val rewardedAd = ad
                val act = activity as LockScreenOSActivity
                act.rewardedAd = rewardedAd
                if (ShakeApplication.currentDialog != null) {
                    if (ShakeApplication.currentDialog!!.isShowing) {
                        ShakeApplication.currentDialog!!.dismiss()
                    }
                }
                if (showDialog) {
                    // For this source the rewarded ad goes through showInterstitialAd, and
                    // loadingDialog is the dialog that gets closed.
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
