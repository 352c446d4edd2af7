/*
 * Declares a click listener with the same constructor as the home-screen listener: a HomeActivity
 * and an actionId. Its onClick has an empty when, so a tap does nothing for any actionId and reads
 * or changes no activity state.
 */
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
import app.util.ScreenHelper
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
     * Neither view nor activity is used. The result depends on nothing but the empty when below.
     */
    override fun onClick(view: View) {
        // A when with no branches, used as a statement, matches nothing and has no else, so
        // onClick returns at once.
        when (actionId) {
        }
    }
}
