package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog as AlarmDialog

class ActionClickListener(
    val host: Any,
    val action: Int,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            else -> {
                val alertDialog = host as AlarmDialog
                val uninstallAppInfoActivity = extra as UninstallAppInfoActivity
                alertDialog.dismiss()
                (uninstallAppInfoActivity.mBinding.adminSwitch as ImageView).setSelected(true)
                try {
                    uninstallAppInfoActivity.startActivityForResult(
                        Intent("android.app.action.ADD_DEVICE_ADMIN").apply {
                            putExtra("android.app.extra.DEVICE_ADMIN", uninstallAppInfoActivity.componentName)
                            putExtra("android.app.extra.ADD_EXPLANATION", "Click Activate to On/Off device")
                        },
                        102
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
