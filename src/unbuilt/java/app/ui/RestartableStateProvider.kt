/*
 * Supplies saved state for one of two sources, chosen by the constructor. Wrapping a
 * MultiCallbackListener gives kind 0, whose saveState returns an empty Bundle. Taking a
 * SavedStateRegistry gives kind 1, which starts with an empty, insertion-ordered set of class
 * names and saves it as the string list "classes_to_restore".
 */
package app.ui

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

import java.util.ArrayList
import java.util.LinkedHashSet

class RestartableStateProvider : SavedStateProvider {
    val kind: Int
    val source: Any

    constructor(activity: MultiCallbackListener) : super() {
        kind = 0
        source = activity
    }

    constructor(registry: SavedStateRegistry) : super() {
        kind = 1
        source = LinkedHashSet<String>()
        // Registration happens in the constructor, so a second instance on the same registry
        // fails, because SavedStateRegistry rejects a key that is already registered.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val activity = source as MultiCallbackListener
                val bundle = Bundle()
                // Only the delegate is touched; nothing is written to the bundle.
                activity.delegate.javaClass
                return bundle
            }
            else -> {
                return bundleOf(*emptyMap<String, Any?>().map { (key: String, value: Any?) ->
                    Pair<String, Any?>(key, value)
                }.toTypedArray()).apply {
                    val list = (source as LinkedHashSet<String>).toList()
                    putStringArrayList(
                        "classes_to_restore",
                        if (list is ArrayList<String>) list else ArrayList(list)
                    )
                }
            }
        }
    }
}
