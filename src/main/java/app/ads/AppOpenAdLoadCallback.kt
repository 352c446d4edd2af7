package app.ads

import E2.i

import openads.AppOpenAdHolder

class AppOpenAdLoadCallback : G2.a_2() {
    override fun e(ad: Any) {
        AppOpenAdHolder.appOpenAd = ad as com.google.android.gms.internal.ads.D5_2
    }

    override fun c(adError: i) {
        AppOpenAdHolder.appOpenAd = null
    }

}
