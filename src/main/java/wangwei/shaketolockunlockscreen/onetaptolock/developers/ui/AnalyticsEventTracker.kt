/*
 * Ad listener that logs a Firebase Analytics select_content event each time an ad records an
 * impression. The event parameters come from a_2.e called with fixed strings, so every source logs
 * the same values. Load failures are received but lead to no action.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AnalyticsEventTracker(
    private val source: Int,
) : AdListener() {
    private fun ignoreLoadError(error: LoadAdError) {
    }

    private fun ignoreAdError(error: LoadAdError) {
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (source) {
            0 -> {
            }

            else -> {
            }
        }
    }

    /**
     * Uses the shared ShakeApplication.mFirebaseAnalytics instance, which has to be set before the
     * first impression arrives.
     */
    override fun onAdImpression() {
        when (source) {
            0 -> {
                ShakeApplication.mFirebaseAnalytics.logEvent(
                    "select_content",
                    a_2.e(
                        "AlarmBackgroundActivity",
                        "Native"
                    )
                )
            }

            else -> {
                ShakeApplication.mFirebaseAnalytics.logEvent(
                    "select_content",
                    a_2.e(
                        "AlarmBackgroundActivity",
                        "Native"
                    )
                )
            }
        }
    }
}
