package wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding

import android.view.LayoutInflater
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of dialog_permission, the Lock Screen OS request to turn the accessibility service on. */
class DialogPermissionBinding(val root: View) {
    val btnCancel: View = root.findViewById(R.id.btn_cancel)
    val btnSettings: View = root.findViewById(R.id.btn_settings)

    companion object {
        fun inflate(inflater: LayoutInflater) = DialogPermissionBinding(inflater.inflate(R.layout.dialog_permission, null))
    }
}
