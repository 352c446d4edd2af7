package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

class SplashWelcomeAction(val activity: LocaleAwareActivity, val idx: Int) : () -> Unit{

    override fun invoke() {
        when (idx) {
            0 -> {
                val splashActivity = activity as SplashActivity
                activity.finish()
            }
        }
    }
}
