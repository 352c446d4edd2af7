package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import com.judemanutd.autostarter.AutoStartPermissionHelper as B_2
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver
import xyz.kumaraswamy.autostart.Autostart.State
import androidx.core.content.ContextCompat as ResourceStrings
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import xyz.kumaraswamy.autostart.Autostart as AutostartChecker
import com.google.android.material.snackbar.Snackbar as MessageBar

// Handles the home screen's buttons; actionId tells which button was tapped.
class HomeClickListener(private val activity: HomeActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * actionId is fixed when the listener is built, so each button has its own instance, and this
     * when picks that button's action.
     */
    override fun onClick(view: View) {
        when (actionId) {
            2 -> {
                val mDPM = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val mDeviceAdmin = ComponentName(activity, LockAdminReceiver::class.java)
                val mAdminActive = mDPM.isAdminActive(mDeviceAdmin)
                // The admin check for LockAdminReceiver comes before the running-service check.
                // Without an active admin, the button neither stops nor starts the service and
                // only shows showNotificationDialog.
                if (!mAdminActive) {
                    activity.showNotificationDialog()
                } else {
                    if (activity.isServiceRunning(ShakeToLockUnlockScreenService::class.java)) {
                        activity.stopService(Intent(activity, ShakeToLockUnlockScreenService::class.java))
                        activity.mBinding.shakeLockStatusText.text = activity.getString(R.string.service_start)
                        activity.mBinding.shakeLockAnimation.apply {
                            setAnimation(R.raw.texttoxic)
                            playAnimation()
                        }
                    } else {
                        // Shake-to-lock needs an accelerometer. Devices without one get the sensor
                        // message and nothing else happens.
                        if (activity.hasSensor(Sensor.TYPE_ACCELEROMETER)) {
                            if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                                try {
                                    activity.autostartState = AutostartChecker(activity).autoStartState
                                } catch (_: Exception) {
                                }
                                // This is the same gate as the SOS path, minus the request-code
                                // and overlay checks. Every accepted route ends in
                                // requestNotificationPermission.
                                if (activity.autostartState == State.ENABLED) {
                                    if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                        activity.requestNotificationPermission()
                                    } else {
                                        activity.showBatteryRestrictionDialog()
                                    }
                                } else {
                                    activity.showDialogWithButtons()
                                }
                            } else {
                                if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                                    activity.requestNotificationPermission()
                                } else {
                                    if (B_2.getInstance().isAutoStartPermissionAvailable(activity)) {
                                        activity.showDialogWithButtons()
                                    } else {
                                        activity.requestNotificationPermission()
                                    }
                                }
                            }
                        } else {
                            MessageBar.make(
                                activity.mBinding.shakeLockAnimation,
                                ResourceStrings.getString(activity, R.string.text_sensor),
                                -1
                            ).setBackgroundTint(activity.getColor(R.color.material_indigo))
                                .setTextColor(activity.getColor(R.color.white)).show()
                        }
                    }
                }
            }
            3 -> {
                val mDPM = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val mDeviceAdmin = ComponentName(activity, LockAdminReceiver::class.java)
                val mAdminActive = mDPM.isAdminActive(mDeviceAdmin)
                if (!mAdminActive) {
                    activity.showNotificationDialog()
                } else {
                    if (activity.isServiceRunning(WaveToLockUnlockService::class.java)) {
                        activity.stopService(Intent(activity, WaveToLockUnlockService::class.java))
                        activity.mBinding.waveLockStatusText.text = activity.getString(R.string.service_start)
                        activity.mBinding.waveLockAnimation.apply {
                            setAnimation(R.raw.texttoxic)
                            playAnimation()
                        }
                    } else {
                        // Unlike the shake buttons, no sensor is checked here before the start
                        // flow.
                        if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                            try {
                                activity.autostartState = AutostartChecker(activity).autoStartState
                            } catch (_: Exception) {
                            }
                            // Every accepted route ends in requestNotificationPermissionAgain, not
                            // the method the shake-to-lock button uses.
                            if (activity.autostartState == State.ENABLED) {
                                if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                    activity.requestNotificationPermissionAgain()
                                } else {
                                    activity.showBatteryRestrictionDialog()
                                }
                            } else {
                                activity.showDialogWithButtons()
                            }
                        } else {
                            if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                                activity.requestNotificationPermissionAgain()
                            } else {
                                if (B_2.getInstance().isAutoStartPermissionAvailable(activity)) {
                                    activity.showDialogWithButtons()
                                } else {
                                    activity.requestNotificationPermissionAgain()
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val mDPM = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val mDeviceAdmin = ComponentName(activity, LockAdminReceiver::class.java)
                val mAdminActive = mDPM.isAdminActive(mDeviceAdmin)
                if (!mAdminActive) {
                    activity.showNotificationDialog()
                } else {
                    // With an active admin, this button only asks for POST_NOTIFICATIONS. The
                    // outcome is handled by HomePermissionCallback with mode 0.
                    XXPermissions.with(activity).permission(Permission.POST_NOTIFICATIONS).request(HomePermissionCallback(activity, 0))
                }
            }
            9 -> {
                val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val levelWifi = connectivityManager.activeNetworkInfo
                // Changing the wallpaper needs the same Wi-Fi or mobile connection as the lock
                // screen button.
                if (levelWifi != null && (levelWifi.type == ConnectivityManager.TYPE_WIFI || levelWifi.type == ConnectivityManager.TYPE_MOBILE)) {
                    activity.startActivity(Intent(activity, ChangeWallpaperActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                } else {
                    MessageBar.make(activity.mBinding.shakeLockAnimation, ResourceStrings.getString(activity, R.string.err_no_internet), -1).setBackgroundTint(activity.getColor(R.color.material_indigo)).setTextColor(activity.getColor(R.color.white)).show()
                }
            }
        }
    }
}
