/*
 * Handles the AdMob full-screen ad events of several screens in one callback: c names the screen,
 * and each event casts d back to that screen's activity. Showing an ad sets the shared
 * ShakeApplication.isAdShowing flag, and AdLifecycleObserver reads that flag before opening the
 * welcome-back screen. Dismissal clears the flag, as does a failed show for the listed codes.
 * Dismissal or failure nulls the activity's ad field, and after dismissal some screens continue,
 * preload or show another ad. For the two rewarded screens, dismissal records the watched position
 * in a JSON list in shared preferences. It then posts a follow-up task after 500 ms, unless code 2
 * finishes its screen instead.
 */
package app.ads

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectAppActivity
import com.google.android.gms.ads.FullScreenContentCallback

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOsTaskRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockPatternVibrateActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SettingActivity

public final class FullScreenAdCallback : FullScreenContentCallback {

    /**
     * Screen code: 1 AddAlarm, 2 AlarmBackground, 3 ChangeWallpaper, 4 EditAlarm, 5
     * GalleryLockScreenOSEdit, 6 Home, 7 LockPatternVibrate, 8 LockScreenOS, 10 SOSSettings, 11
     * SelectApp, 13 SelectLockSound, 14 Setting. Codes 2 and 8 use rewarded ads; in the dismiss
     * and show callbacks any unlisted code falls to the SettingActivity branch.
     */
    @JvmField
    val c: Int

    /**
     * The activity the callback acts on, typed Any; each branch casts it to the class c selects,
     * so a mismatched pair throws ClassCastException when the event arrives.
     */
    @JvmField
    val d: Any

    /**
     * Accepts any LocaleAwareActivity, but the code in c must name its concrete class.
     */
    public constructor(activity: LocaleAwareActivity, c: Int) : super() {
        this.c = c
        d = activity
    }

