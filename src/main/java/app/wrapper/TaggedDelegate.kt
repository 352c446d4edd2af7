/*
 * One class serves three callback roles, and each casts target to the screen it works for. As a
 * native-ad listener it fills the splash screen's ad card. As a Retrofit callback it fills the
 * alarm-background list and starts native ad loads sized to it. As a download listener it copies
 * the first lock-screen theme's clock colour, font and height into the app's preferences. Each
 * callback reaches its screen only through target, so target must be of the type that callback
 * casts to or a ClassCastException follows.
 */
package app.wrapper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity
import adapters.AlarmBackgroundAdapter
import app.ads.NativeAdCollector
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AnalyticsEventTracker
import com.google.android.gms.ads.AdLoader.Builder as AdLoaderBuilder
import com.google.android.gms.ads.AdRequest
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.AlarmBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.BackgroundSetHandler as AdapterCallback

class TaggedDelegate : NativeAd.OnNativeAdLoadedListener, Callback<Any?>, OnDownloadListener {
    // Selects which of the delegated roles this instance serves.
    @JvmField
    val kind: Int
    /**
     * The screen the callbacks act on: SplashActivity for native ads, AlarmBackgroundActivity for
     * the Retrofit response, LockScreenOSActivity for downloads.
     */
    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Swaps the splash shimmer for the ad card, then builds a NativeAdView, fills each asset view
     * from the ad and puts the view alone in the ad container.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val d = target as SplashActivity
        val activitySplashBinding2 = d.mBinding
        (activitySplashBinding2.shimmer as ShimmerFrameLayout).stopShimmer()
        val activitySplashBinding = d.mBinding
        (activitySplashBinding.shimmer as ShimmerFrameLayout).setVisibility(8)
        val activitySplashBinding3 = d.mBinding
        (activitySplashBinding3.adCard as CardView).setVisibility(0)
        // The previous ad is destroyed before the new one replaces it in d.nativeAd, so only the
        // latest ad stays alive on the activity.
        val unifiedNativeAd = d.nativeAd
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy()
        }
        d.nativeAd = nativeAd
        val activitySplashBinding4 = d.mBinding
        (activitySplashBinding4.adCard as CardView).setVisibility(0)
        val view = d.layoutInflater.inflate(2131558503, null)
        val adView = view as NativeAdView
        // Asset views are registered on the NativeAdView before setNativeAd below, so the SDK ties
        // them to the ad.
        adView.headlineView = adView.findViewById(2131361870)
        adView.bodyView = adView.findViewById(2131361867)
        adView.callToActionView = adView.findViewById(2131361868)
        adView.iconView = adView.findViewById(2131361866)
        adView.storeView = adView.findViewById(2131361874)
        adView.advertiserView = adView.findViewById(2131361865)
        val htv = adView.headlineView as TextView
        htv.text = nativeAd.headline
        val bodyView = adView.bodyView
        // A missing text asset makes its view INVISIBLE (4), which keeps its space, while a
        // missing icon below goes GONE (8) and frees its space.
        if (nativeAd.body == null) {
            bodyView.visibility = 4
        } else {
            bodyView.visibility = 0
            (adView.bodyView as TextView).text = nativeAd.body
        }
        val callToActionView = adView.callToActionView
        if (nativeAd.callToAction == null) {
            callToActionView.visibility = 4
        } else {
            callToActionView.visibility = 0
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        val icon = nativeAd.icon
        if (icon == null) {
            val imageView = adView.iconView
            imageView.visibility = 8
        } else {
            val imageView3 = adView.iconView as ImageView
            imageView3.setImageDrawable(icon.drawable as Drawable?)
            val imageView2 = adView.iconView
            imageView2.visibility = 0
        }
        val storeView = adView.storeView
        if (nativeAd.store == null) {
            storeView.visibility = 4
        } else {
            storeView.visibility = 0
            (adView.storeView as TextView).text = nativeAd.store
        }
        val advertiserView = adView.advertiserView
        if (nativeAd.advertiser == null) {
            advertiserView.visibility = 4
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            val advertiserView2 = adView.advertiserView
            advertiserView2.visibility = 0
        }
        // Called only once every asset view is filled in.
        adView.setNativeAd(nativeAd)
        // Clearing the container first keeps a single ad in it when another ad loads later.
        val activitySplashBinding5 = d.mBinding
        (activitySplashBinding5.adContainer as LinearLayout).removeAllViews()
        val activitySplashBinding6 = d.mBinding
        (activitySplashBinding6.adContainer as LinearLayout).addView(adView)
    }

    /**
     * Dismisses the progress dialog, then on success builds the list adapter and requests one
     * native ad per four posts; an unsuccessful response closes the screen.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            else -> {
                val activity: AlarmBackgroundActivity = target as AlarmBackgroundActivity
                AlarmBackgroundActivity.dismissProgressDialog(activity)
                if (response.isSuccessful) {
                    val alarmBackground = response.body() as AlarmBackground?
                    val successPostsAlarm = alarmBackground?.successPostsAlarms
                    // Integer division: 10 posts give 2 ad loads, while 3 posts give 0 and the
                    // load loop below does not run. A null body or post list throws at the !!.
                    val list = successPostsAlarm!!.size / 4
                    val intRef = Ref.IntRef()
                    val appPreferencesShare = activity.getSharedPreferences(activity.packageName, 0)
                    val showCount = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(appPreferencesShare, "edit(...)", "NativeAdsShowCount", 0)
                    // Every fourth load after the first uses the primary native unit.
                    val id = if (showCount != 0) {
                        // For example, a stored count of 8 picks Shake_To_Lock_Unlock_Native,
                        // while 5 or 0 picks Shake_To_Lock_Unlock_Gaz_Native; a missing key gives
                        // an empty unit id.
                        if (showCount % 4 == 0) {
                            activity.getSharedPreferences(activity.packageName, 0).getString("Shake_To_Lock_Unlock_Native", "").toString()
                        } else {
                            activity.getSharedPreferences(activity.packageName, 0).getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
                        }
                    } else {
                        activity.getSharedPreferences(activity.packageName, 0).getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
                    }
                    val countPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    val edit = countPreferences.edit()
                    val readPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    // The counter is written and committed before any ad is requested, so the next
                    // response sees the new count even if loading fails.
                    edit.putInt(
                        "NativeAdsShowCount",
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.d(readPreferences, "edit(...)", "NativeAdsShowCount", 0, 1),
                    )
                    edit.commit()
                    val adLoader = AdLoaderBuilder(activity, id)
                    // All loads of this batch share this one collector, with the same IntRef and
                    // expected count.
                    adLoader.forNativeAd(NativeAdCollector(activity, intRef, list, 1))
                    adLoader.withAdListener(AnalyticsEventTracker(0))
                    val loader = adLoader.build()
                    for (i in 1..list) {
                        loader.loadAd(AdRequest.Builder().build())
                    }
                    val selected = activity.selectedBackground
                    val adapterList = alarmBackground!!.successPostsAlarms!!
                    val list2 = activity.backgrounds
                    // loadAd returns at once, so the adapter is created before any ad has arrived.
                    activity.backgroundAdapter = AlarmBackgroundAdapter(
                        activity,
                        selected,
                        adapterList,
                        list2,
                        AdapterCallback(activity, 0),
                    )
                    val binding = activity.mBinding
                    val adapter = activity.backgroundAdapter
                    (binding.recyclerView as RecyclerView).setAdapter(adapter)
                    (activity.mBinding.recyclerView as RecyclerView).setItemViewCacheSize(alarmBackground.successPostsAlarms!!.size)
                    return
                }
                activity.finish()
            }
        }
    }

    /**
     * On a network or conversion failure the dialog is dismissed and the screen closes, as for an
     * unsuccessful response.
     */
    override fun onFailure(call: Call<Any?>, th: Throwable) {
        when (kind) {
            else -> {
                val b = target as AlarmBackgroundActivity
                AlarmBackgroundActivity.dismissProgressDialog(b)
                b.finish()
            }
        }
    }

    /**
     * Download errors are ignored.
     */
    override fun onError(error: Error) {
    }

    // The first theme's front image is downloaded: its clock style becomes the lock screen's.
    override fun onDownloadComplete() {
        // Each value is written and committed in its own edit. response and its wallpaper list
        // must be non-null with at least one entry, or the !! and [0] throw.
        val d = target as LockScreenOSActivity
        val appPreferencesShare = d.getSharedPreferences(d.getPackageName(), 0)
        val edit = appPreferencesShare.edit()
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read, and
        // the two later writes then never happen.
        edit.putInt(
            "ClockTextFontColor",
            Color.parseColor(
                d.response!!.lockScreenOSWallpaper!![0].clockTextColor
            ),
        )
        edit.commit()
        val appPreferencesShare1 = d.getSharedPreferences(d.getPackageName(), 0)
        val edit2 = appPreferencesShare1.edit()
        // The stored style is a path under font/; a fontStyle of clock.ttf, for example, is stored
        // as font/clock.ttf.
        val res = "font/" + d.response!!.lockScreenOSWallpaper!![0].fontStyle
        edit2.putString("ClockTextFontStyle", res)
        edit2.commit()
        val appPreferencesShare2 = d.getSharedPreferences(d.getPackageName(), 0)
        val edit4 = appPreferencesShare2.edit()
        val fl = d.response!!.lockScreenOSWallpaper!![0].transY
        // transY must be non-null; it is stored as a float.
        edit4.putFloat("ClockTextYPosition", fl!!.toFloat())
        edit4.commit()
    }
}
