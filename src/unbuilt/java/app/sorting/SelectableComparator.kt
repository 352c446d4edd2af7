/*
 * Compares two values under one of eight orderings chosen by the kind given at construction. Kinds
 * other than 1 to 7 fall to the view ordering in the else branch. Each branch casts both arguments
 * to its own type, so a value of another type throws ClassCastException.
 */
package app.sorting

import app.list.ListItemState
import app.media.AppInfo
import app.sizing.SizedItem
import androidx.core.view.J_2
import androidx.core.view.S_2
import com.google.android.gms.internal.mlkit_vision_common.N3_2
import okio.internal.e_2
import java.util.Comparator
import java.util.Locale
import android.view.View

// Orders several unrelated item types; kind selects which ordering applies.
class SelectableComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            1 -> {
                val key1 = o1 as Long
                val key2 = o2 as Long
                key1.compareTo(key2)
            }

            2 -> {
                val v1 = o1 as View
                val v2 = o2 as View
                // Views higher on screen sort first: tops 10 and 40 give -30.
                v1.top - v2.top
            }

            3 -> {
                val item1 = o1 as Comparable<Any>
                // Uses o1's own natural ordering; o2 is passed as is, so its type must be one that
                // o1's compareTo accepts.
                item1.compareTo(o2)
            }

            4 -> {
                val highlight1 = o1 as ListItemState
                val highlight2 = o2 as ListItemState
                // Items with a RecyclerView come first, then immediate ones, then higher priority, then shorter distance
                val childAttached1 = highlight1.recyclerView != null
                val childAttached2 = highlight2.recyclerView != null
                if (childAttached1 == childAttached2) {
                    if (highlight1.immediate == highlight2.immediate) {
                        val line1 = highlight1.priority
                        val line2 = highlight2.priority
                        // The operands are reversed so the larger priority wins: priorities 5 and
                        // 3 give 3 - 5 = -2, which puts the priority-5 item first.
                        val two1 = line2 - line1
                        if (two1 != 0) two1 else {
                            val item2 = highlight1.distance
                            val item3 = highlight2.distance
                            // Unlike priority, distance is ascending: distances 2 and 7 give -5.
                            val three = item2 - item3
                            if (three != 0) three else 0
                        }
                    } else {
                        if (highlight1.immediate) -1 else 1
                    }
                } else if (childAttached1) -1 else 1
            }

            5 -> {
                val key1 = o1 as e_2
                val key2 = o2 as e_2
                N3_2.a(key1.a, key2.a)
            }

            6 -> {
                val item1 = o1 as SizedItem
                val item2 = o2 as SizedItem
                // Ascending by size: sizes 8 and 3 give 5, so the size-3 item comes first.
                item1.size - item2.size
            }

            7 -> {
                val item1 = o1 as AppInfo
                val item2 = o2 as AppInfo
                // Both names are lowercased with Locale.ROOT before the comparison, so "Maps" and
                // "maps" become identical inputs whatever the device locale is.
                N3_2.a(item1.appName.lowercase(Locale.ROOT), item2.appName.lowercase(Locale.ROOT))
            }

            else -> {
                val view1 = o1 as View
                val view2 = o2 as View
                val orderCompat = S_2.a
                val order1 = J_2.g(view1)
                val order2 = J_2.g(view2)
                // Larger values sort first
                if (order1 > order2) -1 else if (order1 < order2) 1 else 0
            }
        }
    }
}
