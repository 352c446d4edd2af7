/*
 * Starts with a copy of another instance's entries, which can then change independently.
 */
package app.extras

public class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    public constructor() : this(Empty)
}
