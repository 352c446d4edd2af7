/*
 * Wraps the add-contact dialog's views; bind looks up both text fields and both buttons inside a
 * view that already exists.
 */
package contacts

import android.view.View
import android.widget.EditText
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the add-contact dialog (alarm_title_dialog).
class AlarmTitleDialogBinding(val root: View, val nameEdit: EditText, val phoneEdit: EditText, val close: View, val save: View) {
    companion object {
        /**
         * Nothing is inflated here, so the given view must already contain all four ids.
         */
        fun bind(view: View) = AlarmTitleDialogBinding(
            view, view.findViewById(R.id.name_edit), view.findViewById(R.id.phone_edit),
            view.findViewById(R.id.close), view.findViewById(R.id.save_button),
        )
    }
}
