/*
 * Handles the full-screen lifecycle of an app-open ad. Each callback updates the shared
 * ShakeApplication.isAdShowing flag and clears AppOpenAdHolder.appOpenAd. Showing the ad or
 * failing to show it adds one to OpenAdsShowCount in the package-named preferences. Dismissal and
 * failure both run onDismissed and then call AppOpenAdHolder.loadAd.
 */
package app.ads

import com.google.android.gms.ads.FullScreenContentCallback

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError

import app.util.AdHelper as AppOpenAdHolder

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AppOpenAdDismissCallback(
    val onDismissed: () -> Unit, val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        ShakeApplication.isAdShowing = false
        AppOpenAdHolder.appOpenAd = null
        // onDismissed runs before the next load is requested.
        onDismissed()
        AppOpenAdHolder.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        ShakeApplication.isAdShowing = false
        AppOpenAdHolder.appOpenAd = null
        onDismissed()
        activity.apply {
            val editor = getSharedPreferences(
                packageName,
                Context.MODE_PRIVATE
            ).edit()
            val showCount = getSharedPreferences(
                packageName, Context.MODE_PRIVATE
            ).getInt("OpenAdsShowCount", 0) + 1
            // The count starts from a default of 0, so the first failure stores 1. commit writes
            // synchronously.
            editor.putInt("OpenAdsShowCount", showCount).commit()
        }
        AppOpenAdHolder.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        ShakeApplication.isAdShowing = true
        // The holder is cleared as soon as the ad shows, so a later dismissal finds it already
        // null.
        AppOpenAdHolder.appOpenAd = null
        activity.apply {
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().apply {
                putInt(
                    "OpenAdsShowCount",
                    getSharedPreferences(
                        packageName, Context.MODE_PRIVATE
                    ).getInt("OpenAdsShowCount", 0) + 1
                ).commit()
            }
        }
    }
}
