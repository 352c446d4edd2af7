/*
 * Inflates the SOS countdown popup and passes its root and six child views into the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the SOS countdown popup (sos_emergency_popup).
class AlarmPopupBinding(
    val root: ConstraintLayout,
    val titleText: TextView,
    val messageText: TextView,
    val animation: LottieAnimationView,
    val screenLockMessage: TextView,
    val actionButton: Button,
    val cancelButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): AlarmPopupBinding {
            // The layout's root must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val view = inflater.inflate(R.layout.sos_emergency_popup, null, false) as ConstraintLayout
            // The arguments match the constructor by position, not by name. For example,
            // screenLockMessage gets sos_countdown_text and actionButton gets sos_send_button.
            return AlarmPopupBinding(
                view, view.findViewById(R.id.title_text), view.findViewById(R.id.sos_message_text),
                view.findViewById(R.id.sos_animation), view.findViewById(R.id.sos_countdown_text),
                view.findViewById(R.id.sos_send_button), view.findViewById(R.id.sos_cancel_button),
            )
        }
    }
}
