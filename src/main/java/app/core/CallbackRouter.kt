/*
 * Handles Retrofit responses, native-ad loads and permission results by casting the stored target
 * to the screen that owns the callback. onResponse and onFailure branch on kind: 15 expects a
 * ChangeWallpaperActivity, 18 a LockScreenOSActivity, and any other value a SplashActivity that
 * receives notification data. onNativeAdLoaded always treats the target as an
 * IntroductionActivity, and both permission callbacks treat it as a HomeActivity. The target must
 * be set to the matching activity before a callback fires, or the cast throws. Screens share state
 * through the app's SharedPreferences, opened with the package name as file name.
 */
package app.core

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.ImageBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.GradientBackground
import network.ApiClient
import adapters.WallpaperAdsAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AnalyticsEventTracker
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel.NotificationDataResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.BackgroundSetHandler as WallpaperClickListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperDownloadTask
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EnableButtonRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SnackbarActionListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SaveNotificationDataTask
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

/**
 * Shared implementation of several callback interfaces. [target] holds the owner of the callback and
 * [kind] selects the behaviour where one interface serves more than one owner.
 */
public class CallbackRouter(public val kind: Int) :
    retrofit2.Callback<Any?>,
    NativeAd.OnNativeAdLoadedListener,
    OnPermissionCallback {
    /**
     * The receiver of every callback, read through an unchecked cast in each handler. It must
     * match kind, or the type that handler expects, before any callback arrives.
     */
    public var target: Any? = null

    /**
     * Sets kind through the primary constructor and then stores the owner, so a single call fully
     * prepares the router.
     */
    public constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Runs the kind-specific success path. A non-2xx HTTP status finishes the wallpaper screens,
     * but the splash branch just skips its work. None of the branches checks for a null body
     * before using it, apart from the splash branch.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        when (kind) {
            15 -> {
                // Uses the raw OkHttp response status, so any 2xx code counts as success no matter
                // what the body holds.
                val successful = response.raw().isSuccessful
                val activity = target as ChangeWallpaperActivity
                if (successful) {
                    // A successful response with a null body or a null post list throws here,
                    // before the second request starts.
                    val background = response.body() as ImageBackground?
                    val successPostsWallpapers: List<SuccessPostsWallpaper> =
                        background!!.successPostsWallpapers!!
                    // The base URL for the second request comes from preferences. If the key is
                    // missing, an empty string is passed to ApiClient.
                    val wallpaperUrl = activity.getSharedPreferences(activity.packageName, 0)
                        .getString("Shake_To_Lock_Unlock_Wallpaper", "").toString()
                    // Chains a second request for gradient backgrounds. The image list, kind 14
                    // and the activity go to CallbackDispatcher as that request's callback, so the
                    // activity stays open until that callback runs.
                    ApiClient(wallpaperUrl).getApiService().getGradientBackgrounds()
                        .enqueue(retrofit2.CallbackDispatcher(successPostsWallpapers, 14, activity) as retrofit2.Callback<GradientBackground>)
                } else {
                    // A non-2xx response closes the screen without showing anything.
                    activity.finish()
                }
            }
            18 -> {
                val successful = response.raw().isSuccessful
                val activity = target as LockScreenOSActivity
                if (successful) {
                    // Throws if a 2xx response has no body or no wallpaper list.
                    val body = response.body()!! as LockScreenOSResponse
                    // The body is stored on the activity first, because the adapter setup below
                    // reads the list back through activity.response.
                    activity.response = body
                    val lockScreenOSWallpaper: List<LockScreenOSWallpaper> = body.lockScreenOSWallpaper!!
                    // Requests one ad per four wallpapers, rounding down. For example, 10
                    // wallpapers give 2 requests, and fewer than 4 give 0, so no ad is loaded at
                    // all.
                    val adCount = lockScreenOSWallpaper.size / 4
                    // A counter shared by every ad callback created below. It is passed together
                    // with adCount to NativeAdCollector.
                    val loadedCount = Ref.IntRef()
                    val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    // The value read here only selects the ad unit below. The rewritten count is
                    // committed before any ad request is made.
                    val showCount = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                        sharedPreferences,
                        "edit(...)", "NativeAdsShowCount", 0
                    )
                    // Every fourth request uses the primary native unit, the rest the secondary one.
                    val adUnitId: String = if (showCount != 0) {
                        // Worked values: a count of 4 or 8 picks Shake_To_Lock_Unlock_Native,
                        // while 0, 1, 2, 3 or 5 pick the Gaz unit, because zero is excluded before
                        // the modulo test.
                        if (showCount % 4 == 0) {
                            activity.getSharedPreferences(activity.packageName, 0)
                                .getString("Shake_To_Lock_Unlock_Native", "").toString()
                        } else {
                            activity.getSharedPreferences(activity.packageName, 0)
                                .getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
                        }
                    } else {
                        activity.getSharedPreferences(activity.packageName, 0)
                            .getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
                    }
                    val editPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    val editor = editPreferences.edit()
                    val countPreferences = activity.getSharedPreferences(activity.packageName, 0)
                    // Stores the result of a_2.d under NativeAdsShowCount, so the next successful
                    // response can choose a different unit.
                    editor.putInt(
                        "NativeAdsShowCount",
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.d(
                            countPreferences,
                            "edit(...)", "NativeAdsShowCount", 0, 1
                        )
                    )
                    // commit writes synchronously, so the new count is on disk before the ad loads
                    // start.
                    editor.commit()
                    val builder = AdLoader.Builder(activity, adUnitId)
                    // One collector serves every request made by this loader, so each loaded ad
                    // reaches the same activity and shares the same counter.
                    builder.forNativeAd(app.ads.NativeAdCollector(activity, loadedCount, adCount, 2))
                    builder.withAdListener(AnalyticsEventTracker(1))
                    val adLoader = builder.build()
                    // Each loadAd call is a separate request on the same AdLoader, and results
                    // come back asynchronously. The adapter is therefore built before any ad has
                    // arrived.
                    repeat(adCount) {
                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                    // The wallpapers and the activity's nativeAds collection are handed to the
                    // adapter. Ads that load later appear only through that shared collection.
                    val wallpapers = activity.response!!.lockScreenOSWallpaper!!
                    val nativeAds = activity.nativeAds
                    val clickListener = WallpaperClickListener(activity, 1)
                    val adapter = WallpaperAdsAdapter(activity, wallpapers, nativeAds, clickListener)
                    activity.wallpaperAdapter = adapter
                    (activity.mBinding.recyclerView as RecyclerView).adapter = adapter
                    val binding = activity.mBinding
                    // Sets the item view cache to the full wallpaper count, so views scrolled off
                    // screen are kept rather than rebound.
                    val size = activity.response!!.lockScreenOSWallpaper!!.size
                    (binding.recyclerView as RecyclerView).setItemViewCacheSize(size)
                    // The progress dialog is closed as soon as the list is bound, without waiting
                    // for ads or downloads.
                    activity.dismissProgressDialog()
                    val service = Executors.newSingleThreadExecutor()
                    // Starts at most one download task per response on a fresh single-thread
                    // executor. Task 0 runs when the background file is missing, otherwise task 1
                    // when the front file is missing, and nothing runs when both exist. The
                    // executor is passed into the task.
                    if (!activity.backgroundFile!!.exists()) {
                        service.execute(WallpaperDownloadTask(activity, service, 0))
                    } else if (!activity.frontFile!!.exists()) {
                        service.execute(WallpaperDownloadTask(activity, service, 1))
                    }
                } else {
                    activity.finish()
                }
            }
            else -> {
                // Notification data is saved only on a 2xx response with a non-null body. Failures
                // and empty bodies leave the stored notifications unchanged.
                if (response.raw().isSuccessful) {
                    val body = response.body() as NotificationDataResponse?
                    if (body != null) {
                        // The target is cast only once a body is present, so an empty response
                        // never touches the activity.
                        val activity = target as SplashActivity
                        val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                        val editor = sharedPreferences.edit()
                        val updateCount = body.shaketolockunlockapp
                        val savedUpdateCount = sharedPreferences.getInt("CustomNotificationUpdateCount", 0)
                        val notificationDatabaseHelper = activity.mNotificationDatabaseHelper
                        // An empty local table is always refilled, whatever the stored count. This
                        // also seeds the count on first run, when the default is 0.
                        if (notificationDatabaseHelper.loadCustomNotifications().isEmpty()) {
                            editor.putInt("CustomNotificationUpdateCount", updateCount)
                            editor.commit()
                            SaveNotificationDataTask(activity, body).execute()
                        } else if (savedUpdateCount != updateCount) {
                            // Example: if the saved count is 3 and the server sends 4, the table
                            // is wiped and reloaded. If both are 4 and the table has rows, nothing
                            // is written.
                            editor.putInt("CustomNotificationUpdateCount", updateCount)
                            editor.commit()
                            // All rows are deleted before SaveNotificationDataTask runs, so server
                            // data replaces the old notifications instead of being added to them.
                            activity.mNotificationDatabaseHelper.writableDatabase
                                .delete("CustomNotificationData", null, null)
                            SaveNotificationDataTask(activity, body).execute()
                        }
                    }
                }
            }
        }
    }

    /**
     * Network or parsing failures close both wallpaper screens after their progress indicator is
     * removed. Any other kind ignores the failure, so the splash flow goes on without fresh
     * notification data.
     */
    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        when (kind) {
            15 -> {
                val activity = target as ChangeWallpaperActivity
                activity.hideProgress()
                activity.finish()
            }
            18 -> {
                val activity = target as LockScreenOSActivity
                activity.dismissProgressDialog()
                activity.finish()
            }
            else -> {}
        }
    }

    /**
     * Swaps the loading placeholder for a freshly bound native ad view each time an ad arrives.
     * Only one ad is shown at a time.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val activity = target as IntroductionActivity
        (activity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
        (activity.mBinding.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
        (activity.mBinding.adCardView as CardView).visibility = View.VISIBLE
        val previousAd = activity.nativeAd
        // The previously shown ad is destroyed before its reference is replaced, which releases
        // that ad's resources.
        previousAd?.destroy()
        activity.nativeAd = nativeAd
        (activity.mBinding.adCardView as CardView).visibility = View.VISIBLE
        // A new NativeAdView is inflated for every ad rather than reused. The old one is discarded
        // when the container is cleared below.
        val view = activity.layoutInflater.inflate(2131558500, null)
        val adView = view as NativeAdView
        // Each asset view is registered with the NativeAdView before values are filled in. The
        // setNativeAd call at the end relies on these registrations.
        adView.setHeadlineView(adView.findViewById(2131361870))
        adView.setBodyView(adView.findViewById(2131361867))
        adView.setCallToActionView(adView.findViewById(2131361868))
        adView.setIconView(adView.findViewById(2131361866))
        adView.setStoreView(adView.findViewById(2131361874))
        adView.setAdvertiserView(adView.findViewById(2131361865))
        (adView.headlineView as TextView).text = nativeAd.headline
        // Missing text assets are made INVISIBLE rather than GONE, so the layout keeps its space
        // and does not shift.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        val icon: NativeAd.Image? = nativeAd.icon
        // A missing icon is the one case that collapses its view with GONE.
        if (icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(icon.drawable as Drawable?)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        // Called only after every asset view is registered and filled, so the ad SDK can track the
        // fully bound view.
        adView.setNativeAd(nativeAd)
        (activity.mBinding.adContainer as LinearLayout).removeAllViews()
        (activity.mBinding.adContainer as LinearLayout).addView(adView)
    }

    /**
     * Runs the interface's default handling first. Extra UI changes happen only when the user has
     * chosen not to be asked again.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super<OnPermissionCallback>.onDenied(permissions, doNotAskAgain)
        if (doNotAskAgain) {
            val activity = target as HomeActivity
            val binding = activity.mBinding
            val string = activity.getString(2131952128)
            binding.sosStatusText.setText(string)
            activity.mBinding.sosAnimationView.setAnimation(2131886091)
            activity.mBinding.sosAnimationView.playAnimation()
            // Opens the permission settings screen for the denied permissions, since a normal
            // request dialog can no longer appear.
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

    /**
     * The allGranted flag is not read. Any grant callback runs this path.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        val activity = target as HomeActivity
        val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
        // With a nonzero value for the SOSAlertType key, the SOS service is started at once. With
        // zero, the user is sent to SOSSettingsActivity instead.
        if (androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                sharedPreferences, "edit(...)", "SOSAlertType", 0
            ) != 0
        ) {
            // Disables the animation view before the service starts, so repeated taps cannot start
            // it again while this path runs.
            activity.mBinding.sosAnimationView.isEnabled = false
            val binding = activity.mBinding
            val message = activity.getString(2131951712)
            val snackbar = Snackbar.make(binding.sosAnimationView, message, Snackbar.LENGTH_LONG)
            snackbar.setBackgroundTint(activity.getColor(2131099716))
            snackbar.setActionTextColor(activity.getColor(2131100487))
            snackbar.setTextColor(activity.getColor(2131100487))
            // The snackbar action goes to SnackbarActionListener with kind 10. The snackbar is
            // shown before the service is started.
            snackbar.setAction(activity.getString(2131952009), SnackbarActionListener(activity, 10))
            snackbar.show()
            val sdkInt = Build.VERSION.SDK_INT
            // SDK levels 26 to 33 start the service through startForegroundService. Level 34 and up, and levels
            // below 26, use startService directly.
            if (sdkInt >= 34) {
                activity.startService(Intent(activity, SOSEmergencyService::class.java))
            } else if (sdkInt >= 26) {
                // A service started through startForegroundService must call startForeground
                // shortly after it starts, or the system stops it with an error.
                ContextCompat.startForegroundService(activity, Intent(activity, SOSEmergencyService::class.java))
            } else {
                activity.startService(Intent(activity, SOSEmergencyService::class.java))
            }
            activity.mBinding.sosAnimationView.setAnimation(2131886111)
            activity.mBinding.sosAnimationView.playAnimation()
            val statusBinding = activity.mBinding
            val string = activity.getString(2131952129)
            statusBinding.sosStatusText.setText(string)
            // Posts EnableButtonRunnable with kind 0 on the main looper, to run 2000 ms after the
            // service start.
            Handler(Looper.getMainLooper()).postDelayed(EnableButtonRunnable(activity, 0), 2000L)
        } else {
            // FLAG_ACTIVITY_SINGLE_TOP reuses SOSSettingsActivity if it is already on top of the
            // stack, instead of stacking a second copy.
            activity.startActivity(Intent(activity, SOSSettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
