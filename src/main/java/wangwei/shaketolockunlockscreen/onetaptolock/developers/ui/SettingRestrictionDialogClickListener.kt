/*
 * Carries out the two buttons of SettingActivity's restriction dialogs, and action is the kind the
 * activity passes for each button. Every action dismisses the dialog and commits a flag to the
 * package-named preferences: 0 and 1 set IsBatteryRestrictions, and 2 and above set IsAutoStart.
 * Actions 0 and 2, which the activity gives to its later buttons, stop there. Action 1 asks the
 * battery helper for the permission and opens XiaomiPopupSuggestionActivity with switch 3. Actions
 * above 2 ask for autostart and open the popup with switch 2 on Xiaomi-brand phones only.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.judemanutd.autostarter.AutoStartPermissionHelper
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import com.waseemsabir.betterypermissionhelper.BatteryPermissionHelper

class SettingRestrictionDialogClickListener(
    private val dialog: AlertDialog,
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * The checker argument is not kept; this form always builds action 1.
     */
    constructor(
        dialog: AlertDialog, activity: SettingActivity,
        checker: BatteryPermissionHelper
    ) : this(dialog, activity, 1)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                val AutoStartPref =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditor = AutoStartPref.edit()
                prefsEditor.putBoolean("IsBatteryRestrictions", true)
                prefsEditor.commit()
            }

            1 -> {
                dialog.dismiss()
                val AutoStartPref =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditor = AutoStartPref.edit()
                prefsEditor.putBoolean("IsBatteryRestrictions", true)
                prefsEditor.commit()

                // The flag is committed before the permission request, so it is stored even if the
                // request takes the user out of the app; SINGLE_TOP avoids stacking a second popup
                // when one is already on top.
                BatteryPermissionHelper.getInstance().getPermission(activity, true, true)
                val xiaomi = Intent(activity, XiaomiPopupSuggestionActivity::class.java)
                xiaomi.putExtra("IS_POPUP_SWITCH", 3)
                xiaomi.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(xiaomi)
            }

            2 -> {
                dialog.dismiss()
                val AutoStartPref =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditor = AutoStartPref.edit()
                prefsEditor.putBoolean("IsAutoStart", true)
                prefsEditor.commit()
            }

            else -> {
                dialog.dismiss()
                val AutoStartPref =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditors = AutoStartPref.edit()
                prefsEditors.putBoolean("IsAutoStart", true)
                prefsEditors.commit()
                AutoStartPermissionHelper.getInstance().getAutoStartPermission(activity)
                // Locale.ROOT makes the match independent of the phone's language: in a Turkish
                // locale, a locale-aware uppercase of xiaomi would turn the i's into dotted İ and
                // fail the comparison.
                if (Build.BRAND.uppercase(Locale.ROOT) == "XIAOMI") {
                    val intentPopup = Intent(activity, XiaomiPopupSuggestionActivity::class.java)
                    intentPopup.putExtra("IS_POPUP_SWITCH", 2)
                    intentPopup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intentPopup)
                }
            }
        }
    }
}
