/*
 * Loads one AdMob banner per screen, once. It picks an ad unit id from shared preferences,
 * advances a persistent banner counter, sizes an AdView to its container's width in dp, and starts
 * the load. The listener sits on a view tree observer. onGlobalLayout switches on caseIndex to a
 * branch that casts owner to one concrete activity type and works only with that activity's AdView
 * field, its binding's adContainer and its one-shot boolean. Every branch runs the same steps in
 * the same order: test and set the guard, read the counter, choose the unit id, commit the counter
 * plus one, set the unit id, size and listener on the AdView, then load. The counter is kept in
 * the preferences file named after the package under one key, so every screen shares one sequence
 * of main and alternate units.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import android.widget.FrameLayout

/**
 * Loads the adaptive banner of the owning screen once its layout is ready.
 * [caseIndex] selects which screen [owner] is.
 */
class BannerLayoutListener(
    val owner: LocaleAwareActivity,
    val caseIndex: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Handles caseIndex 14 and repeats the steps of the onGlobalLayout branches for
     * SetWallpaperActivity. The cast throws ClassCastException for any other owner type, before
     * any preference is read or written.
     */
    private fun loadBannerAd() {
        val activity = owner as SetWallpaperActivity
        // flag is this screen's one-shot guard. A global layout callback can fire on every layout
        // pass, and setting the flag before anything else makes later passes skip the whole body.
        // That keeps the ad unit id and the size to a single setting on this AdView, which AdView
        // allows only once for each.
        if (!activity.flag) {
            activity.flag = true
            // The counter is read from the preferences file named after the package, which every
            // branch shares. A key that has never been written reads as 0, as on first launch.
            val defaultVal = activity.getSharedPreferences(
                activity.packageName, Context.MODE_PRIVATE
            ).getInt("BannerAdsShowCount", 0)
            // Every fourth banner uses the main ad unit, the others the alternate one.
            val adId = if (defaultVal != 0) {
                // Worked sequence: counts 1, 2 and 3 give the alternate unit, 4 gives the main
                // one, 5 to 7 the alternate and 8 the main. Count 0 never reaches this test.
                if (defaultVal % 4 == 0) {
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        .getString("Shake_To_Lock_Unlock_Banner", "")!!
                } else {
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        .getString("Shake_To_Lock_Unlock_Gaz_Banner", "")!!
                }
            } else {
                // The zero count is split off here because 0 % 4 is 0, which would otherwise
                // select the main unit. As a result, the very first banner ever shown uses the
                // alternate unit.
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Gaz_Banner", "")!!
            }
            // Stores the counter plus one so the next banner, on any screen, moves on one slot.
            // The value is read again from preferences rather than taken from defaultVal. The
            // write happens before the ad loads, so it counts requests whether or not a load later
            // succeeds.
            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                putInt(
                    "BannerAdsShowCount", activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0) + 1
                )
                // commit writes synchronously on the calling thread, here the UI thread, so the
                // new count is stored before another screen reads it. Its boolean result is not
                // checked.
                commit()
            }
            // apply runs the block with adView as receiver, so the bare setAdUnitId below acts on
            // the same AdView as the explicit adView!! calls. The !! throws if the activity has
            // not created its AdView by the time of this layout pass.
            activity.adView!!.apply {
                setAdUnitId(adId)
                // The anchored adaptive size takes a width in dp and lets the SDK choose a height
                // for the device in its current orientation.
                activity.adView!!.setAdSize(
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        activity, run {
                            // Display metrics supply both the density for the pixel-to-dp step and
                            // the fallback width.
                            val disp = activity.windowManager.defaultDisplay
                            val dm = DisplayMetrics().also { disp.getMetrics(it) }
                            // Pixels divided by density give dp, and toInt truncates. A 1080 px
                            // container at density 2.75 yields 392.7, so 392 dp is requested.
                            val scale = dm.density
                            // Requires the binding's adContainer to be a FrameLayout; any other
                            // view type throws ClassCastException here.
                            val fl = activity.binding.adContainer as FrameLayout
                            // A view's width stays 0 until it has been measured and laid out,
                            // which is why this work waits for a global layout callback.
                            val w = fl.width.toFloat()
                            // If the container still reports 0, the full display width in pixels
                            // is used instead. On a 1080 px wide display this gives the same 1080
                            // as a full-width container.
                            val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                            (adWidth / scale).toInt()
                        }
                    )
                )
                // AdCallbackHandler receives 15 for this screen, a different number from the
                // caseIndex 14 that routes here.
                activity.adView!!.setAdListener(AdCallbackHandler(activity, 15))
            }
            // A plain request with no extras or targeting. loadAd sends it asynchronously and
            // reports the outcome to the listener set above.
            val adRequest = AdRequest.Builder().build()
            // Loading comes last because AdView needs both the unit id and the size set before
            // loadAd, and the listener is attached before any callback can arrive.
            activity.adView!!.loadAd(adRequest)
        }
    }

    /**
     * The view tree observer calls this after layout passes, possibly many times. Each branch's
     * one-shot field makes only the first call do work. Indices 0 to 8 and 10 to 14 each expect
     * one activity type. Every other value, including 9 and negatives, reaches the else branch and
     * is cast to SettingActivity, so a mismatched owner and index throws ClassCastException.
     */
    override fun onGlobalLayout() {
        when (caseIndex) {
            // AddAlarmActivity: adsInitialized is the guard and bannerAd is the AdView. The width
            // comes from binding.adContainer with no FrameLayout cast, so any view type works as
            // the container here.
            0 -> {
                val activity = owner as AddAlarmActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    // Same selection as the other branches. With a stored count of 8 this yields
                    // the main unit; with 9, 10 or 11 the alternate one.
                    val adId = if (defaultVal != 0) {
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
                    // If the counter ever passes Int.MAX_VALUE, the plus one wraps to a negative
                    // number. Kotlin's % keeps the dividend's sign, so negative multiples of 4
                    // still give 0 and select the main unit.
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    // bannerAd!! throws if this activity has not created its AdView before the
                    // first layout pass.
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // The measured width in pixels; 0 means the container has not
                                    // been laid out yet, which sends the next line to the display
                                    // width.
                                    val w = activity.binding.adContainer.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 0 is the same number as this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 0))
                    }
                    val adRequest = AdRequest.Builder().build()
                    // Starts the asynchronous load. The guard set above keeps later layout passes
                    // from calling loadAd again for this activity.
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // AlarmListActivity: adsInitialized is the guard and bannerAd the AdView. The
            // container comes from mBinding rather than binding and is cast to FrameLayout.
            1 -> {
                val activity = owner as AlarmListActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    // This reads the same shared counter as every other branch, so the unit chosen
                    // here depends on how many banners any screen has requested before.
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    // Example: a stored count of 3 means this screen used the alternate unit and
                    // writes 4, so the next banner, on whichever screen, gets the main unit.
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        // The size has to be in place before loadAd below. AdView accepts it only
                        // once, and the guard keeps this block to a single run.
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // The cast throws ClassCastException if mBinding's adContainer
                                    // is not a FrameLayout.
                                    val fl = activity.mBinding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 1 matches this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 1))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // AlarmRingtoneActivity: adsInitialized is the guard and bannerAd the AdView. The
            // width comes from mBinding.adContainer with no cast.
            2 -> {
                val activity = owner as AlarmRingtoneActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    // A synchronous commit here as well, so a screen opened straight after this
                    // one reads the advanced count.
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // 0 until laid out; see the fallback on the next line.
                                    val w = activity.mBinding.adContainer.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 2 matches this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 2))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // ChangeWallpaperActivity uses adShown as its guard and the field nativeAdView as the
            // view it configures. The calls made on that view are the same banner calls as in the
            // other branches.
            3 -> {
                val activity = owner as ChangeWallpaperActivity
                if (!activity.adShown) {
                    activity.adShown = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    // nativeAdView!! throws if the field is still null at the first layout pass.
                    activity.nativeAdView!!.apply {
                        setAdUnitId(adId)
                        activity.nativeAdView!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // The cast throws ClassCastException if this binding's
                                    // adContainer is not a FrameLayout.
                                    val fl = activity.binding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 3 matches this branch's caseIndex.
                        activity.nativeAdView!!.setAdListener(AdCallbackHandler(activity, 3))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.nativeAdView!!.loadAd(adRequest)
                }
            }
            // EditAlarmActivity: adsInitialized is the guard and bannerAd the AdView. The width
            // comes from binding.adContainer with no cast.
            4 -> {
                val activity = owner as EditAlarmActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        // The size is computed for the orientation current at this first layout.
                        // Because the guard stops later passes, a rotation that keeps this
                        // activity instance alive does not recompute it.
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    val w = activity.binding.adContainer.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 4 matches this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 4))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            5 -> {
                // GalleryLockScreenOSEditActivity: adsInitialized is the guard and bannerAd the
                // AdView. The container is binding.adContainer cast to FrameLayout.
                val activity = owner as GalleryLockScreenOSEditActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // Throws ClassCastException if the container is any other view
                                    // type.
                                    val fl = activity.binding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 5 matches this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 5))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // HomeActivity differs from the other branches in several ways. Its guard is
            // pendingState, its AdView is adBannerView, its size is inline adaptive rather than
            // anchored, and its listener is a HomeAdListener.
            6 -> {
                val activity = owner as HomeActivity
                if (!activity.pendingState) {
                    activity.pendingState = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.adBannerView!!.apply {
                        setAdUnitId(adId)
                        // getInlineAdaptiveBannerAdSize takes the width in dp and a maximum height
                        // in dp, here 270. A 392 dp width therefore asks for a banner 392 dp wide
                        // and at most 270 dp tall.
                        activity.adBannerView!!.setAdSize(AdSize.getInlineAdaptiveBannerAdSize((run {
                            val disp = activity.windowManager.defaultDisplay
                            val dm = DisplayMetrics().also { disp.getMetrics(it) }
                            val scale = dm.density
                            // Same width rule as the anchored branches: container pixels if laid
                            // out, otherwise display pixels, then divided by density.
                            val w = activity.binding.adContainer.width.toFloat()
                            val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                            (adWidth / scale).toInt()
                        }), 270))
                        // HomeAdListener is given 0, the same number AddAlarmActivity passes, but
                        // it is a separate listener class from AdCallbackHandler.
                        activity.adBannerView!!.setAdListener(HomeAdListener(activity, 0))
                    }
                    val adRequest = AdRequest.Builder().build()
                    // Loads once, after the unit id, inline size and listener are set.
                    activity.adBannerView!!.loadAd(adRequest)
                }
            }
            // LockPatternVibrateActivity: adLoaded is the guard and adView the AdView. The width
            // comes from binding.adContainer without a cast. The guard becomes true here, when the
            // request starts, not when an ad actually arrives.
            7 -> {
                val activity = owner as LockPatternVibrateActivity
                if (!activity.adLoaded) {
                    activity.adLoaded = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.adView!!.apply {
                        setAdUnitId(adId)
                        activity.adView!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    val w = activity.binding.adContainer.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 7 matches this branch's caseIndex.
                        activity.adView!!.setAdListener(AdCallbackHandler(activity, 7))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.adView!!.loadAd(adRequest)
                }
            }
            // LockScreenOSActivity: adsInitialized is the guard and bannerAd the AdView. The
            // container is binding.adContainer cast to FrameLayout.
            8 -> {
                val activity = owner as LockScreenOSActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // Throws ClassCastException if this container is not a
                                    // FrameLayout.
                                    val fl = activity.binding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 8 matches this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 8))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // SOSSettingsActivity: its one-shot guard is the field permissionGranted, which this
            // branch sets to true when it starts the banner. Any other code reading that field
            // sees true after the first layout pass. The AdView is adView.
            10 -> {
                val activity = owner as SOSSettingsActivity
                if (!activity.permissionGranted) {
                    activity.permissionGranted = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.adView!!.apply {
                        setAdUnitId(adId)
                        activity.adView!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // Used as the type mBinding declares; there is no FrameLayout
                                    // cast in this branch.
                                    val fl = activity.mBinding.adContainer
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 10 matches this branch's caseIndex.
                        activity.adView!!.setAdListener(AdCallbackHandler(activity, 10))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.adView!!.loadAd(adRequest)
                }
            }
            // SelectAppActivity: the guard is the field isReady, set to true here when the banner
            // starts. The AdView is adView, and the container is mBinding.adContainer cast to
            // FrameLayout.
            11 -> {
                val activity = owner as SelectAppActivity
                if (!activity.isReady) {
                    activity.isReady = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.adView!!.apply {
                        setAdUnitId(adId)
                        activity.adView!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    // Throws ClassCastException if mBinding's adContainer is
                                    // another view type.
                                    val fl = activity.mBinding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 11 matches this branch's caseIndex.
                        activity.adView!!.setAdListener(AdCallbackHandler(activity, 11))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.adView!!.loadAd(adRequest)
                }
            }
            // SelectContactsActivity: adsInitialized is the guard and bannerAd the AdView. The
            // container is mBinding.adContainer cast to FrameLayout.
            12 -> {
                val activity = owner as SelectContactsActivity
                if (!activity.adsInitialized) {
                    activity.adsInitialized = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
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
                    // The counter is written before bannerAd!! is touched, so if that AdView is
                    // null the count has already advanced when the exception is thrown.
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    val fl = activity.mBinding.adContainer as FrameLayout
                                    val w = fl.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // Tag 12 matches this branch's caseIndex.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 12))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // SelectLockSoundActivity: adLoaded is the guard and bannerAd the AdView. The width
            // comes from binding.adContainer with no cast.
            13 -> {
                val activity = owner as SelectLockSoundActivity
                if (!activity.adLoaded) {
                    activity.adLoaded = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    activity.bannerAd!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAd!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    val w = activity.binding.adContainer.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // This branch passes 14, while caseIndex 13 routes here. Index 14 itself
                        // goes to loadBannerAd, which passes 15.
                        activity.bannerAd!!.setAdListener(AdCallbackHandler(activity, 14))
                    }
                    val adRequest = AdRequest.Builder().build()
                    activity.bannerAd!!.loadAd(adRequest)
                }
            }
            // Index 14 goes to the private method, which runs the same steps for
            // SetWallpaperActivity.
            14 -> loadBannerAd()
            else -> {
                // SettingActivity: the guard is batteryChecked, set to true here when the banner
                // starts. The AdView is bannerAdView, and the width comes from binding.adContainer
                // without a cast. Every index not listed above ends up in this branch.
                val activity = owner as SettingActivity
                if (!activity.batteryChecked) {
                    activity.batteryChecked = true
                    val defaultVal = activity.getSharedPreferences(
                        activity.packageName, Context.MODE_PRIVATE
                    ).getInt("BannerAdsShowCount", 0)
                    val adId = if (defaultVal != 0) {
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
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt(
                            "BannerAdsShowCount", activity.getSharedPreferences(
                                activity.packageName, Context.MODE_PRIVATE
                            ).getInt("BannerAdsShowCount", 0) + 1
                        )
                        commit()
                    }
                    // bannerAdView!! throws if SettingActivity has not created it before the first
                    // layout pass.
                    activity.bannerAdView!!.apply {
                        setAdUnitId(adId)
                        activity.bannerAdView!!.setAdSize(
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                activity, run {
                                    val disp = activity.windowManager.defaultDisplay
                                    val dm = DisplayMetrics().also { disp.getMetrics(it) }
                                    val scale = dm.density
                                    val w = activity.binding.adContainer.width.toFloat()
                                    val adWidth = if (w != 0f) w else dm.widthPixels.toFloat()
                                    (adWidth / scale).toInt()
                                }
                            )
                        )
                        // This branch passes 16 to AdCallbackHandler, whatever unlisted caseIndex
                        // led here.
                        activity.bannerAdView!!.setAdListener(AdCallbackHandler(activity, 16))
                    }
                    val adRequest = AdRequest.Builder().build()
                    // Final step, as in every branch: one asynchronous load per activity instance,
                    // kept to one by batteryChecked.
                    activity.bannerAdView!!.loadAd(adRequest)
                }
            }
        }
    }
}
