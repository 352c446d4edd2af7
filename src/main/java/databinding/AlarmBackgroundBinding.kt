package databinding

import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the contact picker's loading dialog (sos_loading_dialog), also the Lock Screen OS screens' progress dialog.
class AlarmBackgroundBinding(val dialogCard: CardView) {
    val progressCard get() = dialogCard
    val cardView get() = dialogCard
    companion object {
        fun inflate(inflater: LayoutInflater) =
            AlarmBackgroundBinding(inflater.inflate(R.layout.sos_loading_dialog, null, false) as CardView)
    }
}
