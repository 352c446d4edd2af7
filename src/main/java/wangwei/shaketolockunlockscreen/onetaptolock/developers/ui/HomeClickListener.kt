package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat as ResourceStrings
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.material.snackbar.Snackbar as MessageBar
import com.judemanutd.autostarter.AutoStartPermissionHelper as B_2
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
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
            5 -> {
                if (activity.isServiceRunning(ShakeToOpenAppService::class.java)) {
                    activity.stopService(Intent(activity, ShakeToOpenAppService::class.java))
                    activity.mBinding.shakeOpenAppStatusText.text = activity.getString(R.string.service_start)
                    activity.mBinding.shakeOpenAppAnimation.apply {
                        setAnimation(R.raw.texttoxic)
                        playAnimation()
                    }
                } else {
                    // Shake-to-open-app checks for a gyroscope, not the accelerometer that the
                    // other shake buttons require.
                    if (activity.hasSensor(Sensor.TYPE_GYROSCOPE)) {
                        if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                            try {
                                activity.autostartState = AutostartChecker(activity).autoStartState
                            } catch (_: Exception) {
                            }
                            // Every accepted route ends in requestPostNotifications.
                            if (activity.autostartState == State.ENABLED) {
                                if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                    activity.requestPostNotifications()
                                } else {
                                    activity.showBatteryRestrictionDialog()
                                }
                            } else {
                                activity.showDialogWithButtons()
                            }
                        } else {
                            if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                                activity.requestPostNotifications()
                            } else {
                                if (B_2.getInstance().isAutoStartPermissionAvailable(activity)) {
                                    activity.showDialogWithButtons()
                                } else {
                                    activity.requestPostNotifications()
                                }
                            }
                        }
                    } else {
                        MessageBar.make(
                            activity.mBinding.shakeOpenAppView,
                            ResourceStrings.getString(activity, R.string.text_sensor),
                            -1
                        ).setBackgroundTint(activity.getColor(R.color.material_indigo))
                            .setTextColor(activity.getColor(R.color.white)).show()
                    }
                }
            }
            7 -> {
                val intent = Intent(activity, SelectAppActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // The picker is opened with both flags false.
                    putExtra("isLockScreenOs", false)
                    putExtra("isSelectAppOne", false)
                }
                // This screen is started through activity.launcher, unlike the others, which use
                // startActivity.
                activity.launcher.launch(intent)
            }
        }
    }
}
