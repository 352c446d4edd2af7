package app.ui

import android.content.Context
import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity

// kind selects which of the merged callbacks an instance serves; target is the object it works on.
class PermissionRequestCallback(
    var target: Any?,
    val kind: Int
) : OnPermissionCallback {

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
        // Kind 15 expects a HomeActivity target, and every other kind an IntroductionActivity. A
        // mismatched kind throws ClassCastException here.
        when (kind) {
            else -> {
                super.onDenied(permissions, doNotAskAgain)
                if (doNotAskAgain) {
                    val activity = target as IntroductionActivity
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }
        }
    }

    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        when (kind) {
            else -> {
                val activity = target as IntroductionActivity
                // The intro flag is stored and HomeActivity started only when entered from an
                // intent. The activity finishes either way.
                if (activity.enterFromIntent) {
                    val prefs = activity.getSharedPreferences(
                        activity.packageName,
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putBoolean("IsEnableIntro", true)
                    // commit writes synchronously, so the flag is on disk before HomeActivity
                    // starts.
                    editor.commit()

                    val home = Intent(activity, HomeActivity::class.java)
                    home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(home)
                }
                activity.finish()
            }
        }
    }
}
