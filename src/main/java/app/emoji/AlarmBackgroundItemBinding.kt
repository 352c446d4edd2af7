package app.emoji

import android.widget.ImageView
import androidx.cardview.widget.CardView

/** View binding of layout item_alarm_background (AlarmBackgroundAdapter, which names it UninstallAppInfoBinding). */
class AlarmBackgroundItemBinding(val root: CardView, val backgroundView: ImageView, val selectedView: ImageView, val lockView: ImageView)
