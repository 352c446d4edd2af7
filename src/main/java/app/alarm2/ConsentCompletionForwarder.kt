package app.alarm2

import com.google.android.ump.FormError as ConsentGatheringResult
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashConsentListener

class ConsentCompletionForwarder(@JvmField val listener: SplashConsentListener) {
    fun notifyConsentGathered(result: ConsentGatheringResult?) {
        listener.handleConsentInfo(result)
    }
}
