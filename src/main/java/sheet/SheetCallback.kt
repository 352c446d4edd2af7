package sheet

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity

// The contacts permission answer of the SOS settings: once contacts may be read, the picker opens
// for the SMS contacts (isTextMessage) or the call contact.
class SheetCallback(private val activity: Activity, private val isTextMessage: Boolean) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (permissions.contains(Manifest.permission.READ_CONTACTS)) {
            activity.startActivity(Intent(activity, SelectContactsActivity::class.java).putExtra("isTextMessage", isTextMessage))
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) XXPermissions.startPermissionActivity(activity, permissions)
    }
}
