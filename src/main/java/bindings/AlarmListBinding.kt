/*
 * Holds the alarm list screen's views as they are passed in; the binding looks up none of them
 * itself.
 */
package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout activity_alarm_list (AlarmListActivity). */
class AlarmListBinding(
    val root: ConstraintLayout,
    val adContainer: View,
    val addButton: View,
    val backButton: View,
    val bannerFrame: View,
    val emptyView: View,
    val alarmList: View,
    val shimmerLayout: View
) {
    /**
     * A second name for alarmList, not a separate view.
     */
    val recyclerView: View get() = alarmList
}
