/*
 * Lists ringtones as rows titled with their 1-based number, marks the row whose id equals
 * selectedRingtone, and shows a stop button on the row that is playing. The playing row is held in
 * the companion's selectedPosition, which every instance of this adapter shares. Play and stop
 * taps go to RingtoneClickListener, which updates that value and calls onPlay or onStop. activity
 * must be assigned before any holder is created or bound.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import rowbinding.RingtoneRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmRingtoneActivity

class RingtoneAdapter(
    selectedRingtone: Int, ringtoneIds: ArrayList<Int>, onRingtoneSelected: (Int) -> Unit,
    onStopPlayingSelected: (Int) -> Unit, playOnClickedItem: (Int) -> Unit
) : Adapter<ViewHolder>() {
    companion object {
        /**
         * -1 means no row is playing; any other value is a binding adapter position.
         */
        var selectedPosition = -1
    }

    /**
     * Compared with ringtone ids, not with positions, to mark the chosen row.
     */
    var selectedRingtone = selectedRingtone
    var ringtoneIds: ArrayList<Int> = ringtoneIds
    /**
     * Used for inflating rows and for the title string; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: AlarmRingtoneActivity
    var onSelected = onRingtoneSelected
    var onStop = onStopPlayingSelected
    var onPlay = playOnClickedItem


    override fun getItemCount(): Int {
        return ringtoneIds.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as RingtoneHolder).binding.titleText.text = activity.getString(R.string.ringtone) + " - " + (position+1)
        val ringtoneId = ringtoneIds[position]
        holder.binding.selectedIcon.isSelected = selectedRingtone == ringtoneId

        // Only the playing row shows the stop button, and every other row shows play.
        val select = selectedPosition == holder.bindingAdapterPosition

        holder.binding.stopButton.visibility = if (select) View.VISIBLE else View.INVISIBLE
        holder.binding.playButton.visibility = if (select) View.INVISIBLE else View.VISIBLE

        // Row taps go to ItemClickDispatcher with the bound position and 1, while the play and
        // stop buttons pass types 0 and 1 to RingtoneClickListener.
        holder.itemView.setOnClickListener(ItemClickDispatcher(position, 1, this))
        holder.binding.playButton.setOnClickListener(
            RingtoneClickListener(holder, this, position, 0)
        )
        holder.binding.stopButton.setOnClickListener(
            RingtoneClickListener(holder, this, position, 1)
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(2131558509, parent, false)
        // Tracks the child that is looked up, so a missing one can be reported
        var missingId = 2131362235
        val firstImage = view.findViewById<View>(2131362235) as ImageView?
        if (firstImage != null) {
            missingId = 2131362236
            val secondImage = view.findViewById<View>(2131362236) as ImageView?
            if (secondImage != null) {
                missingId = 2131362252
                val thirdImage = view.findViewById<View>(2131362252) as ImageView?
                if (thirdImage != null) {
                    missingId = 2131362268
                    // This child is only checked for presence and is not stored in the binding.
                    if ((view.findViewById<View>(2131362268) as ImageView?) != null) {
                        missingId = 2131362666
                        val titleText = view.findViewById<View>(2131362666) as TextView?
                        if (titleText != null) {
                            val root = view as CardView
                            val binding = RingtoneRowBinding(root, firstImage, secondImage, thirdImage, titleText)
                            // The binding is assigned after construction, so the holder's binding
                            // is usable only from this point on.
                            val holder = RingtoneHolder(root)
                            holder.binding = binding
                            return holder
                        }
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}
