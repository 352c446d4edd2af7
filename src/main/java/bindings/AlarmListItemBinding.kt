package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The view binding of layout alarm_list_item (AlarmListAdapter):
 * a background, b delete, c open, d toggle, e..o day and text views, p separator.
 */
class AlarmListItemBinding(
    val root: ConstraintLayout,
    val a: View, val b: View, val c: View, val d: View, val e: View, val f: View, val g: View, val h: View,
    val i: View, val j: View, val k: View, val l: View, val m: View, val n: View, val o: View, val p: View
)
