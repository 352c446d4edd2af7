package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the emergency message dialog (emergency_alert_title_message): I..V are the preset
// messages, option1..option5 their selection marks, messageEdit a message of the user's own.
class EmergencyMessageBinding(
    val root: View,
    val option1: View, val option2: View, val option3: View, val option4: View, val option5: View,
    val I: TextView, val II: TextView, val III: TextView, val IV: TextView, val V: TextView,
    val messageEdit: EditText, val close: View, val save: View,
) {
    companion object {
        fun bind(view: View) = EmergencyMessageBinding(
            view, view.findViewById(R.id.option1), view.findViewById(R.id.option2), view.findViewById(R.id.option3),
            view.findViewById(R.id.option4), view.findViewById(R.id.option5), view.findViewById(R.id.preset_one),
            view.findViewById(R.id.preset_two), view.findViewById(R.id.preset_three), view.findViewById(R.id.preset_four),
            view.findViewById(R.id.preset_five), view.findViewById(R.id.message_edit), view.findViewById(R.id.close),
            view.findViewById(R.id.save_button),
        )
    }
}
