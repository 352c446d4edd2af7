/*
 * Stores each loaded app-open ad in AppOpenAdHolder.appOpenAd and resets it to null when a load
 * fails.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import app.util.AdHelper as AppOpenAdHolder

class AppOpenAdLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        AppOpenAdHolder.appOpenAd = ad
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AppOpenAdHolder.appOpenAd = null
    }

}
