/*
 * Pairs a set of flags with named sets of values. The named sets are copied into an
 * insertion-ordered map, and DEFAULT starts with no flags.
 */
package app.flags

import kotlin.collections.v_2

public class FlagMap(
    public val flags: Set<*>,
    map: Map<String, Set<*>>
) {
    public val entries: LinkedHashMap<String, Set<*>> = LinkedHashMap()

    init {
        // Entries are copied in the source map's iteration order, so later edits to that map do
        // not show here.
        for (entry in map.entries) {
            entries[entry.key] = entry.value
        }
    }

    public companion object {
        @JvmStatic
        public val DEFAULT: FlagMap = FlagMap(emptySet<Any>(), v_2.a())
    }
}
