package rowbinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/** View binding of layout item_ringtone (RingtoneAdapter). */
class RingtoneRowBinding(
    val root: CardView,
    val selectedIcon: ImageView,
    val playButton: ImageView,
    val stopButton: ImageView,
    val titleText: TextView
)
