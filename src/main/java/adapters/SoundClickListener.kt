/*
 * Handles a click on a row of a SelectionListAdapter in one of three ways, chosen by mode. Mode 0
 * passes the row's Int item and the holder's current bindingAdapterPosition to the adapter's
 * listener, cast to AlarmDialogCallback. Mode 1 records the row as the class-wide selected
 * position, shows the active icon, passes the item to selectedNames and rebinds the whole list.
 * Any other mode clears the selection, shows the inactive icon, passes the item to
 * wallpaperDatabaseHelper and rebinds only this row.
 */
package adapters

import android.view.View

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmDialogCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockSoundSelectionCallback

class SoundClickListener : View.OnClickListener {
    val mode: Int
    val holder: SoundViewHolder
    val owner: SelectionListAdapter
    val position: Int

    /**
     * The three-argument constructor always sets mode 0, so it only builds the callback-forwarding
     * listener; its argument order differs from the four-argument constructor.
     */
    constructor(owner: SelectionListAdapter, position: Int, holder: SoundViewHolder) {
        this.mode = 0
        this.owner = owner
        this.position = position
        this.holder = holder
    }

    constructor(
        holder: SoundViewHolder,
        owner: SelectionListAdapter,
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
        when (this.mode) {
            0 -> {
                // position indexes items as fixed when the listener was made, while the callback
                // also gets the holder's live bindingAdapterPosition; a null items list or a
                // non-Int entry throws here.
                val it = owner.items!![this.position] as Int
                (owner.listener as AlarmDialogCallback).invoke(
                    it,
                    this.holder.bindingAdapterPosition
                )
            }

            1 -> {
                val holder = this.holder
                val adapter = this.owner

                // selectedPosition is reached through the class name, not this adapter instance,
                // so every SelectionListAdapter reads the same value.
                SelectionListAdapter.selectedPosition = holder.bindingAdapterPosition
                holder.binding.activeIcon.visibility = View.VISIBLE
                holder.binding.inactiveIcon.visibility = View.GONE

                val selection = adapter.items!![this.position] as Int
                (adapter.selectedNames as LockSoundSelectionCallback).invoke(selection)
                // notifyDataSetChanged rebinds every row, not just the tapped one.
                adapter.notifyDataSetChanged()
            }

            else -> {
                val holder = this.holder
                val adapter = this.owner

                // -1 marks that nothing is selected; unlike mode 1, only this row is rebound
                // afterwards.
                SelectionListAdapter.selectedPosition = -1
                holder.binding.activeIcon.visibility = View.GONE
                holder.binding.inactiveIcon.visibility = View.VISIBLE

                val selection = adapter.items!![this.position] as Int
                (adapter.wallpaperDatabaseHelper as LockSoundSelectionCallback).invoke(selection)
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
