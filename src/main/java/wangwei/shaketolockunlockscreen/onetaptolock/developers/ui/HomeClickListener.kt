package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.internal.mlkit_vision_common.C_2
import com.judemanutd.autostarter.AutoStartPermissionHelper as B_2
import java.util.Locale
import xyz.kumaraswamy.autostart.Autostart as AutostartChecker
import xyz.kumaraswamy.autostart.Autostart.State

// Handles the home screen's buttons; actionId tells which button was tapped.
class HomeClickListener(private val activity: HomeActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * actionId is fixed when the listener is built, so each button has its own instance, and this
     * when picks that button's action.
     */
    override fun onClick(view: View) {
        when (actionId) {
            8 -> {
                if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                    try {
                        activity.autostartState = AutostartChecker(activity).autoStartState
                    } catch (_: Exception) {
                    }
                    // Alarms use the same Xiaomi gate as SOS: both request codes must pass C_2.d
                    // and overlay permission must be granted.
                    if (C_2.d(activity, activity.lockRequestCode) && C_2.d(
                            activity, activity.unlockRequestCode
                        ) && Settings.canDrawOverlays(activity)
                    ) {
                        if (activity.autostartState == State.ENABLED) {
                            if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                // The alarm list opens only once battery optimization is ignored.
                                // Otherwise the exemption is requested, and the list opens on a
                                // later tap.
                                if (activity.isBatteryOptimizationIgnored()) {
                                    activity.startActivity(Intent(activity, AlarmListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                                } else {
                                    activity.requestIgnoreBatteryOptimization()
                                }
                            } else {
                                activity.showBatteryRestrictionDialog()
                            }
                        } else {
                            activity.showDialogWithButtons()
                        }
                    } else {
                        activity.showAppDialog()
                    }
                } else {
                    if (Settings.canDrawOverlays(activity)) {
                        if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                            if (activity.isBatteryOptimizationIgnored()) {
                                activity.startActivity(Intent(activity, AlarmListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                            } else {
                                activity.requestIgnoreBatteryOptimization()
                            }
                        } else {
                            // When "IsAutoStart" is unset and B_2.a().e(activity) is false, the
                            // flow still reaches the battery optimization check, as if the flag
                            // were set.
                            if (B_2.getInstance().isAutoStartPermissionAvailable(activity)) {
                                activity.showDialogWithButtons()
                            } else {
                                if (activity.isBatteryOptimizationIgnored()) {
                                    activity.startActivity(Intent(activity, AlarmListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                                } else {
                                    activity.requestIgnoreBatteryOptimization()
                                }
                            }
                        }
                    } else {
                        activity.showAppDialog()
                    }
                }
            }
        }
    }
}
