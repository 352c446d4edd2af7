package app.util

import app.request.AdRequest
import app.builder.AdRequestBuilder
import android.content.Context
import android.view.ViewGroup
import app.ads.AppOpenAdLoadCallback
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.internal.ads.D5_2
import app.compat.LayoutCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

object AdHelper {

    @JvmField
    var useCompat = true
    @JvmField
    var ad: D5_2? = null

    @JvmStatic
    fun loadAd(context: Context) {
        if (ad != null) return

        val showCount = a_2.c(context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE), "edit(...)", "OpenAdsShowCount", 0)
        // Every fourth open after the first uses the other ad unit
        val shouldLoadGazAd = if (showCount != 0) {
            ShakeApplication.isAppReady
            showCount % 4 != 0
        } else {
            true
        }

        val adUnitIdString = if (shouldLoadGazAd) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Gaz_Open", "").toString()
        } else {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Open", "").toString()
        }

        val builder = AdRequestBuilder(2)
        val adRequest = AdRequest(builder)
        D5_2.a(context, adUnitIdString, adRequest, AppOpenAdLoadCallback())
    }

    @JvmStatic
    fun setLayoutSuppressed(layout: ViewGroup, suppressed: Boolean) {
        val sdkLevel = android.os.Build.VERSION.SDK_INT
        if (sdkLevel >= 29) {
            LayoutCompat.suppressLayout(layout, suppressed)
        } else if (useCompat) {
            try {
                LayoutCompat.suppressLayout(layout, suppressed)
            } catch (e: NoSuchMethodError) {
                useCompat = false
            }
        }
    }
}
