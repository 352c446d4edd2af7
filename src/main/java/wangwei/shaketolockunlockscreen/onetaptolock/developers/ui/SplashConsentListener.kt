/*
 * Drives the splash screen's start-up once consent and remote values are available.
 * handleConsentInfo logs any consent form error, starts the ads SDK when requests are allowed and
 * refreshes the options menu when privacy options are required. onComplete always schedules
 * DelayedActionRunnable idx 2 after eight seconds. On success it copies ad unit IDs and URLs from
 * remoteConfig into SplashActivity's static fields and shared preferences. When an open-ad ID
 * exists, it loads an ad and, if online, fetches notification data through the shared Retrofit
 * client.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.MODE_PRIVATE
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.core.CallbackRouter as ResponseCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.gson.Gson
import network.RetrofitClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.util.ActivityHelper
import app.util.AdHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel.NotificationDataResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel.NotificationRetrofitAPI

class SplashConsentListener(val activity: SplashActivity) : OnCompleteListener<Boolean> {

    /**
     * Requires activity.consentManager to be set, because the !! throws otherwise. A non-null
     * FormError is only logged, so the SDK and menu checks still run after a failed form.
     */
    fun handleConsentInfo(consentGatheringResult: FormError?) {
        if (consentGatheringResult != null) {
            Log.w(
                activity.logTag,
                String.format(
                    "%s: %s",
                    consentGatheringResult.errorCode,
                    consentGatheringResult.message
                )
            )
        }

        // The Mobile Ads SDK is started here only when canRequestAds is true; otherwise it is left
        // uninitialized.
        if (activity.consentManager!!.consentInformation.canRequestAds()) {
            activity.initializeMobileAdsSdk()
        }

        // === on enum constants compares identity, which is the same as ==. invalidateOptionsMenu
        // makes the activity rebuild its menu, and that happens only when the status is REQUIRED.
        if (activity.consentManager!!.consentInformation.privacyOptionsRequirementStatus ===
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        ) {
            activity.invalidateOptionsMenu()
        }
    }

    override fun onComplete(task: Task<Boolean>) {

        // This is posted before the success check, so the 8000 ms follow-up fires whether or not
        // the task succeeded.
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedActionRunnable(activity, 2),
            8000
        )
        if (task.isSuccessful) {
            // Every read below needs activity.remoteConfig to be non-null, because each !! throws
            // otherwise.
            SplashActivity.gazOpenAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googlegazads_ad_open")
            SplashActivity.gazRewardAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googlegazads_reward")
            SplashActivity.openAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googleads_ad_open")
            SplashActivity.bannerAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googleads_banner")
            SplashActivity.gazBannerAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googlegazads_banner")
            SplashActivity.interstitialAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googleads_interstitial")
            SplashActivity.gazInterstitialAdId =
                activity.remoteConfig!!.getString("acmedevdictionary_googlegazads_interstitial")
            SplashActivity.nativeAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googleads_native")
            SplashActivity.gazNativeAdId =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_googlegazads_native")
            SplashActivity.privacyPolicyUrl =
                activity.remoteConfig!!.getString("acmedevshaketolockunlock_apps_privacy")
            SplashActivity.notificationUrl =
                activity.remoteConfig!!.getString("acmedevdevdictionary_apps_notification")
            SplashActivity.rewardAdId =
                activity.remoteConfig!!.getString("acmedevdictionary_googleads_reward")
            SplashActivity.wallpaperUrl =
                activity.remoteConfig!!.getString("acmedevdictionary_apps_wallpaper")
            SplashActivity.videoInstructionUrl =
                activity.remoteConfig!!.getString("acmedevdictionary_apps_video_instruction")

            // Each value is saved under its own Shake_To_Lock_Unlock_ key with apply(). That write
            // finishes asynchronously, but it updates the in-memory preferences at once, so later
            // reads in this process see it.
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Banner",
                SplashActivity.bannerAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Gaz_Banner",
                SplashActivity.gazBannerAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Interstitial",
                SplashActivity.interstitialAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Gaz_Interstitial",
                SplashActivity.gazInterstitialAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Native",
                SplashActivity.nativeAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Gaz_Native",
                SplashActivity.gazNativeAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Reward",
                SplashActivity.rewardAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Gaz_Reward",
                SplashActivity.gazRewardAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Open",
                SplashActivity.openAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Gaz_Open",
                SplashActivity.gazOpenAdId
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Notification",
                SplashActivity.notificationUrl
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Wallpaper",
                SplashActivity.wallpaperUrl
            ).apply()
            activity.getSharedPreferences(
                activity.packageName,
                MODE_PRIVATE
            ).edit().putString(
                "Shake_To_Lock_Unlock_Video_Instruction",
                SplashActivity.videoInstructionUrl
            ).apply()

            // Ad loading and the notification fetch both run only when the open-ad ID is
            // non-empty.
            if (!SplashActivity.openAdId.equals("", ignoreCase = true)) {
                ActivityHelper.isAppStoreDownloaded(activity.applicationContext)

                // This is started before the network check, so the ad load is attempted even with
                // no connection.
                AdHelper.loadAd(activity)

                val manager = activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = manager.activeNetworkInfo
                // Only a Wi-Fi or mobile connection counts; a null activeNetworkInfo or any other
                // network type skips the notification fetch.
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {

                    // Reads back the URL stored just above, which apply() has already placed in
                    // memory. A missing key yields "", and toString() keeps the value non-null.
                    val notificationValue =
                        activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
                            .getString("Shake_To_Lock_Unlock_Notification", "").toString()

                    // The stored notification URL is the base URL of the shared Retrofit instance
                    if (RetrofitClient.retrofit == null) {
                        // The client is built once per process; if RetrofitClient.retrofit is
                        // already set, its earlier base URL is kept even if the stored URL has
                        // changed. Retrofit's baseUrl throws IllegalArgumentException for a string
                        // that is not a valid HTTP URL.
                        val builder = Retrofit.Builder()
                            .baseUrl(notificationValue)
                        builder.client(RetrofitClient.okHttpClient)
                        builder.addConverterFactory(
                            GsonConverterFactory.create(
                                Gson()
                            )
                        )
                        RetrofitClient.retrofit = builder.build()
                    }
                    // The request runs asynchronously, and its response goes to CallbackRouter
                    // (imported as ResponseCallback) tagged 19, cast to
                    // Callback<NotificationDataResponse>.
                    RetrofitClient.retrofit!!.create(NotificationRetrofitAPI::class.java)
                        .getNotificationData().enqueue(
                            ResponseCallback(
                                activity,
                                19
                            ) as retrofit2.Callback<NotificationDataResponse>
                        )

                }
            }
        } else {
            // On failure only a long toast is shown, the static ad fields keep their previous
            // values and the delayed runnable posted above still fires.
            Toast.makeText(
                activity,
                activity.getString(2131951744),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
