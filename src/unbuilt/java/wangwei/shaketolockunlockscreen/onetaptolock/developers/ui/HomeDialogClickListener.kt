package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.B_2
import com.google.android.gms.internal.mlkit_vision_common.C_2
import O5.AutoStartHelper
import O5.BatteryRestrictionChecker
import java.util.Locale

class HomeDialogClickListener : View.OnClickListener {
    private val dialog: AlarmDialog
    private val activity: HomeActivity
    private val mode: Int

    constructor(dialog: AlarmDialog, activity: HomeActivity, batteryRestrictionChecker: BatteryRestrictionChecker) {
        this.dialog = dialog
        this.activity = activity
        mode = 4
    }


    override fun onClick(view: View?) {
        when (mode) {

            2 -> {
                dialog.dismiss()
                val appSharedPrefsEditor1 =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                appSharedPrefsEditor1.putBoolean("IsAutoStart", true).commit()
                AutoStartHelper.requestAutoStart(B_2.a(), activity)
                if (Build.BRAND.uppercase(Locale.ROOT).equals("XIAOMI")) {
                    val myIntent = Intent(
                        activity,
                        XiaomiPopupSuggestionActivity::class.java
                    )
                    myIntent.putExtra("IS_POPUP_SWITCH", 1)
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(myIntent)
                }
            }


            4 -> {
                dialog.dismiss()
                val appSharedPrefsEditor2 =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                appSharedPrefsEditor2.putBoolean("IsBatteryRestrictions", true).commit()
                BatteryRestrictionChecker.openBatterySettings(activity, true, true)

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
                if (C_2.a().equals("XIAOMI")) {
                    if (C_2.d(activity, activity.lockRequestCode)
                        && C_2.d(activity, activity.unlockRequestCode)
                    ) {
                        if (!Settings.canDrawOverlays(activity)) {
                            C_2.c(activity, activity.mBinding.anchorView)
                        }
                    } else {
                        // Open the MIUI permission editor for this app
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        intent.setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                        )
                        intent.putExtra("extra_pkgname", activity.packageName)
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
                    if (!Settings.canDrawOverlays(activity)) {
                        C_2.c(activity, activity.mBinding.anchorView)
                    }
                }
            }

}
