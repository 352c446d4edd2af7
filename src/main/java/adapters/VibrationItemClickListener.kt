/*
 * Handles a click on a row of a VibrationPositionAdapter in one of three ways, chosen by mode.
 * Mode 0 reports the holder's current position and the row's item to onVibrationSelected. Mode 1
 * records the row as the class-wide selected position, shows its active icon, calls
 * onVibrationPreview and rebinds the list. It then stores a RunnableDispatcher in the adapter's
 * itemListener and posts it on the adapter's handler, delayed by the preview length. Any other
 * mode clears the selection, shows the inactive icon, calls onVibrationClear and rebinds only this
 * row.
 */
package adapters

import android.view.View

import app.tasks.RunnableDispatcher

class VibrationItemClickListener : View.OnClickListener {
    val mode: Int
    val holder: VibrationPositionHolder
    val owner: VibrationPositionAdapter
    val position: Int

    constructor(
        owner: VibrationPositionAdapter,
        holder: VibrationPositionHolder,
        position: Int
    ) {
        // The three-argument constructor always builds a mode 0 listener; the four-argument one
        // takes its arguments in a different order.
        this.mode = 0
        this.owner = owner
        this.holder = holder
        this.position = position
    }

    constructor(
        holder: VibrationPositionHolder,
        owner: VibrationPositionAdapter,
        position: Int,
        mode: Int
    ) {
        this.mode = mode
        this.holder = holder
        this.owner = owner
        this.position = position
    }

    override fun onClick(v: View?) {
        val owner = this.owner
        val holderx = this.holder
        when (this.mode) {
            0 -> owner.onVibrationSelected.invoke(
                holderx.bindingAdapterPosition,
                owner.vibrationItems!![this.position]
            )

            1 -> {
                VibrationPositionAdapter.selectedPosition = holderx.bindingAdapterPosition
                holderx.binding.activeIcon.visibility = View.VISIBLE
                // INVISIBLE keeps the hidden icon's space in the layout, whereas
                // SoundClickListener uses GONE.
                holderx.binding.inactiveIcon.visibility = View.INVISIBLE
                owner.onVibrationPreview.invoke(
                    holderx.bindingAdapterPosition,
                    owner.vibrationItems!![this.position]
                )
                owner.notifyDataSetChanged()
                // The runnable is kept on the adapter so the same instance is the one posted
                // below.
                owner.itemListener = RunnableDispatcher(holderx, 1, owner)
                var previewDuration = 0L
                val patternValue =
                    owner.vibrationItems!![this.position].pattern
                // The preview lasts for the first four timings of the pattern
                for (index in 0 until 4) {
                    // Example: a pattern starting 0, 200, 100, 300 gives a 600 ms delay. A pattern
                    // with fewer than four entries throws an out-of-bounds error here.
                    previewDuration += patternValue[index]
                }
                // Handler.postDelayed takes the delay in milliseconds, so the runnable fires once
                // the summed timings have elapsed.
                owner.handler.postDelayed(
                    owner.itemListener!!, previewDuration
                )
            }

            else -> {
                // -1 clears the class-wide selection, and only this row is rebound.
                VibrationPositionAdapter.selectedPosition = -1
                holderx.binding.activeIcon.visibility = View.INVISIBLE
                holderx.binding.inactiveIcon.visibility = View.VISIBLE
                owner.onVibrationClear.invoke(
                    holderx.bindingAdapterPosition,
                    owner.vibrationItems!![this.position]
                )
                owner.notifyItemChanged(holderx.bindingAdapterPosition)
            }
        }
    }
}
