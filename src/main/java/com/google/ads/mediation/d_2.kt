package com.google.ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity

public final class d_2 : FullScreenContentCallback {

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
            10 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SOSSettingsActivity
                activity.interstitialAd = null
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (c) {
            10 -> {
                ShakeApplication.isAdShowing = false
                val activity = d as SOSSettingsActivity
                activity.interstitialAd = null
            }
        }
    }

    override fun onAdImpression() {
        when (c) {
            10 -> {
                val bundle = a_2.e("SOSSettingsActivity", "Interstitial")
                val d1 = ShakeApplication.mFirebaseAnalytics
                d1.logEvent("select_content", bundle)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (c) {
            10 -> {
                ShakeApplication.isAdShowing = true
            }
        }
    }
}
