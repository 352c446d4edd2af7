/*
 * Updates HomeActivity's views and logs analytics as ad load, failure and impression callbacks
 * arrive. The index given at construction picks the target: 0 drives the banner area in mBinding,
 * and any other value drives the native ad layout in mDialogBinding. Every callback works through
 * the activity it was built with.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.Bundle
import android.view.View

import androidx.privacysandbox.ads.adservices.java.internal.a_2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Only index 0 is treated specially, so every other value takes the dialog path in all three
 * callbacks.
 */
class HomeAdListener(val activity: HomeActivity, val index: Int) : AdListener() {
    override fun onAdLoaded() {
        when (index) {

            0 -> {
                activity.mBinding.shimmerLayout.stopShimmer()
                activity.mBinding.shimmerLayout.setVisibility(View.GONE);
                activity.mBinding.adContainer.setVisibility(View.VISIBLE);

            }

            else -> {
                activity.mDialogBinding.nativeAdLayout.setVisibility(View.VISIBLE);
                activity.mBinding.shimmerLayout.setVisibility(View.GONE);
                activity.mBinding.shimmerLayout.stopShimmer()

            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (index) {

            0 -> {
                activity.mBinding.shimmerLayout.stopShimmer()
                activity.mBinding.shimmerLayout.setVisibility(View.GONE);
                // pendingState is cleared before setupMobileAds is called, so that call sees the
                // flag as false.
                activity.pendingState = false
                activity.setupMobileAds()

            }

            else -> {
                // This mirrors the load branch, except that the dialog's native layout is set to
                // GONE instead of VISIBLE.
                activity.mDialogBinding.nativeAdLayout.setVisibility(View.GONE);
                activity.mBinding.shimmerLayout.setVisibility(View.GONE);
                activity.mBinding.shimmerLayout.stopShimmer()

            }
        }
    }

    override fun onAdImpression() {
        when (index) {
            0 -> {
                // Both branches log a select_content event to Firebase Analytics; only the two
                // strings passed to a_2.e differ.
                val params: Bundle = a_2.e("HomeActivity", "Banner")
                ShakeApplication.mFirebaseAnalytics.logEvent(
                    "select_content",
                    params
                )
            }

            else -> {
                val params: Bundle = a_2.e("ExitDialog", "Native")
                ShakeApplication.mFirebaseAnalytics.logEvent(
                    "select_content",
                    params
                )
            }
        }
    }
}
