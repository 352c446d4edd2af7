package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Both branches of w log the same select_content event with the same arguments, so source changes
 * nothing there. f ignores its error for every source.
 */
class AnalyticsEventTracker(
    private val source: Int,
) : E2.a_2() {
    private fun ignoreLoadError(error: E2.i) {
    }

    private fun ignoreAdError(error: E2.i) {
    }

    override fun f(error: E2.i) {
        when (source) {
            0 -> {
            }

            else -> {
            }
        }
    }

    override fun w() {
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
