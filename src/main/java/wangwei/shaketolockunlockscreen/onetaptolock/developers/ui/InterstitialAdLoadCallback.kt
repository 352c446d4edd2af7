/*
 * Routes interstitial ad load results back to the activity identified by the action code. On
 * failure that activity's ad field is set to null; on success the ad is stored there and given a
 * FullScreenAdCallback whose code selects that activity's full-screen handling. The owner is cast
 * in each branch, so the action must match the owner's real type, and any value without its own
 * branch, 6 and 9 included, is treated as SettingActivity, whose field is named interstitialAds.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.ads.LoadAdError as LoadError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback as AdLoadListener
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import app.ads.FullScreenAdCallback

/**
 * Action codes here and the codes passed to FullScreenAdCallback are separate numberings: action 3
 * pairs GalleryLockScreenOSEditActivity with callback code 5, and action 10 pairs
 * SelectLockSoundActivity with code 13.
 */
class InterstitialAdLoadCallback(
    val owner: LocaleAwareActivity,
    val action: Int
) : AdLoadListener() {

    /**
     * Setting the field to null replaces any ad from an earlier load, so the owner holds no ad
     * after a failed load.
     */
    override fun onAdFailedToLoad(error: LoadError) {
        when (action) {
            0 -> {
                (owner as AddAlarmActivity).interstitialAd = null
            }

            1 -> {
                (owner as ChangeWallpaperActivity).interstitialAd = null
            }

            2 -> {
                (owner as EditAlarmActivity).interstitialAd = null
            }

            3 -> {
                (owner as GalleryLockScreenOSEditActivity).interstitialAd = null
            }

            4 -> {
                (owner as HomeActivity).interstitialAd = null
            }
            5 -> {
                (owner as LockPatternVibrateActivity).interstitialAd = null
            }
            7 -> {
                (owner as SOSSettingsActivity).interstitialAd = null
            }
            8 -> {
                (owner as SelectAppActivity).interstitialAd = null
            }

            10 -> {
                (owner as SelectLockSoundActivity).interstitialAd = null
            }
            else -> {
                (owner as SettingActivity).interstitialAds = null
            }
        }
    }

    /**
     * Each branch stores the ad before attaching its content callback, and must name the same
     * activity type that onAdFailedToLoad uses for that action.
     */
    override fun onAdLoaded(adHandler: InterstitialAdHandler) {
        when (action) {
            0 -> {
                val activity = owner as AddAlarmActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 1))
            }

            1 -> {
                val activity = owner as ChangeWallpaperActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 3))
            }

            2 -> {
                val activity = owner as EditAlarmActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 4))
            }

            3 -> {
                val activity = owner as GalleryLockScreenOSEditActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 5))
            }

            4 -> {
                val activity = owner as HomeActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 6))
            }
            5 -> {
                val activity = owner as LockPatternVibrateActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 7))
            }
            7 -> {
                val activity = owner as SOSSettingsActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 10))
            }
            8 -> {
                val activity = owner as SelectAppActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 11))
            }

            10 -> {
                val activity = owner as SelectLockSoundActivity
                activity.interstitialAd = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 13))
            }
            else -> {
                val activity = owner as SettingActivity
                activity.interstitialAds = adHandler
                adHandler.setFullScreenContentCallback(FullScreenAdCallback(activity, 14))
            }
        }
    }
}
