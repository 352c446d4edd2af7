/*
 * Responds to a button click in a HomeActivity dialog by running the action chosen by an integer
 * mode, which is fixed when the listener is built. Every branch dismisses the dialog first. A
 * branch may then finish the activity, set a boolean flag in the private preferences named after
 * the package, or open a system or vendor settings screen. Some branches also start the popup
 * suggestion activity with an IS_POPUP_SWITCH extra, whose value differs by branch.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.judemanutd.autostarter.AutoStartPermissionHelper
import app.util.ScreenHelper
import com.waseemsabir.betterypermissionhelper.BatteryPermissionHelper
import java.util.Locale
import app.util.ActivityHelper
import androidx.appcompat.app.AlertDialog

class HomeDialogClickListener : View.OnClickListener {
    private val dialog: AlertDialog
    private val activity: HomeActivity
    /**
     * Selects the onClick branch. Values 0 to 7 each have their own action, and any other value,
     * negatives included, dismisses the dialog and removes the whole task.
     */
    private val mode: Int

    /**
     * This constructor always sets mode 4, the branch that requests battery permission and opens
     * the suggestion screen.
     */
    constructor(dialog: AlertDialog, activity: HomeActivity, batteryRestrictionChecker: BatteryPermissionHelper) {
        this.dialog = dialog
        this.activity = activity
        mode = 4
    }

    /**
     * The mode is stored as given, so values outside 0 to 7 fall through to the else branch.
     */
    constructor(dialog: AlertDialog, activity: HomeActivity, mode: Int) {
        this.dialog = dialog
        this.activity = activity
        this.mode = mode
    }

    override fun onClick(view: View?) {
        when (mode) {
            // Mode 0 closes the dialog and then finishes the hosting activity, leaving the task in
            // place.
            0 -> {
                dialog.dismiss()
                activity.finish()
            }

            1 -> {
                dialog.dismiss()
                val appSharedPrefsEditor =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                // Mode 1 only sets the flag. commit writes synchronously, so the value is stored
                // before onClick returns.
                appSharedPrefsEditor.putBoolean("IsAutoStart", true).commit()
            }
            2 -> {
                dialog.dismiss()
                val appSharedPrefsEditor =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                // The flag is committed before any permission screen is opened, so it is stored
                // even if the user backs out of those screens.
                appSharedPrefsEditor.putBoolean("IsAutoStart", true).commit()
                AutoStartPermissionHelper.getInstance().getAutoStartPermission(activity)
                // Uppercasing with Locale.ROOT keeps the match independent of the device language,
                // such as the Turkish dotted and dotless i. Only the matching brand gets the extra
                // suggestion screen with switch value 1.
                if (Build.BRAND.uppercase(Locale.ROOT).equals("XIAOMI")) {
                    val myIntent = Intent(
                        activity,
                        XiaomiPopupSuggestionActivity::class.java
                    )
                    myIntent.putExtra("IS_POPUP_SWITCH", 1)
                    // With SINGLE_TOP, if the suggestion activity is already on top it is reused
                    // rather than stacked a second time.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(myIntent)
                }
            }

            // Mode 3 only sets the battery flag and opens no screen.
            3 -> {
                dialog.dismiss()
                val appSharedPrefsEditor =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                appSharedPrefsEditor.putBoolean("IsBatteryRestrictions", true).commit()
            }
            4 -> {
                dialog.dismiss()
                val appSharedPrefsEditor =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                appSharedPrefsEditor.putBoolean("IsBatteryRestrictions", true).commit()
                // Unlike mode 2, no brand check guards the suggestion screen here, so it opens on
                // every device, with switch value 3.
                BatteryPermissionHelper.getInstance().getPermission(activity, true, true)

                val myIntent = Intent(
                    activity,
                    XiaomiPopupSuggestionActivity::class.java
                )
                myIntent.putExtra("IS_POPUP_SWITCH", 3)
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(myIntent)
            }

            5 -> {
                dialog.dismiss()
                if (ScreenHelper.brand().equals("XIAOMI")) {
                    // The overlay check runs only when both app-ops, for the lock and the unlock
                    // request codes, are allowed. If either is denied, the vendor permission
                    // editor and the suggestion screen (switch value 0) open instead, and the
                    // overlay check is skipped for this click.
                    if (ScreenHelper.isAppOpAllowed(activity, activity.lockRequestCode)
                        && ScreenHelper.isAppOpAllowed(activity, activity.unlockRequestCode)
                    ) {
                        if (!Settings.canDrawOverlays(activity)) {
                            ScreenHelper.openOverlaySettings(activity, activity.mBinding.anchorView)
                        }
                    } else {
                        // Open the MIUI permission editor for this app
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        intent.setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                        )
                        intent.putExtra("extra_pkgname", activity.packageName)
                        // The editor's result returns to the activity's onActivityResult under the
                        // request code locationPriority.
                        activity.startActivityForResult(
                            intent,
                            activity.locationPriority
                        )

                        val myIntent = Intent(
                            activity,
                            XiaomiPopupSuggestionActivity::class.java
                        )
                        myIntent.putExtra("IS_POPUP_SWITCH", 0)
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(myIntent)
                    }
                } else {
                    // Other brands skip the app-op checks and only need overlay permission. The
                    // settings screen opens only while that permission is missing.
                    if (!Settings.canDrawOverlays(activity)) {
                        ScreenHelper.openOverlaySettings(activity, activity.mBinding.anchorView)
                    }
                }
            }

            6 -> {
                dialog.dismiss()
                try {
                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    // The activity's own component is passed as the admin component, and the
                    // outcome returns to onActivityResult with request code 102.
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.component)
                    intent.putExtra(
                        DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                        "Click Activate to On/Off device"
                    )
                    activity.startActivityForResult(
                        intent,
                        102
                    )
                } catch (e: Exception) {
                }
            }
            7 -> {
                dialog.dismiss()
                // Mode 7 hands the store launch to ActivityHelper.
                ActivityHelper.openAppStore(activity)
            }

            else -> {
                dialog.dismiss()
                // finishAndRemoveTask finishes every activity in the task and removes the task
                // from recents, which goes further than the plain finish in mode 0.
                activity.finishAndRemoveTask()
            }
        }
    }
}
