package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * View binding of a vibration pattern row (layout ringtone_row): checkedIcon starts the preview,
 * uncheckedIcon stops it and shows while the row vibrates.
 */
class RingtoneRowBinding(
    val root: CardView,
    val uncheckedIcon: ImageView,
    val checkedIcon: ImageView,
    val selectedMark: ImageView,
    val label: TextView
) {
    val activeIcon get() = uncheckedIcon
    val inactiveIcon get() = checkedIcon
    val activeView get() = checkedIcon
    val inactiveView get() = uncheckedIcon
}
