package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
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
            13 -> {
                val typedActivity = activity as SelectLanguageActivity
                (typedActivity.mBinding.languageLayout as RelativeLayout).visibility = View.VISIBLE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).stopShimmer()
            }

        }
    }

    override fun onAdClicked() {
        when (type) {
            6 -> {
                //introductionActivity
                val bundle = bundleOf("IntroductionActivity" to "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }

            10 -> {
                //SOSSettingsActivity
                val bundle = bundleOf("SOSSettingsActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }
            13 -> {
                val bundle = bundleOf("ExitDialog" to "Native")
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
            6 -> {
                //introductionActivity
                val typedActivity = activity as IntroductionActivity
                typedActivity.loadNativeAds()
            }

            10 -> {
                //SOSSettingsActivity
                val typedActivity = activity as SOSSettingsActivity
                typedActivity.mBinding.shimmerLayout.stopShimmer()
                typedActivity.mBinding.shimmerLayout.setVisibility(View.GONE)
                typedActivity.permissionGranted = false
                typedActivity.setupAds()
            }
            13 -> {
                val typedActivity = activity as SelectLanguageActivity
                (typedActivity.mBinding.languageLayout as RelativeLayout).visibility = View.GONE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                (typedActivity.mBinding.nativeShimmerLayout as ShimmerFrameLayout).stopShimmer()
            }

            else -> {
                //SplashActivity
                val typedActivity = activity as SplashActivity
                typedActivity.loadNativeAd()
            }
        }
    }
}
