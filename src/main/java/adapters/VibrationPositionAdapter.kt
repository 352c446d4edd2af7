/*
 * Lists numbered vibration positions as ringtone_row cards for LockPatternVibrateActivity.
 * onCreateViewHolder looks up the row's children into a RingtoneRowBinding on a
 * VibrationPositionHolder. onBindViewHolder labels each row with its 1-based number and marks the
 * row whose index equals the stored LockVibrationPosition preference. It also swaps the two icons
 * for the row at selectedPosition. Clicks on the card and on each icon go to
 * VibrationItemClickListener along with this adapter, the holder and the bound position.
 * selectedPosition lives in the companion object, so every instance shares it.
 */
package adapters

import android.content.SharedPreferences
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import databinding.RingtoneRowBinding
import androidx.recyclerview.widget.RecyclerView
import app.media.VibratePatternModel
import app.tasks.RunnableDispatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockPatternVibrateActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.VibrationPatternHandler

class VibrationPositionAdapter(
    val activity: LockPatternVibrateActivity,
    val vibrationItems: List<VibratePatternModel>,
    val onVibrationSelected: VibrationPatternHandler,
    val onVibrationPreview: VibrationPatternHandler,
    val onVibrationClear: VibrationPatternHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemListener: RunnableDispatcher? = null
    val handler = Handler()

    companion object {
        // -1 matches no row, so every row shows checkedIcon until this is set.
        var selectedPosition = -1
    }

    override fun getItemCount(): Int = vibrationItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(activity)
            .inflate(R.layout.ringtone_row, parent, false)
        // Same failure a generated view binding reports for an absent child view
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )
        val uncheckedIcon = itemView.findViewById<ImageView>(2131362235) ?: missingView(2131362235)
        val checkedIcon = itemView.findViewById<ImageView>(2131362236) ?: missingView(2131362236)
        val selectedMark = itemView.findViewById<ImageView>(2131362253) ?: missingView(2131362253)
        // Looked up only so that a missing view throws.
        itemView.findViewById<ImageView>(2131362268) ?: missingView(2131362268)
        val label = itemView.findViewById<TextView>(2131362665) ?: missingView(2131362665)
        // The row root must be a CardView, or this cast throws.
        val cardView = itemView as CardView
        val holder =
            VibrationPositionHolder(cardView)
        val bindingItem = RingtoneRowBinding(cardView, uncheckedIcon, checkedIcon, selectedMark, label)
        holder.binding = bindingItem
        return holder
    }

    override fun onBindViewHolder(_holder: RecyclerView.ViewHolder, position: Int) {
        val holder = _holder as VibrationPositionHolder
        val binding = holder.binding
        // Compared with bindingAdapterPosition; the matching row shows uncheckedIcon and hides
        // checkedIcon, the reverse of every other row.
        if (selectedPosition == holder.bindingAdapterPosition) {
            binding.checkedIcon.setVisibility(View.INVISIBLE)
            binding.uncheckedIcon.setVisibility(View.VISIBLE)
        } else {
            binding.checkedIcon.setVisibility(View.VISIBLE)
            binding.uncheckedIcon.setVisibility(View.INVISIBLE)
        }
        binding.label.setText(
            activity.getString(R.string.setting_vibrate_position) + " " + (position + 1)
        )
        // Mode 0 is MODE_PRIVATE, and the preferences file is named after the package.
        val sp: SharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
        val editor: SharedPreferences.Editor = sp.edit()
        // Row 0 is marked when nothing is stored, since the default value is 0.
        binding.selectedMark
            .setSelected(sp.getInt("LockVibrationPosition", 0) == position)
        holder.itemView.setOnClickListener(
            VibrationItemClickListener(this, holder, position)
        )
        // The four-argument constructor with 1 or 2 tells the icon taps apart from the
        // three-argument card tap above.
        binding.checkedIcon
            .setOnClickListener(
                VibrationItemClickListener(holder, this, position, 1)
            )
        binding.uncheckedIcon
            .setOnClickListener(
                VibrationItemClickListener(holder, this, position, 2)
            )
    }
}
