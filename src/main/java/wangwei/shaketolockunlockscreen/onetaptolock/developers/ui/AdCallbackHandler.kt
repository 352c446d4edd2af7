package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import androidx.core.os.bundleOf
import com.google.android.gms.ads.AdListener as AdCallback
import com.google.android.gms.ads.LoadAdError as AdLoadError
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/*
    Handles ad loading callbacks for various activities.
    Logs analytics events and updates UI based on the ad loading status.
 */
class AdCallbackHandler(val activity: LocaleAwareActivity, val type: Int) :
    AdCallback() {

    override fun onAdClicked() {
        when (type) {
            else -> {
                val bundle = bundleOf("SplashActivity" to "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
        }
    }

    override fun onAdFailedToLoad(error: AdLoadError) {
        when (type) {
            else -> {
                //SplashActivity
                val typedActivity = activity as SplashActivity
                typedActivity.loadNativeAd()
            }
        }
    }
}
