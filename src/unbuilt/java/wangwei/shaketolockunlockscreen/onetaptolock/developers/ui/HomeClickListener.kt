package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.B_2
import com.google.android.gms.internal.mlkit_vision_common.C_2
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
import xyz.kumaraswamy.autostart.Autostart.State
import app.util.ActivityHelper
import app.task.ResourceStrings
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import autostart.AutostartChecker
import messagebar.MessageBar

// Handles the home screen's buttons; actionId tells which button was tapped.
class HomeClickListener(private val activity: HomeActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * actionId is fixed when the listener is built, so each button has its own instance, and this
     * when picks that button's action.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                if (ActivityHelper.isAppStoreDownloaded(activity.applicationContext)) {
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        // The value from a_2.d is written under "InterstitialAdsShowCount" before
                        // the elapsed-time check, so it changes on every tap in this branch
                        // whether or not the dialog appears. commit() writes synchronously, so the
                        // value is stored before the code below runs.
                        putInt("InterstitialAdsShowCount", a_2.d(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "InterstitialAdsShowCount", 0, 1))
                        commit()
                    }
                    val currentTime = System.currentTimeMillis()
                    // The lock dialog is shown at most once per promptDelayMillis. For example,
                    // with a 30 000 ms delay, a tap 10 000 ms after lastPromptTime skips the
                    // dialog and opens the screen directly.
                    if (currentTime - activity.lastPromptTime >= activity.promptDelayMillis) {
                        ActivityHelper.showLockDialog(activity)
                        // The follow-up runs 2000 ms after the dialog, on the main looper. It
                        // receives the time of this check and 1, where the settings button passes
                        // 0.
                        Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(activity, currentTime, 1), 2000)
                    } else {
                        val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val levelWifi = connectivityManager.activeNetworkInfo
                        // A null activeNetworkInfo means no network, and only Wi-Fi or mobile data
                        // counts as online. Any other network type gets the no-internet message.
                        if (levelWifi != null && (levelWifi.type == ConnectivityManager.TYPE_WIFI || levelWifi.type == ConnectivityManager.TYPE_MOBILE)) {
                            // FLAG_ACTIVITY_SINGLE_TOP makes a quick second tap reuse the instance
                            // already on top instead of stacking a copy.
                            activity.startActivity(Intent(activity, LockScreenOSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        } else {
                            MessageBar.make(activity.mBinding.shakeLockAnimation, ResourceStrings.getString(activity, R.string.err_no_internet), -1).setBackgroundColor(activity.getColor(R.color.material_indigo)).setTextColor(activity.getColor(R.color.white)).show()
                        }
                    }
                } else {
                    // Installs where isAppStoreDownloaded is false skip the counter and the
                    // prompt, and need only a network.
                    val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val levelWifi = connectivityManager.activeNetworkInfo
                    if (levelWifi != null && (levelWifi.type == ConnectivityManager.TYPE_WIFI || levelWifi.type == ConnectivityManager.TYPE_MOBILE)) {
                        activity.startActivity(Intent(activity, LockScreenOSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    } else {
                        MessageBar.make(activity.mBinding.shakeLockAnimation, ResourceStrings.getString(activity, R.string.err_no_internet), -1).setBackgroundColor(activity.getColor(R.color.material_indigo)).setTextColor(activity.getColor(R.color.white)).show()
                    }
                }
            }
        }
    }
}
