/*
 * Runs work chosen by kind, and only kind 1 does anything. That case shows activeView, hides
 * inactiveView, resets selectedPosition to -1 and refreshes the adapter.
 */
package app.tasks

import adapters.VibrationPositionAdapter as ItemAdapter
import adapters.VibrationPositionHolder as ItemViewHolder

import android.view.View
// 处理 Task 调度
class RunnableDispatcher(val target: Any?, val kind: Int, val argument: Any?) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                // These casts throw ClassCastException if target or argument is the wrong type.
                val holder = target as ItemViewHolder
                val adapter = argument as ItemAdapter
                holder.binding.activeView.setVisibility(View.VISIBLE)
                holder.binding.inactiveView.setVisibility(View.INVISIBLE)
                ItemAdapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
            }
        }
    }
}
