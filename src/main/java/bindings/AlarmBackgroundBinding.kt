package bindings

import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the progress dialog (dialog_progress): a small card with a spinner.
class AlarmBackgroundBinding(@JvmField val card: CardView) {
    val root: CardView get() = card

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlarmBackgroundBinding =
            AlarmBackgroundBinding(inflater.inflate(R.layout.dialog_progress, null, false) as CardView)
    }
}
