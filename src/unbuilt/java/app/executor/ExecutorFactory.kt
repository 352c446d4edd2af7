/*
 * Turns one of four qualified Executor bindings into a coroutine dispatcher, with the binding
 * chosen by the type code fixed at construction. The companion offers one shared factory for each
 * code: 0 blocking, 1 lightweight, 2 UI, 3 background. On each create call, the factory casts the
 * container to AlarmPopupBinding, looks up the Executor registered under the matching qualifier,
 * and wraps it with asCoroutineDispatcher.
 */
package app.executor

import app.binding.AlarmPopupBinding
import app.component.ComponentContainer
import app.component.ComponentFactory
import app.component.Qualified
import app.qualifier.BackgroundQualifier
import app.qualifier.BlockingQualifier
import app.qualifier.LightweightQualifier
import app.qualifier.UiQualifier
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class ExecutorFactory(private val type: Int) : ComponentFactory {


    companion object {
        @JvmField
        val blockingExecutor = ExecutorFactory(0)

        @JvmField
        val lightweightExecutor = ExecutorFactory(1)

        @JvmField
        val uiExecutor = ExecutorFactory(2)

        @JvmField
        val backgroundExecutor = ExecutorFactory(3)
    }

    /**
     * The container must be an AlarmPopupBinding, so a null or differently typed container makes
     * the cast throw. Each call wraps the looked-up executor in a new dispatcher. Any code other
     * than 0, 1 or 2 falls through to the background executor.
     */
    override fun create(container: ComponentContainer?): Any {
        return when (type) {
            0 -> (container as AlarmPopupBinding).get(
                Qualified(BlockingQualifier::class.java, Executor::class.java)
            ).let {
                (it as Executor).asCoroutineDispatcher()
            }

            1 -> (container as AlarmPopupBinding).get(
                Qualified(LightweightQualifier::class.java, Executor::class.java)
            ).let {
                (it as Executor).asCoroutineDispatcher()
            }

            2 -> (container as AlarmPopupBinding).get(
                Qualified(UiQualifier::class.java, Executor::class.java)
            ).let {
                (it as Executor).asCoroutineDispatcher()
            }

            else -> (container as AlarmPopupBinding).get(
                Qualified(BackgroundQualifier::class.java, Executor::class.java)
            ).let {
                (it as Executor).asCoroutineDispatcher()
            }
        }
    }
}
