/*
 * Loads an app-open ad whose unit id is read from shared preferences. A stored show count chooses
 * between two stored unit ids before the load is started with a fresh request. The result is
 * delivered to AppOpenAdLoadCallback.
 */
package app.util

import com.google.android.gms.ads.AdRequest
import android.content.Context
import app.ads.AppOpenAdLoadCallback
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.ads.appopen.AppOpenAd
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

object AdHelper {

    @JvmField
    var useCompat = true
    @JvmField
    var appOpenAd: AppOpenAd? = null

    @JvmStatic
    fun loadAd(context: Context) {
        // Returns early while an ad is already held, so no second load starts.
        if (appOpenAd != null) return

        val showCount = a_2.c(context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE), "edit(...)", "OpenAdsShowCount", 0)
        // Every fourth open after the first uses the other ad unit
        val shouldLoadGazAd = if (showCount != 0) {
            ShakeApplication.isAppReady
            showCount % 4 != 0
        } else {
            true
        }

        // For example, a count of 8 gives 8 % 4 == 0 and picks the Shake_To_Lock_Unlock_Open id,
        // while 0 or 9 picks the Gaz id. A missing key yields an empty id.
        val adUnitIdString = if (shouldLoadGazAd) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Gaz_Open", "").toString()
        } else {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Open", "").toString()
        }

        val builder = AdRequest.Builder()
        val adRequest = builder.build()
        AppOpenAd.load(context, adUnitIdString, adRequest, AppOpenAdLoadCallback())
    }
}
