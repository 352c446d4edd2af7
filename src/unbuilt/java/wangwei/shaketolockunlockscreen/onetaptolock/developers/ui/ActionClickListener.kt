package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import dialog.AlarmDialog
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

class ActionClickListener(
    val host: Any,
    val action: Int,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            2 -> {
                val alertDialog = host as AlarmDialog
                val lockScreenOSActivity = extra as LockScreenOSActivity
                alertDialog.dismiss()
                var intent = Intent("com.samsung.accessibility.installed_service")
                if (intent.resolveActivity(lockScreenOSActivity.packageManager) == null) {
                    intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
                    if (intent.resolveActivity(lockScreenOSActivity.packageManager) == null) return
                }
                val componentName = lockScreenOSActivity.packageName + "/" + LockScreenOSAccessibilityService::class.java.name
                val bundle = Bundle()
                bundle.putString(":settings:fragment_args_key", componentName)
                intent.putExtra(":settings:fragment_args_key", componentName)
                intent.putExtra(":settings:show_fragment_args", bundle)
                lockScreenOSActivity.startActivityForResult(intent, 101)
            }

        }
    }
}
