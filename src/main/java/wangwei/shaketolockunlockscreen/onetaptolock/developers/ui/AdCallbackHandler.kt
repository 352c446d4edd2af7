/*
 * Passes the Google Mobile Ads listener callbacks to the screen that asked for the ad. The integer
 * type given at construction picks the screen, and the code downcasts activity to that screen's
 * class. A successful load replaces the shimmer placeholder with the ad container. A click logs a
 * "select_content" analytics event that names the screen and its ad format. A failed load hides
 * the placeholder, sets one screen-specific field to false and asks the screen to load again. The
 * type must match the activity's real class, because each branch uses an as cast that throws
 * ClassCastException on a mismatch.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener as AdCallback
import com.google.android.gms.ads.LoadAdError as AdLoadError
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import android.widget.FrameLayout

/*
    Handles ad loading callbacks for various activities.
    Logs analytics events and updates UI based on the ad loading status.
 */
class AdCallbackHandler(val activity: LocaleAwareActivity, val type: Int) :
    AdCallback() {

    /**
     * Every branch except 13 does the same three steps in order: stop the shimmer animation, set
     * the shimmer view to GONE, then make adContainer VISIBLE so the loaded ad takes the
     * placeholder's space. Types 6 and 9, and any other unlisted value, match no branch, so a
     * successful load changes nothing on screen for them.
     */
    override fun onAdLoaded() {
        when (type) {
            // Type 0 is AddAlarmActivity. Its binding fields are used as declared, without the
            // extra view casts that the odd-numbered pattern of branches below applies.
            0 -> {
                val typedActivity = activity as AddAlarmActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }

            // In this branch the binding fields are first cast to ShimmerFrameLayout and
            // FrameLayout. Each cast throws if the field holds a different view type, so the
            // layout behind this binding must keep those classes.
            1 -> {
                val typedActivity = activity as AlarmListActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            // Type 2 is AlarmRingtoneActivity, handled with its binding fields as declared.
            2 -> {
                val typedActivity = activity as AlarmRingtoneActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }

            // Type 3 is ChangeWallpaperActivity. Its failure path below reloads a native ad rather
            // than calling a general loader.
            3 -> {
                val typedActivity = activity as ChangeWallpaperActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            // Type 4 is EditAlarmActivity. It follows the same load and failure handling as type
            // 0.
            4 -> {
                val typedActivity = activity as EditAlarmActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }

            // Type 5 is GalleryLockScreenOSEditActivity, handled through the cast bindings.
            5 -> {
                val typedActivity = activity as GalleryLockScreenOSEditActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }


            // Type 7 is LockPatternVibrateActivity. Type 6 is skipped here because its screen has
            // no shimmer or container handling on load.
            7 -> {
                val typedActivity = activity as LockPatternVibrateActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }
            // Type 8 is LockScreenOSActivity. Type 9 is not used in any callback's explicit
            // branches.
            8 -> {
                val typedActivity = activity as LockScreenOSActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            // Type 10 is SOSSettingsActivity.
            10 -> {
                val typedActivity = activity as SOSSettingsActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }
            // Type 11 is SelectAppActivity.
            11 -> {
                val typedActivity = activity as SelectAppActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            // Type 12 is SelectContactsActivity.
            12 -> {
                val typedActivity = activity as SelectContactsActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            // Type 13 differs from the rest. It shows languageLayout instead of an ad container,
            // and it hides nativeShimmerLayout before stopping it, which reverses the
            // stop-then-hide order used in the other branches.
            13 -> {
                val typedActivity = activity as SelectLanguageActivity
                (typedActivity.mBinding.languageLayout as RelativeLayout).visibility = View.VISIBLE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).stopShimmer()
            }
            // Type 14 is SelectLockSoundActivity.
            14 -> {
                val typedActivity = activity as SelectLockSoundActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }
            // Type 15 is SetWallpaperActivity.
            15 -> {
                val typedActivity = activity as SetWallpaperActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            // Type 16 is SettingActivity, the highest type with its own branch.
            16 -> {
                val typedActivity = activity as SettingActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each branch builds a one-entry bundle and logs it under Firebase's standard "select_content"
     * event through the shared instance on ShakeApplication. The key is the screen's class name
     * and the value is the ad format. For example, a click with type 4 logs the pair
     * EditAlarmActivity to "Banner".
     */
    override fun onAdClicked() {
        when (type) {
            0 -> {
                val bundle = bundleOf(
                    "AddAlarmActivity" to "Banner",
                )
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            1 -> {
                val bundle = bundleOf("AlarmListActivity" to "Banner")

                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)

            }

            2 -> {
                val bundle = bundleOf("AlarmRingtoneActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            3 -> {
                val bundle = bundleOf("ChangeWallpaperActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            4 -> {
                val bundle = bundleOf("EditAlarmActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            5 -> {
                val bundle = bundleOf("GalleryLockScreenOSEditActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }



            // Type 6 has a branch here and in onAdFailedToLoad but none in onAdLoaded, so its
            // clicks are logged even though a successful load does nothing for it.
            6 -> {
                //introductionActivity
                val bundle = bundleOf("IntroductionActivity" to "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            7 -> {
                //LockPatternVibrateActivity
                val bundle = bundleOf("LockPatternVibrateActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
            8 -> {
                //LockScreenOSActivity
                val bundle = bundleOf("LockScreenOSActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            10 -> {
                //SOSSettingsActivity
                val bundle = bundleOf("SOSSettingsActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
            11 -> {
                //SelectAppActivity
                val bundle = bundleOf("SelectAppActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            12 -> {
                //SelectContactsActivity
                val bundle = bundleOf("SelectContactsActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            // Types 6 and 13 and the fallback branch report "Native"; every other type reports
            // "Banner".
            13 -> {
                val bundle = bundleOf("SelectLanguageActivity" to "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            14 -> {
                val bundle = bundleOf("SelectLockSoundActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
            15 -> {
                val bundle = bundleOf("SetWallpaperActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            16 -> {
                val bundle = bundleOf("SettingActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
            else -> {
                // Any type without its own branch, such as 9 or a negative value, is logged as a
                // native-ad click on SplashActivity.
                val bundle = bundleOf("SplashActivity" to "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
        }
    }

    /**
     * The error argument is never read, so each screen reacts the same way whatever caused the
     * failure. Most branches stop and hide the shimmer, set one boolean field on the screen to
     * false, and then call that screen's loader. Because the field is written before the call, the
     * loader sees false when it runs.
     */
    override fun onAdFailedToLoad(error: AdLoadError) {
        when (type) {
            // The field and loader vary by screen. Types 0, 4, 7 and 14 use adLoaded with loadAds.
            // Types 1, 5 and 8 use adsInitialized with initAds. Types 2 and 12 use adsInitialized
            // with loadAds. The other types each have their own pair.
            0 -> {
                val typedActivity = activity as AddAlarmActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.adLoaded = false
                typedActivity.loadAds()
            }

            1 -> {
                val typedActivity = activity as AlarmListActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                // The ad container is left in its current visibility here; only the shimmer is
                // hidden before the retry.
                typedActivity.adsInitialized = false
                typedActivity.initAds()
            }

            2 -> {
                val typedActivity = activity as AlarmRingtoneActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.adsInitialized = false
                typedActivity.loadAds()
            }

            3 -> {
                val typedActivity = activity as ChangeWallpaperActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                // Type 3 clears adShown and calls loadNativeAd, so its retry goes through the
                // native-ad path.
                typedActivity.adShown = false
                typedActivity.loadNativeAd()
            }

            4 -> {
                val typedActivity = activity as EditAlarmActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.adLoaded = false
                typedActivity.loadAds()
            }

            5 -> {
                val typedActivity = activity as GalleryLockScreenOSEditActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                typedActivity.adsInitialized = false
                typedActivity.initAds()
            }



            6 -> {
                //introductionActivity
                val typedActivity = activity as IntroductionActivity
                // Type 6 does not touch a shimmer view or reset any field. It only calls
                // loadNativeAds again.
                typedActivity.loadNativeAds()
            }

            7 -> {
                //LockPatternVibrateActivity
                val typedActivity = activity as LockPatternVibrateActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.adLoaded = false
                typedActivity.loadAds()
            }
            8 -> {
                //LockScreenOSActivity
                val typedActivity = activity as LockScreenOSActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                typedActivity.adsInitialized = false
                typedActivity.initAds()
            }

            10 -> {
                //SOSSettingsActivity
                val typedActivity = activity as SOSSettingsActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                // Type 10 resets permissionGranted rather than a field named for ads, then calls
                // setupAds. Any other code that reads permissionGranted will see false after a
                // failed load.
                typedActivity.permissionGranted = false
                typedActivity.setupAds()
            }
            11 -> {
                //SelectAppActivity
                val typedActivity = activity as SelectAppActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                // Type 11 clears isReady before initAds runs.
                typedActivity.isReady = false
                typedActivity.initAds()
            }

            12 -> {
                val typedActivity = activity as SelectContactsActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                typedActivity.adsInitialized = false
                typedActivity.loadAds()
            }

            // Type 13 makes no retry. It hides both languageLayout and the shimmer, so after a
            // failure neither stays visible on that screen.
            13 -> {
                val typedActivity = activity as SelectLanguageActivity
                (typedActivity.mBinding.languageLayout as RelativeLayout).visibility = View.GONE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).stopShimmer()
            }

            14 -> {
                val typedActivity = activity as SelectLockSoundActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.adLoaded = false
                typedActivity.loadAds()
            }
            15 -> {
                val typedActivity = activity as SetWallpaperActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                // Type 15 clears the field named flag before initAds runs.
                typedActivity.flag = false
                typedActivity.initAds()
            }

            16 -> {
                val typedActivity = activity as SettingActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                // Type 16 resets batteryChecked before loadAds. Any other reader of that field
                // will also see false after a failure.
                typedActivity.batteryChecked = false
                typedActivity.loadAds()
            }
            else -> {
                //SplashActivity
                val typedActivity = activity as SplashActivity
                // Every type without its own branch here, including 9, is treated as
                // SplashActivity, and the cast throws if activity is any other class. This branch
                // does no shimmer handling and only calls loadNativeAd.
                typedActivity.loadNativeAd()
            }
        }
    }
}
