package app.ads

import com.google.android.gms.ads.FullScreenContentCallback as t_2

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError as k_2

import app.util.AdHelper as AppOpenAdHolder

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AppOpenAdDismissCallback(
    val onDismissed: () -> Unit, val activity: Activity
) : t_2() {

    override fun onAdDismissedFullScreenContent() {
        ShakeApplication.isAdShowing = false
        AppOpenAdHolder.appOpenAd = null
        onDismissed()
        AppOpenAdHolder.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: k_2) {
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
            editor.putInt("OpenAdsShowCount", showCount).commit()
        }
        AppOpenAdHolder.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        ShakeApplication.isAdShowing = true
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
