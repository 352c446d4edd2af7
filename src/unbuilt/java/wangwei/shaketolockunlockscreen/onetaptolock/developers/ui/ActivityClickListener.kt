/*
 * One click listener serves several screens, and mode, fixed at construction, picks what a click
 * does. Modes 0, 10 and 13 pass the click to the target's onBackButton. Mode 14, on the splash
 * screen, checks the network and then either fetches remote config and loads a native ad or shows
 * a snackbar. Any other mode does nothing.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.InterstitialBackCallback

class ActivityClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if target does not implement
                // InterstitialBackCallback.
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }

            10 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            13 -> {
                val callBack = target as InterstitialBackCallback
                callBack.onBackButton()
            }
            14 -> {
                val splashActivity = target as SplashActivity
                val connectivityManager = splashActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Only an active Wi-Fi or mobile network counts. A null networkInfo means no
                // connection, and any other network type also falls through to the snackbar.
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                    splashActivity.fetchRemoteConfig()
                    splashActivity.loadNativeAd()
                }else {
                    splashActivity.showSnackbar()
                }
            }
        }
    }

}
