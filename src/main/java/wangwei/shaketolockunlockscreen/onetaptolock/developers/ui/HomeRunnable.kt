/*
 * Runs home screen navigation in two steps: actions 0 and 1 post a new runnable with action 2 or 3
 * onto the UI thread, keeping clickTime. Action 2 dismisses the shared current dialog, opens
 * SettingActivity, shows the interstitial if one is loaded and records clickTime as
 * lastPromptTime. Any other action does the same for LockScreenOSActivity, but only with an active
 * Wi-Fi or mobile network, and otherwise shows a Snackbar.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class HomeRunnable(
    val activity: HomeActivity,
    val clickTime: Long,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // runOnUiThread runs the new runnable at once when already on the UI thread, and posts
            // it otherwise.
            0 -> activity.runOnUiThread(HomeRunnable(activity, clickTime, 2))
            1 -> activity.runOnUiThread(HomeRunnable(activity, clickTime, 3))
            2 -> {
                val a = activity
                if (ShakeApplication.currentDialog != null) {
                    ShakeApplication.currentDialog?.dismiss()
                }
                // FLAG_ACTIVITY_SINGLE_TOP reuses the settings screen when it is already on top
                // instead of stacking a copy.
                a.startActivity(Intent(a, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                a.interstitialAd?.show(a)
                a.lastPromptTime = clickTime
            }
            else -> {
                val a = activity
                if (ShakeApplication.currentDialog != null) {
                    ShakeApplication.currentDialog?.dismiss()
                }
                val cm = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = cm.activeNetworkInfo
                // activeNetworkInfo is null with no default network, and other network types such
                // as ethernet also fall through to the Snackbar.
                if (info != null && (info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_MOBILE)) {
                    a.startActivity(Intent(a, LockScreenOSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    a.interstitialAd?.show(a)
                    // lastPromptTime changes only when navigation actually happens, not on the
                    // no-network path.
                    a.lastPromptTime = clickTime
                } else {
                    val mb = Snackbar.make(
                        a.mBinding.mainLayout,
                        ContextCompat.getString(a, 2131952026),
                        Snackbar.LENGTH_SHORT
                    )
                    mb.setBackgroundTint(a.getColor(R.color.primary))
                    mb.setTextColor(a.getColor(R.color.white))
                    mb.show()
                }
            }
        }
    }
}
