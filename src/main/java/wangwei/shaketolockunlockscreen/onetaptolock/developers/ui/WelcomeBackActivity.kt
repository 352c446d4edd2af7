package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Shown when the app comes back from the background: the app-open ad, then back to the screen below. */
class WelcomeBackActivity : LocaleAwareActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_back)
        Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(this, REQUEST_CODE), 1000)
    }

    companion object {
        const val REQUEST_CODE = 3
    }
}