    /**
     * Called when the user closes the ad; every branch clears isAdShowing and nulls the screen's
     * ad field before any follow-up step.
     */
    override fun onAdDismissedFullScreenContent() {
        when (c) {
            1 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as AddAlarmActivity
                activity.interstitialAd = null
                // Hands control back to AddAlarmActivity once the ad is gone.
                activity.continueAfterAd()
            }
            2 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as AlarmBackgroundActivity
                activity.rewardedAd = null
                activity.showRewardAd(false)
                // Remember the position the ad was watched for
                val prefs = activity.getSharedPreferences(activity.packageName, 0)
                prefs.edit()
                // A missing key gives an empty list, and the new index is always appended, so
                // watching for the same position twice stores it twice. For example, a stored
                // ["0","3"] with selectedIndex 5 is saved as ["0","3","5"].
                val currentList: List<String> = prefs.getString("AlarmBgAdsPosition", null)?.let { json ->
                    val gson = Gson()
                    val type = object : TypeToken<List<String>>() {}.type
                    // Gson throws JsonSyntaxException on malformed stored JSON, and a stored null
                    // literal fails the !! check.
                    gson.fromJson<List<String>>(json, type)!!
                } ?: emptyList()
                val newList = currentList.toMutableList()
                newList.add(activity.selectedIndex.toString())
                val prefs2 = activity.getSharedPreferences(activity.packageName, 0)
                val editor2 = prefs2.edit()
                val json = Gson().toJson(newList)
                editor2.putString("AlarmBgAdsPosition", json)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor2.apply()
                // Compares the chosen background with the part of the success post's path after
                // the last slash: a path ending in /bg/night.png gives night.png. A match finishes
                // the screen; otherwise AlarmBackgroundRunnable with code 1 runs on the main
                // looper after 500 ms. successPosts!! throws if it is null.
                if (activity.selectedBackground == activity.successPosts!!.alarmBackground.substringAfterLast('/')) {
                    activity.finish()
                } else {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(AlarmBackgroundRunnable(activity, 1), 500L)
                }
            }
            3 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as ChangeWallpaperActivity
                activity.interstitialAd = null
                // Starts loading the next interstitial right after this one closes.
                activity.loadInterstitialAd()
            }
            4 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as EditAlarmActivity
                activity.interstitialAd = null
            }
            5 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as GalleryLockScreenOSEditActivity
                activity.interstitialAd = null
            }
            6 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as HomeActivity
                activity.interstitialAd = null
                // Calls showInterstitialAd again, with interstitialAd already null.
                activity.showInterstitialAd()
            }
            7 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as LockPatternVibrateActivity
                activity.interstitialAd = null
            }
            8 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as LockScreenOSActivity
                activity.rewardedAd = null
                activity.showRewardAd(false)
                // Remember the position the ad was watched for
                val prefs = activity.getSharedPreferences(activity.packageName, 0)
                prefs.edit()
                // Same bookkeeping as code 2, under the key LockScreenOSBgAdsPosition, appending
                // the activity's requestCode instead of a selected index.
                val currentList: List<String> = prefs.getString("LockScreenOSBgAdsPosition", null)?.let { json ->
                    val gson = Gson()
                    val type = object : TypeToken<List<String>>() {}.type
                    gson.fromJson<List<String>>(json, type)!!
                } ?: emptyList()
                val newList = currentList.toMutableList()
                newList.add(activity.requestCode.toString())
                val prefs2 = activity.getSharedPreferences(activity.packageName, 0)
                val editor2 = prefs2.edit()
                val json = Gson().toJson(newList)
                editor2.putString("LockScreenOSBgAdsPosition", json)
                editor2.apply()
                // Redraws the wallpaper list if an adapter exists, then always posts
                // LockScreenOsTaskRunnable with code 1 after 500 ms; there is no finish branch
                // here.
                activity.wallpaperAdapter?.notifyDataSetChanged()
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(LockScreenOsTaskRunnable(activity, 1), 500L)
            }
            10 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SOSSettingsActivity
                activity.interstitialAd = null
            }
            11 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SelectAppActivity
                activity.interstitialAd = null
            }
            13 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SelectLockSoundActivity
                activity.interstitialAd = null
            }
            else -> {
                // Any code not listed above, 14 included, lands here and is cast to
                // SettingActivity, whose ad field is named interstitialAds.
                ShakeApplication.isAdShowing = false
                val activity = d as SettingActivity
                activity.interstitialAds = null
            }
        }
    }

    /**
     * On a failed show only the flag and the ad field are reset; no screen continues or preloads.
     * A code outside the listed ones matches no branch and leaves the flag as it was.
     */
    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
        when (c) {
            1 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as AddAlarmActivity
                activity.interstitialAd = null
            }
            2 -> {
                val activity = d as AlarmBackgroundActivity
                activity.rewardedAd = null
                ShakeApplication.isAdShowing = false
            }
            3 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as ChangeWallpaperActivity
                activity.interstitialAd = null
            }
            4 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as EditAlarmActivity
                activity.interstitialAd = null
            }
            5 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as GalleryLockScreenOSEditActivity
                activity.interstitialAd = null
            }
            6 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as HomeActivity
                activity.interstitialAd = null
            }
            7 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as LockPatternVibrateActivity
                activity.interstitialAd = null
            }
            8 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as LockScreenOSActivity
                activity.rewardedAd = null
            }
            10 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SOSSettingsActivity
                activity.interstitialAd = null
            }
            11 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SelectAppActivity
                activity.interstitialAd = null
            }
            13 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SelectLockSoundActivity
                activity.interstitialAd = null
            }
            14 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SettingActivity
                activity.interstitialAds = null
            }
        }
    }

    /**
     * Logs a select_content analytics event for each interstitial impression, passing the screen
     * name and "Interstitial" to a_2.e for the bundle. The rewarded codes 2 and 8 and unlisted
     * codes log nothing.
     */
    override fun onAdImpression() {
        when (c) {
            1 -> {
                val bundle = a_2.e("AddAlarmActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            3 -> {
                val bundle = a_2.e("ChangeWallpaperActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            4 -> {
                val bundle = a_2.e("EditAlarmActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            5 -> {
                val bundle = a_2.e("GalleryLockScreenOSEditActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            6 -> {
                val bundle = a_2.e("HomeActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            7 -> {
                val bundle = a_2.e("LockPatternVibrateActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            10 -> {
                val bundle = a_2.e("SOSSettingsActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            11 -> {
                val bundle = a_2.e("SelectAppActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            13 -> {
                val bundle = a_2.e("SelectLockSoundActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            14 -> {
                val bundle = a_2.e("SettingActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
        }
    }

    /**
     * Sets isAdShowing for every code while the ad is on screen, so AdLifecycleObserver skips the
     * welcome-back screen. Codes 2 and 8 also null rewardedAd here, before dismissal nulls it
     * again.
     */
    override fun onAdShowedFullScreenContent() {
        when (c) {
            1 -> {
                ShakeApplication.isAdShowing = true
            }
            2 -> {
                val activity = d as AlarmBackgroundActivity
                activity.rewardedAd = null
                ShakeApplication.isAdShowing = true
            }
            3 -> {
                ShakeApplication.isAdShowing = true
            }
            4 -> {
                ShakeApplication.isAdShowing = true
            }
            5 -> {
                ShakeApplication.isAdShowing = true
            }
            6 -> {
                ShakeApplication.isAdShowing = true
            }
            7 -> {
                ShakeApplication.isAdShowing = true
            }
            8 -> {
                val activity = d as LockScreenOSActivity
                activity.rewardedAd = null
                ShakeApplication.isAdShowing = true
            }
            10 -> {
                ShakeApplication.isAdShowing = true
            }
            11 -> {
                ShakeApplication.isAdShowing = true
            }
            13 -> {
                ShakeApplication.isAdShowing = true
            }
            else -> {
                ShakeApplication.isAdShowing = true
            }
        }
    }
}
