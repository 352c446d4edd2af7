/*
 * Turns taps on the home screen into actions: each instance carries a fixed actionId, and onClick
 * branches on it to start or stop a background service, open another screen, or begin a permission
 * flow. The state it works with lives in the HomeActivity it holds: bound views, lastPromptTime
 * and promptDelayMillis, autostartState, the two request codes and a launcher, plus the
 * SharedPreferences file named after the package. The service toggles (actionIds 1, 2, 3 and 5)
 * share one shape. If the service is running, it is stopped and its card is reset. Otherwise the
 * tap must pass hardware, brand-specific autostart, overlay and battery gates, in that order,
 * before an activity method continues the permission request.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import app.util.ActivityHelper
import android.os.Looper
import android.os.Handler
import com.judemanutd.autostarter.AutoStartPermissionHelper
import app.util.ScreenHelper
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver
import xyz.kumaraswamy.autostart.Autostart.State
import androidx.core.content.ContextCompat
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import xyz.kumaraswamy.autostart.Autostart as AutostartChecker
import com.google.android.material.snackbar.Snackbar

// Handles the home screen's buttons; actionId tells which button was tapped.
class HomeClickListener(private val activity: HomeActivity, private val actionId: Int) : View.OnClickListener {

    /**
     * The view argument is never read; only actionId picks the branch, so the listener behaves the
     * same whichever view it is attached to. Any id not listed, including negatives, falls to
     * else.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // When the store-install check is true, the tap is counted and may first show the
                // lock dialog. When it is false, the tap goes straight to the network check
                // further down, and nothing is counted or written.
                if (ActivityHelper.isAppStoreDownloaded(activity.applicationContext)) {
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        // The count written back is whatever a_2.d returns when called with the
                        // same preferences, the key, 0 and 1; the stored value is replaced by it.
                        putInt("InterstitialAdsShowCount", a_2.d(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "InterstitialAdsShowCount", 0, 1))
                        // commit() writes synchronously on the UI thread, so the new count is
                        // stored before the timing check below runs.
                        commit()
                    }
                    val currentTime = System.currentTimeMillis()
                    // Example: lastPromptTime 10,000, promptDelayMillis 30,000, now 35,000 gives
                    // 25,000, which is below 30,000, so the else branch runs. At now 40,000 the
                    // gap equals the delay and the dialog path is taken.
                    if (currentTime - activity.lastPromptTime >= activity.promptDelayMillis) {
                        ActivityHelper.showLockDialog(activity)
                        // HomeRunnable receives the tap time and the value 1 (case 6 passes 0) and
                        // runs on the main looper 2000 ms after the dialog is shown.
                        // LockScreenOSActivity is not started directly on this path.
                        Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(activity, currentTime, 1), 2000)
                    } else {
                        val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        // Only an active Wi-Fi or mobile network counts as online. A null
                        // networkInfo, meaning no active network, or any other network type shows
                        // the no-internet snackbar instead.
                        if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                            // FLAG_ACTIVITY_SINGLE_TOP keeps repeated taps from stacking a second
                            // LockScreenOSActivity when one is already on top.
                            activity.startActivity(Intent(activity, LockScreenOSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        } else {
                            // Snackbar.make uses shakeLockAnimation only to find a parent to show
                            // in, so the message appears whichever button was tapped.
                            Snackbar.make(activity.mBinding.shakeLockAnimation, ContextCompat.getString(activity, R.string.err_no_internet), Snackbar.LENGTH_SHORT).setBackgroundTint(activity.getColor(R.color.material_indigo)).setTextColor(activity.getColor(R.color.white)).show()
                        }
                    }
                } else {
                    // This is the same network gate, reached when the store check fails; no count
                    // is written and no lock dialog is shown first.
                    val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                        activity.startActivity(Intent(activity, LockScreenOSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    } else {
                        Snackbar.make(activity.mBinding.shakeLockAnimation, ContextCompat.getString(activity, R.string.err_no_internet), Snackbar.LENGTH_SHORT).setBackgroundTint(activity.getColor(R.color.material_indigo)).setTextColor(activity.getColor(R.color.white)).show()
                    }
                }
            }
            1 -> {
                // Every SOS action, stopping included, requires SIM_STATE_READY. Without a ready
                // SIM, a running service is left alone and only the SIM snackbar appears.
                val sim = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (sim.simState == TelephonyManager.SIM_STATE_READY) {
                    if (activity.isServiceRunning(SOSEmergencyService::class.java)) {
                        // Stopping resets the SOS card to the start text and the texttoxic
                        // animation, so the next tap goes through the start gates again.
                        activity.stopService(Intent(activity, SOSEmergencyService::class.java))
                        activity.mBinding.sosStatusText.text = activity.getString(R.string.service_start)
                        activity.mBinding.sosAnimation.apply {
                            setAnimation(R.raw.texttoxic)
                            playAnimation()
                        }
                    } else {
                        // Starting SOS needs an accelerometer; without one, no permission flow
                        // runs and only the sensor snackbar appears.
                        if (activity.hasSensor(Sensor.TYPE_ACCELEROMETER)) {
                            // Upper-casing with Locale.ROOT makes the brand match independent of
                            // the device locale and of how the brand string is cased.
                            if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                                try {
                                    // If reading the autostart state throws, the exception is
                                    // dropped and autostartState keeps whatever value the activity
                                    // already held; that older value then drives the check below.
                                    activity.autostartState = AutostartChecker(activity).getAutoStartState()
                                } catch (_: Exception) {
                                }

                                // On the Xiaomi path the SOS service needs three things: ScreenHelper.isAppOpAllowed
                                // must pass for both lockRequestCode and unlockRequestCode, and
                                // overlay permission must be granted. If any is missing,
                                // showAppDialog runs instead.
                                if (ScreenHelper.isAppOpAllowed(activity, activity.lockRequestCode) && ScreenHelper.isAppOpAllowed(
                                        activity, activity.unlockRequestCode
                                    ) && Settings.canDrawOverlays(activity)
                                ) {
                                    // Only State.ENABLED passes. Any other state, including one
                                    // left over after a failed read, shows showDialogWithButtons.
                                    if (activity.autostartState == State.ENABLED) {
                                        // The Boolean from a_2.A for key IsBatteryRestrictions,
                                        // with default false, decides between continuing and
                                        // showing the battery restriction dialog.
                                        if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                            // The SOS path ends in
                                            // checkLocationAndRequestPermissions; the shake-lock,
                                            // wave-lock and shake-open paths each end in their own
                                            // request method.
                                            activity.checkLocationAndRequestPermissions()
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
                                // For other brands, overlay permission is the only gate before the
                                // autostart check; the two app-op checks are skipped.
                                if (Settings.canDrawOverlays(activity)) {
                                    // Other brands use the stored "IsAutoStart" flag instead of
                                    // the autostart checker. While that flag is unset,
                                    // isAutoStartPermissionAvailable(activity) decides whether the autostart dialog is
                                    // shown or the flow continues.
                                    if (a_2.A(activity.getSharedPreferences(
                                            activity.packageName, Context.MODE_PRIVATE
                                        ), "edit(...)", "IsAutoStart", false)
                                    ) {
                                        activity.checkLocationAndRequestPermissions()
                                    } else {
                                        if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
                                            activity.showDialogWithButtons()
                                        } else {
                                            activity.checkLocationAndRequestPermissions()
                                        }
                                    }
                                } else {
                                    activity.showAppDialog()
                                }
                            }
                        } else {
                            // The sensor message is anchored on sosAnimation, the card of the
                            // button that was tapped.
                            Snackbar.make(
                                activity.mBinding.sosAnimation,
                                ContextCompat.getString(activity, R.string.text_sensor),
                                Snackbar.LENGTH_SHORT
                            ).setBackgroundTint(activity.getColor(R.color.material_indigo))
                                .setTextColor(activity.getColor(R.color.white)).show()
                        }
                    }
                } else {
                    // The SIM message is anchored on shakeLockAnimation, not on the SOS card.
                    Snackbar.make(
                        activity.mBinding.shakeLockAnimation,
                        ContextCompat.getString(activity, R.string.text_sim_not_support),
                        Snackbar.LENGTH_SHORT
                    ).setBackgroundTint(activity.getColor(R.color.material_indigo))
                        .setTextColor(activity.getColor(R.color.white)).show()
                }
            }
            // Shake-to-lock first needs LockAdminReceiver to be an active device admin; this gate
            // comes before everything else, including stopping a running service.
            2 -> {
                val mDPM = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val mDeviceAdmin = ComponentName(activity, LockAdminReceiver::class.java)
                val mAdminActive = mDPM.isAdminActive(mDeviceAdmin)
                if (!mAdminActive) {
                    // Without admin rights the tap only shows showNotificationDialog, and the
                    // service state is not touched.
                    activity.showNotificationDialog()
                } else {
                    if (activity.isServiceRunning(ShakeToLockUnlockScreenService::class.java)) {
                        activity.stopService(Intent(activity, ShakeToLockUnlockScreenService::class.java))
                        // Stopping resets the shake-lock card to the start text and the texttoxic
                        // animation, mirroring the SOS card.
                        activity.mBinding.shakeLockStatusText.text = activity.getString(R.string.service_start)
                        activity.mBinding.shakeLockAnimation.apply {
                            setAnimation(R.raw.texttoxic)
                            playAnimation()
                        }
                    } else {
                        // An accelerometer is required, as for SOS, but no SIM check applies here.
                        if (activity.hasSensor(Sensor.TYPE_ACCELEROMETER)) {
                            // Unlike SOS, this brand branch has no app-op or overlay gate; only
                            // the autostart state and the battery flag are checked.
                            if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                                try {
                                    activity.autostartState = AutostartChecker(activity).autoStartState
                                } catch (_: Exception) {
                                }
                                if (activity.autostartState == State.ENABLED) {
                                    if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                        // Once both gates pass, the flow continues in
                                        // requestNotificationPermission.
                                        activity.requestNotificationPermission()
                                    } else {
                                        activity.showBatteryRestrictionDialog()
                                    }
                                } else {
                                    activity.showDialogWithButtons()
                                }
                            } else {
                                // For other brands, two cases lead to
                                // requestNotificationPermission: a true IsAutoStart result, or a
                                // device with no autostart screen. Only a false flag on a device
                                // with an autostart screen shows the dialog.
                                if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                                    activity.requestNotificationPermission()
                                } else {
                                    if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
                                        activity.showDialogWithButtons()
                                    } else {
                                        activity.requestNotificationPermission()
                                    }
                                }
                            }
                        } else {
                            Snackbar.make(
                                activity.mBinding.shakeLockAnimation,
                                ContextCompat.getString(activity, R.string.text_sensor),
                                Snackbar.LENGTH_SHORT
                            ).setBackgroundTint(activity.getColor(R.color.material_indigo))
                                .setTextColor(activity.getColor(R.color.white)).show()
                        }
                    }
                }
            }
            // Wave lock uses the same device-admin gate as shake lock, checked before the
            // running-service test.
            3 -> {
                val mDPM = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val mDeviceAdmin = ComponentName(activity, LockAdminReceiver::class.java)
                val mAdminActive = mDPM.isAdminActive(mDeviceAdmin)
                if (!mAdminActive) {
                    activity.showNotificationDialog()
                } else {
                    // Stopping resets waveLockStatusText and waveLockAnimation the same way the
                    // other toggles reset their cards.
                    if (activity.isServiceRunning(WaveToLockUnlockService::class.java)) {
                        activity.stopService(Intent(activity, WaveToLockUnlockService::class.java))
                        activity.mBinding.waveLockStatusText.text = activity.getString(R.string.service_start)
                        activity.mBinding.waveLockAnimation.apply {
                            setAnimation(R.raw.texttoxic)
                            playAnimation()
                        }
                    } else {
                        // No sensor is checked on this path, so the brand test follows the
                        // running-service test directly.
                        if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                            try {
                                activity.autostartState = AutostartChecker(activity).autoStartState
                            } catch (_: Exception) {
                            }
                            if (activity.autostartState == State.ENABLED) {
                                if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                    // Wave lock ends in requestNotificationPermissionAgain, not in
                                    // requestNotificationPermission.
                                    activity.requestNotificationPermissionAgain()
                                } else {
                                    activity.showBatteryRestrictionDialog()
                                }
                            } else {
                                activity.showDialogWithButtons()
                            }
                        } else {
                            // For other brands, the IsAutoStart result and the autostart-screen
                            // check decide, exactly as in the shake-lock branch.
                            if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                                activity.requestNotificationPermissionAgain()
                            } else {
                                if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
                                    activity.showDialogWithButtons()
                                } else {
                                    activity.requestNotificationPermissionAgain()
                                }
                            }
                        }
                    }
                }
            }
            // This action toggles no service; it only needs the device-admin gate before asking
            // for a permission.
            4 -> {
                val mDPM = activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val mDeviceAdmin = ComponentName(activity, LockAdminReceiver::class.java)
                val mAdminActive = mDPM.isAdminActive(mDeviceAdmin)
                if (!mAdminActive) {
                    activity.showNotificationDialog()
                } else {
                    // POST_NOTIFICATIONS is requested through XXPermissions, and the outcome goes
                    // to HomePermissionCallback with code 0.
                    XXPermissions.with(activity).permission(Permission.POST_NOTIFICATIONS).request(HomePermissionCallback(activity, 0))
                }
            }
            // Shake-to-open needs no device admin and no SIM; a running service is stopped without
            // any gate.
            5 -> {
                if (activity.isServiceRunning(ShakeToOpenAppService::class.java)) {
                    activity.stopService(Intent(activity, ShakeToOpenAppService::class.java))
                    activity.mBinding.shakeOpenAppStatusText.text = activity.getString(R.string.service_start)
                    activity.mBinding.shakeOpenAppAnimation.apply {
                        setAnimation(R.raw.texttoxic)
                        playAnimation()
                    }
                } else {
                    // This path checks for a gyroscope rather than an accelerometer; without one,
                    // only the sensor snackbar appears.
                    if (activity.hasSensor(Sensor.TYPE_GYROSCOPE)) {
                        if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                            try {
                                activity.autostartState = AutostartChecker(activity).autoStartState
                            } catch (_: Exception) {
                            }
                            // The autostart and battery gates are the same as for shake lock, but
                            // the flow ends in requestPostNotifications.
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
                            // For other brands, a true IsAutoStart result, or no autostart screen
                            // on the device, both continue to requestPostNotifications.
                            if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                                activity.requestPostNotifications()
                            } else {
                                if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
                                    activity.showDialogWithButtons()
                                } else {
                                    activity.requestPostNotifications()
                                }
                            }
                        }
                    } else {
                        // The sensor message is anchored on shakeOpenAppView.
                        Snackbar.make(
                            activity.mBinding.shakeOpenAppView,
                            ContextCompat.getString(activity, R.string.text_sensor),
                            Snackbar.LENGTH_SHORT
                        ).setBackgroundTint(activity.getColor(R.color.material_indigo))
                            .setTextColor(activity.getColor(R.color.white)).show()
                    }
                }
            }
            6 -> {
                // Counting and timing work as in case 0, but the destination is SettingActivity
                // and there is no network check on either path.
                if (ActivityHelper.isAppStoreDownloaded(activity.applicationContext)) {
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().apply {
                        putInt("InterstitialAdsShowCount", a_2.d(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "InterstitialAdsShowCount", 0, 1))
                        commit()
                    }
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - activity.lastPromptTime >= activity.promptDelayMillis) {
                        ActivityHelper.showLockDialog(activity)
                        // Case 6 passes 0 to HomeRunnable where case 0 passes 1; the tap time and
                        // the 2000 ms delay are the same.
                        Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(activity, currentTime, 0), 2000)
                    } else {
                        activity.startActivity(Intent(activity, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    }
                } else {
                    activity.startActivity(Intent(activity, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
            }
            7 -> {
                // Both extras, isLockScreenOs and isSelectAppOne, are sent as false.
                val intent = Intent(activity, SelectAppActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("isLockScreenOs", false)
                    putExtra("isSelectAppOne", false)
                }
                // The screen opens through activity.launcher instead of startActivity, so any
                // result is handled by that launcher rather than by this listener.
                activity.launcher.launch(intent)
            }
            8 -> {
                // The alarm list needs no SIM, sensor or device admin; its gates are brand,
                // overlay, autostart and battery.
                if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                    try {
                        activity.autostartState = AutostartChecker(activity).autoStartState
                    } catch (_: Exception) {
                    }
                    // Alarms use the same Xiaomi gate as SOS: both request codes must pass ScreenHelper.isAppOpAllowed
                    // and overlay permission must be granted.
                    if (ScreenHelper.isAppOpAllowed(activity, activity.lockRequestCode) && ScreenHelper.isAppOpAllowed(
                            activity, activity.unlockRequestCode
                        ) && Settings.canDrawOverlays(activity)
                    ) {
                        if (activity.autostartState == State.ENABLED) {
                            if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsBatteryRestrictions", false)) {
                                // Alarms have one more gate than the services. With the battery
                                // flag true, AlarmListActivity opens only if battery optimization
                                // is already ignored. Otherwise requestIgnoreBatteryOptimization
                                // runs, and the list does not open on this tap.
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
                    // For other brands, overlay permission alone stands in for the app-op checks
                    // before the autostart flag is read.
                    if (Settings.canDrawOverlays(activity)) {
                        if (a_2.A(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE), "edit(...)", "IsAutoStart", false)) {
                            // A true IsAutoStart result leads to the same battery-optimization
                            // check as on the brand path.
                            if (activity.isBatteryOptimizationIgnored()) {
                                activity.startActivity(Intent(activity, AlarmListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                            } else {
                                activity.requestIgnoreBatteryOptimization()
                            }
                        } else {
                            // When "IsAutoStart" is unset and isAutoStartPermissionAvailable(activity) is false, the
                            // flow still reaches the battery optimization check, as if the flag
                            // were set.
                            if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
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
            9 -> {
                // The wallpaper screen needs an active Wi-Fi or mobile network, judged the same
                // way as in case 0.
                val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                    activity.startActivity(Intent(activity, ChangeWallpaperActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                } else {
                    // The message is again anchored on shakeLockAnimation, whichever button was
                    // tapped.
                    Snackbar.make(activity.mBinding.shakeLockAnimation, ContextCompat.getString(activity, R.string.err_no_internet), Snackbar.LENGTH_SHORT).setBackgroundTint(activity.getColor(R.color.material_indigo)).setTextColor(activity.getColor(R.color.white)).show()
                }
            }
            // Ids 10 and 11, and every unlisted id through else, do the same thing: they open
            // SettingActivity with isScroll set to true. Case 6 also opens SettingActivity but
            // sends no extra.
            10 -> {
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
