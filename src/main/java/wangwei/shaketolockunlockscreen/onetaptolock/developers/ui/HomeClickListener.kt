package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.util.ActivityHelper

// Handles the home screen's buttons; actionId tells which button was tapped.
class HomeClickListener(private val activity: HomeActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * actionId is fixed when the listener is built, so each button has its own instance, and this
     * when picks that button's action.
     */
    override fun onClick(view: View) {
        when (actionId) {
            6 -> {
                if (ActivityHelper.isAppStoreDownloaded(activity.applicationContext)) {
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt("InterstitialAdsShowCount", a_2.d(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "InterstitialAdsShowCount", 0, 1))
                        commit()
                    }
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - activity.lastPromptTime >= activity.promptDelayMillis) {
                        ActivityHelper.showLockDialog(activity)
                        Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(activity, currentTime, 0), 2000)
                    } else {
                        // Inside the delay window, or for installs where isAppStoreDownloaded is
                        // false, settings open directly with no prompt.
                        activity.startActivity(Intent(activity, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                } else {
                    activity.startActivity(Intent(activity, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
            }
            10 -> {
                // Ids 10 and 11, and any id not listed above, all open settings with "isScroll"
                // set to true.
                activity.startActivity(Intent(activity, SettingActivity::class.java).putExtra("isScroll", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            11 -> {
                activity.startActivity(Intent(activity, SettingActivity::class.java).putExtra("isScroll", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
            else -> {
                activity.startActivity(Intent(activity, SettingActivity::class.java).putExtra("isScroll", true).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }
        }
    }
}
