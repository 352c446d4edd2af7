package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of dialog_device_admin, the confirm dialog before asking for device admin. */
class BatteryDialogBinding(val root: View) {
    val cancelButton: Button = root.findViewById(R.id.cancel_button)
    val confirmButton: Button = root.findViewById(R.id.confirm_button)

    companion object {
        fun inflate(inflater: LayoutInflater) = BatteryDialogBinding(inflater.inflate(R.layout.dialog_device_admin, null))
    }
}
