package views

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * View binding of AlarmBackgroundActivity: layout activity_alarm_background (root, back button,
 * background grid) and its progress dialog, layout alarm_progress_dialog (card, card, progress text).
 */
class AlarmBackgroundBinding(val root: View, val primaryView: View, val secondaryView: View) {
    val recyclerView get() = secondaryView
    val backgroundRecycler get() = secondaryView
    val progressText get() = secondaryView as TextView

    companion object {
        @JvmStatic
        fun inflateProgress(inflater: LayoutInflater): AlarmBackgroundBinding {
            val card = inflater.inflate(R.layout.alarm_progress_dialog, null, false)
            return AlarmBackgroundBinding(card, card, card.findViewById(R.id.progress_text))
        }
    }
}
