package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.util.ActivityHelper
import androidx.appcompat.app.AlertDialog as AlarmDialog

class HomeDialogClickListener : View.OnClickListener {
    private val dialog: AlarmDialog
    private val activity: HomeActivity
    private val mode: Int

    constructor(dialog: AlarmDialog, activity: HomeActivity, mode: Int) {
        this.dialog = dialog
        this.activity = activity
        this.mode = mode
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                activity.finish()
            }

            1 -> {
                dialog.dismiss()
                val appSharedPrefsEditor =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                appSharedPrefsEditor.putBoolean("IsAutoStart", true).commit()
            }
            3 -> {
                dialog.dismiss()
                val appSharedPrefsEditor2 =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                appSharedPrefsEditor2.putBoolean("IsBatteryRestrictions", true).commit()
            }
            6 -> {
                dialog.dismiss()
                try {
                    val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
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
                ActivityHelper.openAppStore(activity)
            }

            else -> {
                dialog.dismiss()
                activity.finishAndRemoveTask()
            }
        }
    }
}
