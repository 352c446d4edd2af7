/*
 * Keeps one ConsentManager per process around UMP's ConsentInformation. The info update runs
 * first, and only when it succeeds is the form step started; its result reaches the listener
 * through ConsentCompletionForwarder. An update error goes straight to listener.handleConsentInfo.
 */
package app.consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashConsentListener

// The splash screen's consent manager: updates the consent information, shows the consent form when
// one is required, then hands the result to the splash listener.
class ConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters, listener: SplashConsentListener) {
        consentInformation.requestConsentInfoUpdate(activity, parameters, {
            // formError is null when no form was needed or the form closed without error.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                ConsentCompletionForwarder(listener).notifyConsentGathered(formError)
            }
        }, { requestError -> listener.handleConsentInfo(requestError) })
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        /**
         * Double-checked locking; only the first caller's context is used to build the instance.
         */
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) { instance ?: ConsentManager(context).also { instance = it } }
    }
}
