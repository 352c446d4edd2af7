/*
 * Receives the result of an interstitial load for one of two screens and keeps it in that screen's
 * interstitialAd field. Action 6 is OnlineLockScreenOSEditActivity and action 9 is
 * SelectContactsActivity. A failed load sets the field to null. A successful load stores the
 * handler and gives it a FullScreenAdCallback typed 9 or 12 for that screen. Other actions do
 * nothing.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import aderror.LoadError
import adloader.AdLoadListener
import ads.InterstitialAdHandler
import app.ads.FullScreenAdCallback

class InterstitialAdLoadCallback(
    val owner: LocaleAwareActivity,
    val action: Int
) : AdLoadListener() {

    override fun onLoadFailed(error: LoadError) {
        when (action) {

            6 -> {
                (owner as OnlineLockScreenOSEditActivity).interstitialAd = null
            }


            9 -> {
                (owner as SelectContactsActivity).interstitialAd = null
            }


        }
    }

    override fun onLoaded(value: Any?) {
        when (action) {
            6 -> {
                // The unchecked cast throws if value is not an InterstitialAdHandler.
                val adHandler = value as InterstitialAdHandler
                val activity = owner as OnlineLockScreenOSEditActivity
                activity.interstitialAd = adHandler
                adHandler.setCallback(FullScreenAdCallback(activity, 9))
            }


            9 -> {
                val adHandler = value as InterstitialAdHandler
                val activity = owner as SelectContactsActivity
                activity.interstitialAd = adHandler
                adHandler.setCallback(FullScreenAdCallback(activity, 12))
            }


        }
    }
}
