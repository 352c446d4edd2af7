/*
 * Handles clicks on the set-wallpaper screen, choosing the action by the id given at construction:
 * 0 closes the activity, 1 applies the wallpaper, 2 toggles the interval options panel, and 3, 4,
 * 5 or any other id picks interval type 1 to 4. For id 1 in auto-change mode, it checks the
 * interval field and saves the interval and its type to the package-named SharedPreferences. It
 * then clears the current wallpaper, leaves only AutoChangeWallpaperService enabled and opens the
 * system live-wallpaper picker for it. Otherwise it gates the switch to a live wallpaper on
 * autostart and battery-restriction checks. It reads and writes SetWallpaperActivity's state
 * fields and calls back into switchToLiveWallpaper and showDialog.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Locale

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService

import xyz.kumaraswamy.autostart.Autostart

import com.judemanutd.autostarter.AutoStartPermissionHelper

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import xyz.kumaraswamy.autostart.Autostart as AutostartChecker
import com.waseemsabir.betterypermissionhelper.BatteryPermissionHelper
import dialogs.BatteryRestrictionDialogBinding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

class SetWallpaperClickListener(
    val activity: SetWallpaperActivity,
    val id: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                activity.finish()
            }
            1 -> {
                if (activity.isAutoChangeLaunch) {
                    // An empty field shows a red snackbar and returns before anything is saved or
                    // any service or component is touched.
                    if ((activity.mBinding.intervalInput as EditText).text.toString().length == 0) {
                        val autoChangeWallpaperTxt = ContextCompat.getString(
                            activity,
                            R.string.auto_change_wallpaper_error
                        )
                        val messageBar = Snackbar.make(
                            activity.mBinding.headerText as TextView,
                            autoChangeWallpaperTxt,
                            Snackbar.LENGTH_SHORT
                        )
                        messageBar.setBackgroundTint(activity.getColor(R.color.error_red))
                        messageBar.setTextColor(activity.getColor(R.color.white))
                        messageBar.show()
                        return
                    }
                    // The shake-driven service is stopped before the new settings are written.
                    val autoChangeWallpaper = Intent(activity, ShakeToChangeWallpaperService::class.java)
                    activity.stopService(autoChangeWallpaper)
                    val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    val pre_edit = prefs.edit()
                    // The same text checked above is parsed, so an entry of "15" is stored as 15.
                    pre_edit.putInt(
                        "AutoChangeWallpaperInterval",
                        Integer.parseInt((activity.mBinding.intervalInput as EditText).text.toString())
                    )
                    pre_edit.commit()

                    val prefs1 = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    val pre_edit1 = prefs1.edit()
                    // intervalType is 1 to 4, set by the ids 3, 4, 5 and the default branch below.
                    pre_edit1.putInt("AutoChangeWallpaperIntervalType", activity.intervalType)
                    pre_edit1.commit()
                    WallpaperManager.getInstance(activity).clear()
                    val nameShake = ComponentName(activity, MyWallpaperService::class.java)
                    activity.packageManager.setComponentEnabledSetting(
                        nameShake,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                    // AutoChangeWallpaperService is disabled here and enabled again just below, so
                    // it ends enabled while MyWallpaperService stays disabled.
                    val namePic = ComponentName(activity, AutoChangeWallpaperService::class.java)
                    activity.packageManager.setComponentEnabledSetting(
                        namePic,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                    val name = ComponentName(activity, AutoChangeWallpaperService::class.java)
                    activity.packageManager.setComponentEnabledSetting(
                        name,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )

                    // This intent opens the system preview for this specific service; the activity
                    // finishes right after starting it, without waiting for a result.
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(activity, AutoChangeWallpaperService::class.java)
                    )
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // Uppercasing with Locale.ROOT keeps the brand comparison independent of the
                    // device language.
                    val brand = Build.BRAND.uppercase(Locale.ROOT)
                    if (brand == "XIAOMI") {
                        // If reading the autostart state throws, the exception is dropped and
                        // autostartState keeps whatever value the activity already held.
                        try {
                            activity.autostartState = AutostartChecker(activity).autoStartState
                        } catch (e: Exception) {
                        }
                        if (activity.autostartState == Autostart.State.ENABLED) {
                            val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                            val pre_edit = prefs.edit()
                            // When the flag is already true, the battery dialog is skipped and the
                            // switch happens at once.
                            if (prefs.getBoolean("IsBatteryRestrictions", false)) {
                                activity.switchToLiveWallpaper()
                            } else {
                                val batteryChecker = BatteryPermissionHelper.getInstance()
                                if (batteryChecker.isBatterySaverPermissionAvailable(activity)) {
                                    // The dialog cannot be cancelled, so it closes only through
                                    // its buttons: close gets mode 0 and settings gets the
                                    // BatteryPermissionHelper instance.
                                    val binding = BatteryRestrictionDialogBinding.inflate(activity.layoutInflater)
                                    val mBuilder = DialogBuilder(activity)
                                    val dialog = mBuilder.create()
                                    dialog.setCancelable(false)
                                    val window = dialog.window
                                    // A transparent window background lets the inflated layout's
                                    // own shape show through.
                                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.setView(binding.root, 10, 0, 10, 0)
                                    dialog.show()
                                    binding.closeButton.setOnClickListener(SetWallpaperRestrictionDialogClickListener(dialog, activity, 0))
                                    binding.settingsButton.setOnClickListener(
                                        SetWallpaperRestrictionDialogClickListener(
                                            dialog,
                                            activity,
                                            batteryChecker
                                        )
                                    )
                                } else {
                                    // With no battery-saver setting available, the flag is saved
                                    // as true so later clicks skip this check, and then the switch
                                    // proceeds.
                                    val prefs1 = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                                    val pre_edit1 = prefs1.edit()
                                    pre_edit1.putBoolean("IsBatteryRestrictions", true)
                                    pre_edit1.commit()
                                    activity.switchToLiveWallpaper()
                                }
                            }
                        } else {
                            // Any autostart state other than ENABLED shows the activity's dialog
                            // instead of switching.
                            activity.showDialog()
                        }
                    } else {
                        val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        val pre_edit = prefs.edit()
                        // On other brands, a stored IsAutoStart of true switches straight away.
                        // Otherwise the dialog appears only where the autostart helper reports a
                        // settings screen, and devices without one switch directly.
                        if (prefs.getBoolean("IsAutoStart", false)) {
                            activity.switchToLiveWallpaper()
                        } else if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(activity)) {
                            activity.showDialog()
                        } else {
                            activity.switchToLiveWallpaper()
                        }
                    }
                }
            }
            // Flips the interval panel between VISIBLE and GONE.
            2 -> if ((activity.mBinding.intervalOptions as LinearLayout).visibility == View.VISIBLE) {
                (activity.mBinding.intervalOptions as LinearLayout).visibility = View.GONE
            } else {
                (activity.mBinding.intervalOptions as LinearLayout).visibility = View.VISIBLE
            }
            3 -> {

                (this.activity.mBinding.intervalOptions as LinearLayout).visibility = View.GONE
                // Each interval choice hides the panel, sets intervalType and then calls
                // updateStepColors.
                activity.intervalType = 1

                this.activity.updateStepColors()
            }
            4 -> {
                (activity.mBinding.intervalOptions as LinearLayout).visibility = View.GONE
                activity.intervalType = 2
                this.activity.updateStepColors()
            }
            5 -> {
                (activity.mBinding.intervalOptions as LinearLayout).visibility = View.GONE
                activity.intervalType = 3
                this.activity.updateStepColors()
            }
            else -> {
                (this.activity.mBinding.intervalOptions as LinearLayout).visibility = View.GONE
                // Any id outside 0 to 5 maps to interval type 4.
                activity.intervalType = 4
                this.activity.updateStepColors()
            }
        }
    }
}
