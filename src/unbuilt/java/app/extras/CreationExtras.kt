/*
 * Wraps an insertion-ordered map, and equality, hashing and text all derive only from that map's
 * contents.
 */
package app.extras

public abstract class CreationExtras {
    public val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
