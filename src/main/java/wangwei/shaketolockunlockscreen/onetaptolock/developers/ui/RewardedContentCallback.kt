package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * The rewarded ad's screen callback on Change wallpaper: once the watched ad is closed, the next
 * ad is loaded and the choice it was watched for (1 wallpaper, 2 gradient, 3 gallery, 4 camera) is
 * carried out by WallpaperSourcePicker kind 1.
 */
class RewardedContentCallback(val activity: ChangeWallpaperActivity, val choice: Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        ShakeApplication.isAdShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        ShakeApplication.isAdShowing = false
        activity.rewardedAd = null
        activity.loadRewardedAd(false)
        Handler(Looper.getMainLooper()).postDelayed(WallpaperSourcePicker(choice, activity), 500)
    }
}
