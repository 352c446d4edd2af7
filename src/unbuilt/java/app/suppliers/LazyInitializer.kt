/*
 * Runs one deferred action on target when invoked, chosen by kind: kind 2 calls reportFullyDrawn
 * and returns null, and any other kind hands a RestoreObserver for the StateOwner to lifecycle.a
 * and returns Unit.
 */
package app.suppliers

import androidx.fragment.app.J_2
import app.functions.Producer
import app.state.RestoreObserver
import app.state.StateOwner

class LazyInitializer(@JvmField val target: Any?, @JvmField val kind: Int) : Producer {

    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                (target as J_2).reportFullyDrawn()
                return null
            }
            else -> {
                val owner = target as StateOwner
                owner.lifecycle.a(RestoreObserver(owner))
                return Unit
            }
        }
    }
}
