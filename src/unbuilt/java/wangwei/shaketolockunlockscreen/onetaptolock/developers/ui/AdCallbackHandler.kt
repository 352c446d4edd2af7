package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import ads.AdCallback
import ads.AdLoadError
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shimmer.ShimmerFrameLayout

/*
    Handles ad loading callbacks for various activities.
    Logs analytics events and updates UI based on the ad loading status.
 */
class AdCallbackHandler(val activity: LocaleAwareActivity, val type: Int) :
    AdCallback() {


    override fun showAdView() {
        when (type) {
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }

            9 -> {
                val typedActivity = activity as OnlineLockScreenOSEditActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                (typedActivity.mBinding.adContainer as FrameLayout).visibility = View.VISIBLE
            }






        }
    }

    override fun logAdEvent() {
        when (type) {
            9 -> {
                //OnlineLockScreenOSEditActivity
                val bundle = bundleOf("OnlineLockScreenOSEditActivity" to "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent("select_content", bundle)
            }






        }
    }

    override fun onAdFailed(error: AdLoadError) {
        when (type) {
            }

            9 -> {
                //OnlineLockScreenOSEditActivity
                val typedActivity = activity as OnlineLockScreenOSEditActivity
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                (typedActivity.mBinding.shimmerLayout as ShimmerFrameLayout).setVisibility(View.GONE)
                typedActivity.adsLoaded = false
                typedActivity.initAds()
            }






        }
    }
}
