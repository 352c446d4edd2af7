/*
 * Runs a delayed step chosen by mode against the activity it was given, casting that activity to
 * the type the mode expects, so a mismatched pair throws ClassCastException. Mode 0 dismisses a
 * progress dialog. Every other mode builds a SplashWelcomeAction, then either shows the loaded
 * app-open ad with an AppOpenAdDismissCallback that holds that action, or invokes the action at
 * once when no ad is held.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.ads.appopen.AppOpenAd
import app.ads.AppOpenAdDismissCallback
import app.util.AdHelper as AppOpenAdManager
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class DelayedActionRunnable(
    val target: LocaleAwareActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as OnlineLockScreenOSEditActivity
                activity.dismissProgressDialog()
            }

            2 -> {
                val activity = target as SplashActivity
                val action = SplashWelcomeAction(activity, 0)
                val ad: AppOpenAd? = AppOpenAdManager.appOpenAd
                if (ad != null) {
                    val callback = AppOpenAdDismissCallback(action, activity)
                    ad.setFullScreenContentCallback(callback)
                    ad.show(activity)
                } else {
                    action.invoke()
                }
            }

            else -> {
                // Any mode other than 0 and 2 lands here, mode 1 included.
                val activity = target as WelcomeBackActivity
                // When ads are disabled, no ad or action runs and the activity just finishes.
                if (!ShakeApplication.adsDisabled) {
                    val action = SplashWelcomeAction(activity, 1)
                    val ad: AppOpenAd? = AppOpenAdManager.appOpenAd
                    if (ad != null) {
                        val callback = AppOpenAdDismissCallback(action, activity)
                        ad.setFullScreenContentCallback(callback)
                        ad.show(activity)
                    } else {
                        action.invoke()
                    }
                } else {
                    activity.finish()
                }
            }
        }
    }
}
