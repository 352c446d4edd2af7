package app.ads

import E2.t_2

import android.app.Activity
import android.content.Context

import e0.k_2

import openads.AppOpenAdHolder

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AppOpenAdDismissCallback(
    val onDismissed: () -> Unit, val activity: Activity
) : t_2() {

    override fun b() {
        ShakeApplication.isAdShowing = false
        AppOpenAdHolder.appOpenAd = null
        onDismissed()
        AppOpenAdHolder.loadAd(activity)
    }

    override fun d(adError: k_2) {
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
    }

    override fun f() {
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
