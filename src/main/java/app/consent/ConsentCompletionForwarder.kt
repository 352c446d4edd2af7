/*
 * Passes a consent-form result, null or a FormError, straight to the held listener's
 * handleConsentInfo.
 */
package app.consent

import com.google.android.ump.FormError
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashConsentListener

class ConsentCompletionForwarder(@JvmField val listener: SplashConsentListener) {
    fun notifyConsentGathered(result: FormError?) {
        listener.handleConsentInfo(result)
    }
}
