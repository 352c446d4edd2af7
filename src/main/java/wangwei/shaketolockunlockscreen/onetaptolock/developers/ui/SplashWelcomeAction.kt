/*
 * A no-argument function object whose idx picks the action on invoke: idx 0 sends the splash
 * screen onward and finishes it, and any other idx only finishes the welcome-back screen. The
 * activity is cast to SplashActivity or WelcomeBackActivity according to idx, so passing the wrong
 * kind throws ClassCastException.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context.MODE_PRIVATE
import android.content.Intent

class SplashWelcomeAction(val activity: LocaleAwareActivity, val idx: Int) : () -> Unit{

    override fun invoke() {
        when (idx) {
            0 -> {
                val splashActivity = activity as SplashActivity
                // Routing order is language selection until IsLanguageSet is true, then the
                // introduction until IsEnableIntro is true, then home. Both flags default to
                // false, so a fresh install lands on SelectLanguageActivity.
                if (!splashActivity.getSharedPreferences(
                        activity.packageName,
                        MODE_PRIVATE
                    ).getBoolean(
                        "IsLanguageSet",
                        false
                    )
                ) {
                    splashActivity.startActivity(
                        Intent(
                            splashActivity,
                            SelectLanguageActivity::class.java
                        ).putExtra("isEnter", true)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                } else {
                    if (!splashActivity.getSharedPreferences(
                            activity.packageName,
                            MODE_PRIVATE
                        ).getBoolean(
                            "IsEnableIntro",
                            false
                        )
                    ) {
                        splashActivity.startActivity(
                            Intent(
                                splashActivity,
                                IntroductionActivity::class.java
                            ).putExtra("isEnter", true)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        )
                    } else {
                        splashActivity.startActivity(
                            Intent(
                                activity,
                                HomeActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        )
                    }
                }
                // This runs after whichever startActivity call was made, so every idx 0 path
                // removes the splash screen.
                activity.finish()
            }
            else -> {
                val backActivity = activity as WelcomeBackActivity
                backActivity.finish()
            }
        }
    }
}
