/*
 * Handles a ringtone row's play and stop buttons: play records the row as playing, calls onPlay
 * with its ringtone id and redraws every row so any other playing row resets, while stop clears
 * the playing row, calls onStop and redraws only this row.
 */
package adapters

import android.view.View

class RingtoneClickListener(holder: RingtoneHolder, adapter: RingtoneAdapter, val position: Int, val type: Int) : View.OnClickListener {
    val holder = holder
    val adapter = adapter


    override fun onClick(v: View?) {
        if (type == 0) {
            RingtoneAdapter.selectedPosition = holder.bindingAdapterPosition
            holder.binding.stopButton.visibility = View.VISIBLE
            holder.binding.playButton.visibility = View.GONE
            // The id comes from the position captured at bind time, while selectedPosition uses
            // the holder's current position.
            val selectedId = adapter.ringtoneIds[position]
            adapter.onPlay.invoke(selectedId)
            adapter.notifyDataSetChanged()
        }else{
            RingtoneAdapter.selectedPosition = -1
            holder.binding.stopButton.visibility = View.GONE
            holder.binding.playButton.visibility = View.VISIBLE
            adapter.onStop.invoke(adapter.ringtoneIds[position])
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

}
