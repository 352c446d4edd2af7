/*
 * Runs the splash screen. In onCreate it registers a connectivity receiver, starts a consent
 * request through ConsentManager, starts the Mobile Ads SDK and sets up Firebase Remote Config
 * with a live update listener. It also stores whether the installer is one of the listed store
 * packages. initializeMobileAdsSdk is limited to one run per instance by an AtomicBoolean.
 * loadNativeAd picks an ad unit id from shared preferences using a counter and hands the results
 * to TaggedDelegate and AdCallbackHandler. onDestroy undoes the three registrations made in
 * onCreate.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import app.consent.ConsentManager
import app.emoji.DispatchingReceiver
import app.emoji.UninstallAppInfoBinding
import androidx.core.content.ContextCompat
import app.tasks.RemoteConfigListener
import app.wallpaper.TypedDatabase
import app.wrapper.TaggedDelegate

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import app.util.ScreenHelper
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * The lifecycle callbacks are empty. The activity registers itself on the application in onCreate
 * and unregisters in onDestroy.
 */
class SplashActivity : LocaleAwareActivity() , Application.ActivityLifecycleCallbacks,
    androidx.lifecycle.LifecycleObserver {
    /**
     * Destroyed in onDestroy when not null.
     */
    var nativeAd: NativeAd? = null
    lateinit var remoteConfig: FirebaseRemoteConfig

    val appKey = "shake_app"
    /**
     * getAndSet(true) returns false only on the first call, so every later call to
     * initializeMobileAdsSdk returns early, even from another thread.
     */
    val adsInitStarted = AtomicBoolean(false)
    lateinit var mBinding: UninstallAppInfoBinding
    lateinit var mNotificationDatabaseHelper: TypedDatabase
    val logTag = "SplashActivity"
    lateinit var consentManager: ConsentManager
    var snackbarM: Snackbar? = null
    /**
     * Null until onCreate registers the listener; onDestroy uses it to remove the Remote Config
     * update listener.
     */
    var configUpdateRegistration: ConfigUpdateListenerRegistration? = null
    /**
     * It is registered in onCreate and unregistered in onDestroy. These calls must stay paired,
     * because unregisterReceiver throws if the receiver was never registered.
     */
    val connectivityReceiver: DispatchingReceiver =
        DispatchingReceiver(this, 16)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, false)
        mBinding = UninstallAppInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // On API 34 and above, receivers registered at runtime must declare an export flag, so the
        // ContextCompat overload with RECEIVER_EXPORTED is used there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ContextCompat.registerReceiver(
                this,
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED,
            )
        } else {
            registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }


        mNotificationDatabaseHelper = TypedDatabase(this, 0)

        MobileAds.initialize(this) {}


        consentManager = ConsentManager.getInstance(applicationContext)

        val listener = SplashConsentListener(this)
        val debugSettings = ConsentDebugSettings.Builder(this)
            .addTestDeviceHashedId("ABCDEF012345").build()
        val adConfig = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()


        // The result of the consent update is delivered to SplashConsentListener, not returned
        // here.
        consentManager.requestConsentInfoUpdate(this, adConfig, listener)

        // This is checked right after the request, so ad setup starts at once when ConsentManager
        // already allows ads.
        if (consentManager.canRequestAds()) {
            initializeMobileAdsSdk()
        }

        application.registerActivityLifecycleCallbacks(this)

        MobileAds.initialize(this) {}

        // Fetched values count as fresh for 3600 seconds. A fetchAndActivate call within that
        // window uses the cached values instead of the server.
        remoteConfig = FirebaseRemoteConfig.getInstance().also { config ->
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            config.setConfigSettingsAsync(configSettings)
        }

        // in-app defaults bundled as an XML resource
        remoteConfig.setDefaultsAsync(2132148230)

        // RemoteConfigListener receives real-time updates. The registration is kept so that
        // onDestroy can stop them.
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(RemoteConfigListener(this, 1))


        val applicationIds = listOf(
            "com.android.vending",   // Google Play Store
            "com.google.android.feedback",
        )

        // getInstallerPackageName can return null, for example for an adb install. Null is not in
        // the list, so the flag is stored as false.
        val installerPackage = packageManager.getInstallerPackageName(packageName)
        val isInstalledFromStore = installerPackage in applicationIds
        val sharedPreferences =
            getSharedPreferences("Shake_To_Lock_Unlock_Screen", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("APP_STORE_DOWNLOAD", isInstalledFromStore)
        // apply writes to disk in the background. Readers in the same process see the new value at
        // once.
        editor.apply()
    }

    fun fetchRemoteConfig() {
        // The listener is tied to this activity, so the Tasks API drops it when the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, SplashConsentListener(this))
    }

    fun initializeMobileAdsSdk() {
        if (adsInitStarted.getAndSet(true)) {
            return
        }
        // The test device ids are set before initialization, so every request carries this
        // configuration.
        val requestConfig = RequestConfiguration.Builder()
            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
            .build();
        MobileAds.setRequestConfiguration(requestConfig);
        // Initialization runs on an IO coroutine so that onCreate, which calls this method, does
        // not wait on it. The completion callback does nothing.
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            MobileAds.initialize(this@SplashActivity) { initializationStatus ->

            }
        }
    }

    /**
     * These are process-wide mutable values that start as empty strings.
     */
    companion object {
        var gazOpenAdId = ""
        var gazRewardAdId = ""
        var openAdId = ""
        var bannerAdId = ""
        var gazBannerAdId = ""
        var interstitialAdId = ""
        var gazInterstitialAdId = ""
        var nativeAdId = ""
        var gazNativeAdId = ""
        var privacyPolicyUrl = ""
        var notificationUrl = ""
        var rewardAdId = ""
        var wallpaperUrl = ""
        var videoInstructionUrl = ""
    }

    override fun onDestroy() {
        // This undoes the registrations from onCreate. super.onDestroy runs last.
        unregisterReceiver(connectivityReceiver);
        application.unregisterActivityLifecycleCallbacks(this)
        configUpdateRegistration?.remove()
        nativeAd?.destroy()
        super.onDestroy()
    }

    fun showSnackbar() {
        // With LENGTH_INDEFINITE the bar stays until the user acts. The instance is also kept in
        // snackbarM.
        val snackbar = Snackbar.make(mBinding.contentLayout, ContextCompat.getString(this, R.string.NO_INTERNET_CONNECTION), Snackbar.LENGTH_INDEFINITE).also { snackbarM = it }
        snackbar.setAction(ContextCompat.getString(this, R.string.RETRY)) {
            // Retry rebuilds the activity, so onDestroy removes the registrations and onCreate
            // adds them again.
            recreate()
        }
        snackbar.setBackgroundTint(getColor(R.color.blue))
        snackbar.setTextColor(this.getColor(R.color.white))
        snackbar.setActionTextColor(this.getColor(R.color.white))
        snackbar.show()
    }

    fun loadNativeAd() {
        MobileAds.initialize(this) {}
        val sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)

        // showCount picks the unit id below. A value of 4 or 8 reads Shake_To_Lock_Unlock_Native,
        // while 0, 1 or 5 reads Shake_To_Lock_Unlock_Gaz_Native. A missing key gives an empty
        // string.
        val showCount =
            a_2.c(sharedPreferences, "edit(...)", "NativeAdsShowCount", 0)
            ;
        // every fourth load after the first uses the main native unit
        val ad_Id = if (showCount != 0 && showCount % 4 == 0) sharedPreferences.getString(
            "Shake_To_Lock_Unlock_Native",
            ""
        )
            .toString() else sharedPreferences.getString(
            "Shake_To_Lock_Unlock_Gaz_Native",
            ""
        )
            .toString()

        // commit blocks until the counter is written, and this happens before the ad request.
        getSharedPreferences(packageName, MODE_PRIVATE).edit().apply {
            putInt(
                "NativeAdsShowCount",
                a_2.d(
                    getSharedPreferences(packageName, MODE_PRIVATE),
                    "edit(...)",
                    "NativeAdsShowCount",
                    0,
                    1
                )
            )
            commit()
        }

        val builder = AdLoader.Builder(this, ad_Id)
        // TaggedDelegate receives the loaded NativeAd. The AdCallbackHandler set below receives
        // the listener events, such as load failures.
        builder.forNativeAd(TaggedDelegate(this, 16))

        val adOption = VideoOptions.Builder().apply {
            // Video in the native ad plays with sound on.
            setStartMuted(false)

        }.build()
        builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(adOption).build())

        builder.withAdListener(AdCallbackHandler(this, 17))
        // Each call builds a new AdLoader and sends a default AdRequest.
        builder.build().loadAd(AdRequest.Builder().build())
    }
}
