package contacts

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the add-contact dialog (dialog_add_contact).
class AlarmBackgroundBinding(val root: LinearLayout, val nameEdit: EditText, val phoneEdit: EditText, val saveButton: Button) {
    companion object {
        fun inflate(inflater: LayoutInflater): AlarmBackgroundBinding {
            val view = inflater.inflate(R.layout.dialog_add_contact, null, false) as LinearLayout
            return AlarmBackgroundBinding(
                view, view.findViewById(R.id.name_edit), view.findViewById(R.id.phone_edit), view.findViewById(R.id.save_button),
            )
        }
    }
}
