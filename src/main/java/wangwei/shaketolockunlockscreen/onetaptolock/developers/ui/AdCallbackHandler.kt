package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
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

    override fun onAdLoaded() {
        when (type) {
            10 -> {
                val typedActivity = activity as SOSSettingsActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.mBinding.adContainer.visibility = View.VISIBLE
            }

        }
    }

    override fun onAdClicked() {
        when (type) {
            10 -> {
                //SOSSettingsActivity
                val bundle = bundleOf("SOSSettingsActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            else -> {
                val bundle = bundleOf("SplashActivity" to "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
        }
    }

    override fun onAdFailedToLoad(error: AdLoadError) {
        when (type) {
            10 -> {
                //SOSSettingsActivity
                val typedActivity = activity as SOSSettingsActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.permissionGranted = false
                typedActivity.setupAds()
            }

            else -> {
                //SplashActivity
                val typedActivity = activity as SplashActivity
                typedActivity.loadNativeAd()
            }
        }
    }
}
