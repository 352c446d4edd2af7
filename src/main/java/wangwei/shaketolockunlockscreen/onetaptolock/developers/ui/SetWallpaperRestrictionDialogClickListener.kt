/*
 * Carries out the buttons of SetWallpaperActivity's restriction dialogs, and type decides what a
 * tap does. Every type dismisses the dialog and then commits a flag to the preferences file named
 * after the package. Types 0 and 1 set IsBatteryRestrictions, and 2 and above set IsAutoStart.
 * Types 0 and 2 stop there. Type 1 asks the battery helper for the permission and opens
 * XiaomiPopupSuggestionActivity with switch code 3. Types above 2 ask for autostart and, on
 * Xiaomi-brand phones only, open the popup with code 2.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.judemanutd.autostarter.AutoStartPermissionHelper
import androidx.appcompat.app.AlertDialog
import com.waseemsabir.betterypermissionhelper.BatteryPermissionHelper

class SetWallpaperRestrictionDialogClickListener(
    private val dialog: AlertDialog,
    private val activity: SetWallpaperActivity,
    private val type: Int
) : View.OnClickListener {

    // The checker is not kept; this form always handles the battery restriction request
    constructor(
        dialog: AlertDialog,
        activity: SetWallpaperActivity,
        checker: BatteryPermissionHelper
    ) : this(dialog, activity, 1)

    override fun onClick(view: View) {
        when (type) {
            0    -> startSettings()
            1    -> requestBatteryRestrictions()
            2    -> requestAutoStart(plainVendor = true)
            else -> requestAutoStart(plainVendor = false)
        }
    }

    /**
     * Records the battery flag without requesting anything; commit writes it before the method
     * returns.
     */
    private fun startSettings() {
        dialog.dismiss()
        val p = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        p.edit().apply {
            putBoolean("IsBatteryRestrictions", true)
            commit()
        }
    }

    private fun requestBatteryRestrictions() {
        dialog.dismiss()
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .edit().apply {
                putBoolean("IsBatteryRestrictions", true)
                commit()
            }
        // The permission request comes after the flag is committed, so the flag is already stored
        // when the request runs; SINGLE_TOP stops a second popup copy from opening when one is
        // already on top.
        BatteryPermissionHelper.getInstance().getPermission(activity, true, true)
        activity.startActivity(
            Intent(activity, XiaomiPopupSuggestionActivity::class.java)
                .apply {
                    putExtra("IS_POPUP_SWITCH", 3)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }
        )
    }

    private fun requestAutoStart(plainVendor: Boolean) {
        dialog.dismiss()
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .edit().apply {
                putBoolean("IsAutoStart", true)
                commit()
            }

        // Type 2 ends after setting the flag; only types 3 and above reach the autostart request.
        if (!plainVendor) {
            AutoStartPermissionHelper.getInstance().getAutoStartPermission(activity)

            // Kotlin's uppercase() without a locale argument is locale-independent, so a brand of
            // xiaomi or Xiaomi both match.
            if (Build.BRAND.uppercase() == "XIAOMI")
                activity.startActivity(
                    Intent(activity, XiaomiPopupSuggestionActivity::class.java)
                        .apply {
                            putExtra("IS_POPUP_SWITCH", 2)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                )
        }
    }
}
