package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Mobile Ads start-up listener; the screens go on without waiting for it. */
class InitializationCallback(val kind: Int) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {}
}
