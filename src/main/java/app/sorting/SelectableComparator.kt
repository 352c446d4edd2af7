package app.sorting

import app.media.WallpaperItem
import java.util.Comparator

// Orders several unrelated item types; kind selects which ordering applies.
class SelectableComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            0 -> {
                val item1 = o1 as WallpaperItem
                val item2 = o2 as WallpaperItem
                compareValues(item1.sortKey, item2.sortKey)
            }
            else -> 0
        }
    }
}
