package app.compat

import java.lang.reflect.Method

object ThrowableSuppression {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        // Only the public addSuppressed taking exactly one Throwable matches; the field stays null
        // when no such method exists.
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // getSuppressed is looked up as well, but the result is not kept.
        methods.firstOrNull { method -> method.name == "getSuppressed" }
    }
}
