package com.google.ads.mediation

import com.google.android.gms.ads.FullScreenContentCallback as t_2

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity

public final class d_2 : t_2 {

    @JvmField
    val c: Int

    @JvmField
    val d: Any

    public constructor(activity: LocaleAwareActivity, c: Int) : super() {
        this.c = c
        d = activity
    }

    override fun onAdDismissedFullScreenContent() {
        when (c) {
            6 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as HomeActivity
                activity.interstitialHelper = null
                activity.showInterstitialAd()
            }
            10 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SOSSettingsActivity
                activity.interstitialAd = null
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
        when (c) {
            6 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as HomeActivity
                activity.interstitialHelper = null
            }
            10 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SOSSettingsActivity
                activity.interstitialAd = null
            }
        }
    }

    override fun onAdImpression() {
        when (c) {
            6 -> {
                val bundle = a_2.e("HomeActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
            10 -> {
                val bundle = a_2.e("SOSSettingsActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (c) {
            6 -> {
                ShakeApplication.isAdShowing = true
            }
            10 -> {
                ShakeApplication.isAdShowing = true
            }
        }
    }
}
