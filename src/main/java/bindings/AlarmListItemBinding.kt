package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The view binding of layout alarm_list_item (AlarmListAdapter). */
class AlarmListItemBinding(
    val root: ConstraintLayout,
    val backgroundImage: View, val actionIcon: View, val openIcon: View, val toggleIcon: View,
    val fridayText: View, val labelText: View, val mondayText: View, val dateText: View,
    val remainingText: View, val saturdayText: View, val sundayText: View, val thursdayText: View,
    val timeText: View, val tuesdayText: View, val wednesdayText: View, val separator: View
)
