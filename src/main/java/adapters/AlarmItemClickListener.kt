/*
 * Handles taps on an alarm row's toggle icon or action icon, and which action runs depends on the
 * constructor that built it. The adapter's bind step creates one listener per icon. The
 * holder-first constructor sets mode 0: it flips the toggle icon's selected state, writes the same
 * value into the stored AlarmModel's isEnabled and passes that model to the adapter's onToggle.
 * The adapter-first constructor sets mode 1: it passes the holder's position and the model to
 * onItemAction.
 */
package adapters

import android.view.View
import android.widget.ImageView
import bindings.AlarmListItemBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel

class AlarmItemClickListener : View.OnClickListener {
    val position: Int
    val adapter: AlarmListAdapter
    val holder: AlarmViewHolder
    /**
     * Either 0 or 1, fixed by which constructor ran, since both constructors take the same three
     * types in a different order.
     */
    val mode: Int

    constructor(holder: AlarmViewHolder, adapter: AlarmListAdapter, position: Int) {
        this.holder = holder
        this.adapter = adapter
        this.position = position
        this.mode = 0
    }

    constructor(adapter: AlarmListAdapter, holder: AlarmViewHolder, position: Int) {
        this.adapter = adapter
        this.holder = holder
        this.position = position
        this.mode = 1
    }

    override fun onClick(view: View) {
        when (this.mode) {
            0 -> {
                val binding: AlarmListItemBinding = this.holder.binding
                // The icon's selected state is the visible on/off flag; the model is updated to
                // match before onToggle runs, so the callback receives the new value.
                if ((binding.toggleIcon as ImageView).isSelected()) {
                    (binding.toggleIcon as ImageView).setSelected(false)
                    (this.adapter.alarmModelList.get(this.position) as AlarmModel).isEnabled = false
                    this.adapter.onToggle.invoke(this.adapter.alarmModelList.get(this.position))
                } else {
                    (binding.toggleIcon as ImageView).setSelected(true)
                    (this.adapter.alarmModelList.get(this.position) as AlarmModel).isEnabled = true
                    this.adapter.onToggle.invoke(this.adapter.alarmModelList.get(this.position))
                }
            }

            else -> {
                // bindingAdapterPosition is read at click time, while the model comes from the
                // position captured at bind time, so the two can differ if the list shifted after
                // binding.
                this.adapter.onItemAction.invoke(
                    this.holder.bindingAdapterPosition,
                    this.adapter.alarmModelList.get(this.position)
                )
            }
        }
    }
}
