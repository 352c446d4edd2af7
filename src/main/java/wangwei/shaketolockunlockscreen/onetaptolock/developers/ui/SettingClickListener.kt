/*
 * Carries out every tap on the settings screen through one listener whose integer action, fixed at
 * construction, picks a branch in onClick. Toggle branches flip a view's selected state in the
 * activity's binding and store it in the SharedPreferences file named after the package, which
 * other branches read back. Navigation branches open other screens. Action 10 starts or stops
 * ShakeVolumeChangeService after checking the device's sensor, autostart and battery settings. It
 * shows Snackbars whose buttons are new instances of this class with actions 11 to 13, and those
 * post SettingActionRunnable codes onto the settings layout.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.judemanutd.autostarter.AutoStartPermissionHelper
import androidx.core.content.ContextCompat
import app.util.ActivityHelper
import xyz.kumaraswamy.autostart.Autostart as AutostartChecker
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService
import com.google.android.material.snackbar.Snackbar
import xyz.kumaraswamy.autostart.Autostart

/**
 * One instance is made per clickable view or Snackbar button, each with its own action. The same
 * SettingActivity is reached through apply so that binding fields, state and helper methods
 * resolve against it.
 */
class SettingClickListener(
    val activity: SettingActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * Runs the branch whose number matches action, checking the values in order from 0 to 19. Any
     * other value, including negatives, falls through to the share branch at the end. The View
     * argument is never read, so a null v makes no difference.
     */
    override fun onClick(v: View?) {
        // Action 0 only opens the activity's info dialog, and action 1 only runs its battery
        // restriction check; this listener keeps no state of its own for either.
        if (action == 0) {
            activity.apply {
                showInfoDialog()
            }
        } else if (action == 1) {
            activity.apply {
                checkBatteryRestrictions()
            }
        } else if (action == 2) {
            activity.apply {
                // Flipping isSelected first and then storing that same value keeps the stored flag
                // equal to what the toggle shows; selected false becomes true and is saved as
                // true.
                mBinding.lockSoundToggle.isSelected = !mBinding.lockSoundToggle.isSelected
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("isScreenLockSound", mBinding.lockSoundToggle.isSelected)
                // commit writes synchronously and its boolean result is not read, so the flag is
                // already saved when onClick returns.
                editor.commit()
            }
        } else if (action == 3) {
            activity.apply {
                val intent = Intent(activity, SelectLockSoundActivity::class.java)
                // SINGLE_TOP means that if the target activity is already on top of the task, it
                // is reused rather than stacked a second time; each navigation branch below uses
                // the same flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        } else if (action == 4) {
            // Same flip-and-save pattern as action 2, under the key isScreenLockVibrate.
            activity.apply {
                mBinding.lockVibrateToggle.isSelected = !mBinding.lockVibrateToggle.isSelected
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("isScreenLockVibrate", mBinding.lockVibrateToggle.isSelected)
                editor.commit()
            }
        } else if (action == 5) {
            // The video screen opens only when a network is active and its type is Wi-Fi or
            // mobile. Any other type, or no active network, shows the Snackbar instead.
            activity.apply {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)) {
                    val intent = Intent(activity, VideoInstructionsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                } else {
                    val bar = Snackbar.make(mBinding.videoInstructionsLayout, ContextCompat.getString(this, R.string.app_str13), Snackbar.LENGTH_SHORT)
                    bar.setBackgroundTint(getColor(R.color.admin_success))
                    bar.setTextColor(getColor(R.color.white))
                    bar.show()
                }
            }
        } else if (action == 6) {
            activity.apply {
                val intent = Intent(activity, LockPatternVibrateActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        } else if (action == 7) {
            activity.apply {
                val intent = Intent(activity, SOSSettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        } else if (action == 8) {
            activity.apply {
                // Same flip-and-save pattern as action 2, under the key isScreenLockFlash.
                mBinding.lockFlashToggle.isSelected = !mBinding.lockFlashToggle.isSelected
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putBoolean("isScreenLockFlash", mBinding.lockFlashToggle.isSelected)
                editor.commit()
            }
        } else if (action == 9) {
            // Shows the lock dialog now and schedules SettingActionRunnable with code 0 on the
            // main looper 2000 ms later. The dialog is already shown when that runnable runs.
            ActivityHelper.showLockDialog(activity)
            Handler(
                Looper.getMainLooper()
            ).postDelayed(SettingActionRunnable(activity, 0), 2000)
        } else if (action == 10) {
            activity.apply {
                // A selected toggle means the feature is on, so this tap turns it off by clearing
                // the selection and stopping the service. No preference is written on this path.
                if (mBinding.shakeVolumeToggle.isSelected) {
                    mBinding.shakeVolumeToggle.isSelected = false
                    stopService(Intent(activity, ShakeVolumeChangeService::class.java))
                } else {
                    val mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    // Without an accelerometer, the toggle stays unselected and only the message
                    // Snackbar below is shown.
                    if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                        // The toggle is marked selected before the checks below. On the paths that
                        // only call showInfoDialog or checkBatteryRestrictions, it therefore stays
                        // selected without the service being started.
                        mBinding.shakeVolumeToggle.isSelected = true
                        // Only devices whose brand string, uppercased, equals this exact value
                        // take the autostart-state path. Every other brand uses the IsAutoStart
                        // preference path further down.
                        if (Build.BRAND.uppercase() == "XIAOMI") {
                            try {
                                // If getAutoStartState throws, the exception is dropped and state
                                // keeps its earlier value, which the comparison below then uses.
                                state = AutostartChecker(activity).getAutoStartState()
                            } catch (e: Exception) {
                            }
                            if (state == Autostart.State.ENABLED) {
                                val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                val editor = sharedPreferences.edit()

                                // Each starting path below runs in this order: show the Snackbar,
                                // disable the toggle, start the service, then post a delayed
                                // runnable. They differ only in the Snackbar button's action (11,
                                // 12 or 13) and the runnable code (1, 2 or 4).
                                if (sharedPreferences.getBoolean("IsBatteryRestrictions", false)) {
                                    val bar = Snackbar.make(
                                        mBinding.shakeVolumeToggle, ContextCompat.getString(activity, R.string.app_str9), Snackbar.LENGTH_LONG
                                    )
                                    bar.setBackgroundTint(getColor(R.color.admin_success))
                                    bar.setActionTextColor(getColor(R.color.white))
                                    bar.setTextColor(getColor(R.color.white))
                                    bar.setAction(ContextCompat.getString(activity, R.string.app_str44), SettingClickListener(activity, 11))
                                    bar.show()

                                    // Disabling the toggle blocks further taps on it. This
                                    // listener never enables it again.
                                    mBinding.shakeVolumeToggle.isEnabled = false
                                    // The start call depends on the API level. Level 34 and above
                                    // uses plain startService, levels 26 to 33 use
                                    // ContextCompat.startForegroundService, and older levels use
                                    // startService. A level 30 device, for example, takes the
                                    // middle branch.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                        startService(
                                            Intent(
                                                activity,
                                                ShakeVolumeChangeService::class.java
                                            )
                                        )
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        val intent =
                                            Intent(activity, ShakeVolumeChangeService::class.java)
                                        ContextCompat.startForegroundService(activity, intent)
                                    } else {
                                        startService(Intent(activity, ShakeVolumeChangeService::class.java))
                                    }
                                    Handler(
                                        Looper.getMainLooper()
                                    ).postDelayed(SettingActionRunnable(activity, 1), 2000)
                                } else {
                                    // Autostart is enabled but IsBatteryRestrictions has not been
                                    // set to true, so the battery check runs instead of starting
                                    // the service.
                                    checkBatteryRestrictions()
                                }
                            } else {
                                // Autostart is not in the enabled state, so the info dialog is
                                // shown instead of starting the service.
                                showInfoDialog()
                            }
                        } else {
                            val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                            val editor = sharedPreferences.edit()

                            // When IsAutoStart is already true, the service starts right away and
                            // the Snackbar button uses action 12.
                            if (sharedPreferences.getBoolean("IsAutoStart", false)) {
                                val bar = Snackbar.make(
                                    mBinding.shakeVolumeToggle, ContextCompat.getString(activity, R.string.app_str9), Snackbar.LENGTH_LONG
                                )
                                bar.setBackgroundTint(getColor(R.color.admin_success))
                                bar.setActionTextColor(getColor(R.color.white))
                                bar.setTextColor(getColor(R.color.white))
                                bar.setAction(ContextCompat.getString(activity, R.string.app_str44), SettingClickListener(activity, 12))
                                bar.show()

                                mBinding.shakeVolumeToggle.isEnabled = false
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    startService(
                                        Intent(
                                            activity,
                                            ShakeVolumeChangeService::class.java
                                        )
                                    )
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ContextCompat.startForegroundService(activity, Intent(activity, ShakeVolumeChangeService::class.java))
                                } else {
                                    startService(Intent(activity, ShakeVolumeChangeService::class.java))
                                }
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed(SettingActionRunnable(activity, 2), 2000)
                            } else if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
                                showInfoDialog()
                            } else {
                                val bar = Snackbar.make(
                                    mBinding.shakeVolumeToggle, ContextCompat.getString(activity, R.string.app_str9), Snackbar.LENGTH_LONG
                                )
                                bar.setBackgroundTint(getColor(R.color.admin_success))
                                bar.setActionTextColor(getColor(R.color.white))
                                bar.setTextColor(getColor(R.color.white))
                                bar.setAction(ContextCompat.getString(activity, R.string.app_str44), SettingClickListener(activity, 13))
                                bar.show()

                                mBinding.shakeVolumeToggle.isEnabled = false
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    startService(
                                        Intent(
                                            activity,
                                            ShakeVolumeChangeService::class.java
                                        )
                                    )
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    ContextCompat.startForegroundService(activity, Intent(activity, ShakeVolumeChangeService::class.java))
                                } else {
                                    startService(
                                        Intent(activity, ShakeVolumeChangeService::class.java)
                                    )
                                }
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed(SettingActionRunnable(activity, 4), 2000)
                            }
                        }
                    } else {
                        // This message appears when the default accelerometer is null.
                        val bar = Snackbar.make(
                            mBinding.shakeVolumeToggle,
                            getString(R.string.app_str41),
                            Snackbar.LENGTH_SHORT
                        )
                        bar.setBackgroundTint(getColor(R.color.admin_success))
                        bar.setTextColor(getColor(R.color.white))
                        bar.show()
                    }
                }

                // Runs after every action 10 path, whether the toggle was turned off, turned on,
                // or left unselected for lack of a sensor. It passes the toggle's final selected
                // state.
                updateVolumeChangeType(mBinding.shakeVolumeToggle.isSelected)
            }
        } else if (action == 11) {
            // Actions 11 to 13 come only from the Snackbar buttons built above. Each posts
            // SettingActionRunnable with code 5, 6 or 7 to the settings layout's message queue
            // instead of running it inside the click.
            activity.apply {
                val changeHandlerRunnable = SettingActionRunnable(activity, 5)
                mBinding.settingsLayout.post(changeHandlerRunnable)
            }
        } else if (action == 12) {
            activity.apply {
                val changeHandlerRunnable = SettingActionRunnable(activity, 6)
                mBinding.settingsLayout.post(changeHandlerRunnable)
            }
        } else if (action == 13) {
            activity.apply {
                val changeHandlerRunnable = SettingActionRunnable(activity, 7)
                mBinding.settingsLayout.post(changeHandlerRunnable)
            }
        } else if (action == 14) {
            activity.apply {
                // The volume direction can be chosen only while the shake toggle is selected;
                // otherwise a Snackbar is shown and nothing is stored.
                if (mBinding.shakeVolumeToggle.isSelected) {
                    // Up gets the selected background and white text while down is reset. Action
                    // 15 mirrors this exactly, so at most one of the two looks selected.
                    mBinding.volumeUpText.setBackgroundResource(R.drawable.selected_volume_bg)
                    mBinding.volumeDownText.setBackgroundResource(R.drawable.un_selected_volume_bg)
                    mBinding.volumeUpText.setTextColor(getColor(R.color.white))
                    mBinding.volumeDownText.setTextColor(getColor(R.color.app_txt))
                    val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    // Stores the choice as the string UpVolume under VolumeChangeType; action 15
                    // writes DownVolume to the same key, so the later tap wins.
                    editor.putString("VolumeChangeType", "UpVolume")
                    editor.commit()
                } else {
                    val bar = Snackbar.make(
                        mBinding.volumeUpText, getString(R.string.app_str64), Snackbar.LENGTH_SHORT
                    )
                    bar.setBackgroundTint(getColor(R.color.admin_success))
                    bar.setTextColor(getColor(R.color.white))
                    bar.show()
                }
            }
        } else if (action == 15) {
            activity.apply {
                if (mBinding.shakeVolumeToggle.isSelected) {
                    mBinding.volumeUpText.setBackgroundResource(R.drawable.un_selected_volume_bg)
                    mBinding.volumeDownText.setBackgroundResource(R.drawable.selected_volume_bg)
                    mBinding.volumeUpText.setTextColor(getColor(R.color.app_txt))
                    mBinding.volumeDownText.setTextColor(getColor(R.color.white))
                    val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putString("VolumeChangeType", "DownVolume")
                    editor.commit()
                } else {
                    val bar = Snackbar.make(
                        mBinding.volumeUpText, getString(R.string.app_str64), Snackbar.LENGTH_SHORT
                    )
                    bar.setBackgroundTint(getColor(R.color.admin_success))
                    bar.setTextColor(getColor(R.color.white))
                    bar.show()
                }
            }
        } else if (action == 16) {
            activity.apply {
                val intent = Intent(activity, IntroductionActivity::class.java)
                // isEnter is passed as false to the introduction screen when it is opened from
                // settings.
                intent.putExtra("isEnter", false)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        } else if (action == 17) {
            activity.apply {
                val intent = Intent(activity, UninstallAppInfoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        } else if (action == 18) {
            try {
                // Any exception from parsing the privacy policy address or from starting the view
                // intent is caught and dropped, so a device with no app able to open it simply
                // does nothing.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.privacyPolicyUrl))
                activity.startActivity(intent)
            } catch (e: java.lang.Exception) {

            }
        } else if (action == 19) {
            ActivityHelper.openAppStore(activity)
        } else {
            // The fallback branch shares a plain-text message whose store link is built from this
            // app's packageName.
            activity.apply {
                try {
                    val sm = Intent(Intent.ACTION_SEND)
                    sm.setType("text/plain")
                    sm.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_str15))
                    // trimIndent removes the blank first and last lines, then drops one leading
                    // space from each remaining line, because one space is the smallest indent
                    // among the text lines.
                    val smg = "\n            \n Download Free App From Play Store\n\n https://play.google.com/store/apps/details?id=$packageName\n            \n            \n            ".trimIndent()
                    sm.putExtra(Intent.EXTRA_TEXT, smg)
                    // createChooser always shows an app picker titled Select From, even if the
                    // user has set a default for ACTION_SEND.
                    activity.startActivity(Intent.createChooser(sm, "Select From"))
                } catch (e: java.lang.Exception) {
                    // The exception is only turned into a string and discarded, so a failed share
                    // leaves no visible result.
                    e.toString()
                }
            }
        }
    }
}
