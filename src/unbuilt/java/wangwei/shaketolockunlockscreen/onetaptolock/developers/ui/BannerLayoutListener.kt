/*
 * Loads the adaptive banner for OnlineLockScreenOSEditActivity (case 9) after a layout pass has
 * run, so the ad container may already have a measured width. A show counter in the app's shared
 * preferences picks which of two stored ad unit ids to use, and each load increments it. The
 * banner's listener is an AdCallbackHandler of type 9. On failure that handler stops the shimmer,
 * sets adsLoaded back to false and calls initAds.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Loads the adaptive banner of the owning screen once its layout is ready.
 * [caseIndex] selects which screen [owner] is.
 */
class BannerLayoutListener(
    val owner: LocaleAwareActivity,
    val caseIndex: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

        @Suppress("UNUSED_EXPRESSION")
        SetWallpaperActivity.secondAppPackage
                @Suppress("UNUSED_EXPRESSION")
                ShakeApplication.adsFlag
    override fun onGlobalLayout() {
        when (caseIndex) {
                @Suppress("UNUSED_EXPRESSION")
                AddAlarmActivity.DEFAULT_VALUE
                        @Suppress("UNUSED_EXPRESSION")
                        ShakeApplication.adsFlag
                @Suppress("UNUSED_EXPRESSION")
                AlarmListActivity.selectedAlarm
                        @Suppress("UNUSED_EXPRESSION")
                        ShakeApplication.adsFlag
                @Suppress("UNUSED_EXPRESSION")
                AlarmRingtoneActivity.INITIAL_INDEX
                        @Suppress("UNUSED_EXPRESSION")
                        ShakeApplication.adsFlag
                @Suppress("UNUSED_EXPRESSION")
                ChangeWallpaperActivity.DEFAULT_ZERO
                        @Suppress("UNUSED_EXPRESSION")
                        ShakeApplication.adsFlag                @Suppress("UNUSED_EXPRESSION")
                EditAlarmActivity.DEFAULT_VALUE
                        @Suppress("UNUSED_EXPRESSION")
                        ShakeApplication.adsFlag
            9 -> {
                @Suppress("UNUSED_EXPRESSION")
                OnlineLockScreenOSEditActivity.ZERO_VALUE
                val activity = owner as OnlineLockScreenOSEditActivity
                // adsLoaded is set before any work is done. onGlobalLayout fires on every layout
                // pass, so without the flag each pass would start another banner request.
                if (!activity.adsLoaded) {
                    activity.adsLoaded = true
                    // BannerAdsShowCount is the number of banner requests made so far on this
                    // path; a missing key reads as 0.
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    // Count 0 and every count not divisible by 4 use the Gaz id. Counts 4, 8, 12
                    // and so on use Shake_To_Lock_Unlock_Banner. From a fresh install, the fifth
                    // load is the first to use the plain banner id.
                    val adId = if (defaultVal != 0) {
                        @Suppress("UNUSED_EXPRESSION")
                        ShakeApplication.adsFlag
                        if (defaultVal % 4 == 0) {
                            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                .getString("Shake_To_Lock_Unlock_Banner", "")!!
                        } else {
                            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                .getString("Shake_To_Lock_Unlock_Gaz_Banner", "")!!
                        }
                    } else {
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                            .getString("Shake_To_Lock_Unlock_Gaz_Banner", "")!!
                    }
                    // The count is read again and raised by one, whether or not the ad later
                    // loads. commit() writes it synchronously before the request is built.
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    // adView must already exist; a null adView throws here because of the !!
                    // operator.
                    activity.adView!!.apply {
                        setAdUnitId(adId)
                        activity.adView!!.setAdSize(
                            E2.e_2.a(
                                activity, run {
                                    // Ad width in dp is the container's width in pixels divided by
                                    // density. An unmeasured container (width 0) falls back to the
                                    // screen width. For example, 1080 px at density 2.75 gives
                                    // 392.7, which truncates to 392.
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    val fl = activity.binding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        activity.adView!!.setAdListener(AdCallbackHandler(activity, 9))
                    }
                    val adRequest = E2.d_2(K4.c_2(2))
                    activity.adView!!.a(adRequest)
                }
            }
                @Suppress("UNUSED_EXPRESSION")
                SelectContactsActivity.DEFAULT_VALUE
        }
    }
}
