package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.internal.measurement.s1_2
import i1.C_2
import i1.a0_2
import rowbinding.RingtoneRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmRingtoneActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.RingtoneSelectionCallback

class RingtoneAdapter : C_2() {
    companion object {
        var selectedPosition = -1
    }

    var selectedRingtone = 0
    lateinit var ringtoneIds: ArrayList<Int>
    lateinit var activity: AlarmRingtoneActivity
    lateinit var onSelected: RingtoneSelectionCallback
    lateinit var onStop: RingtoneSelectionCallback
    lateinit var onPlay: RingtoneSelectionCallback


    override fun a(): Int {
        return ringtoneIds.size
    }

    override fun e(holder: a0_2, position: Int) {
        (holder as RingtoneHolder).binding.titleText.text = activity.getString(R.string.ringtone) + " - " + (position+1)
        val ringtoneId = ringtoneIds[position]
        holder.binding.selectedIcon.isSelected = selectedRingtone == ringtoneId

        val select = selectedPosition == holder.b()

        holder.binding.stopButton.visibility = if (select) View.VISIBLE else View.INVISIBLE
        holder.binding.playButton.visibility = if (select) View.INVISIBLE else View.VISIBLE

        holder.a.setOnClickListener(ItemClickDispatcher(position, 1, this))
        holder.binding.playButton.setOnClickListener(
            RingtoneClickListener(holder, this, position, 0)
        )
        holder.binding.stopButton.setOnClickListener(
            RingtoneClickListener(holder, this, position, 1)
        )

    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        val view = LayoutInflater.from(activity).inflate(2131558509, parent, false)
        // Tracks the child that is looked up, so a missing one can be reported
        var missingId = 2131362235
        val firstImage = s1_2.a(view, 2131362235) as ImageView?
        if (firstImage != null) {
            missingId = 2131362236
            val secondImage = s1_2.a(view, 2131362236) as ImageView?
            if (secondImage != null) {
                missingId = 2131362252
                val thirdImage = s1_2.a(view, 2131362252) as ImageView?
                if (thirdImage != null) {
                    missingId = 2131362268
                    if ((s1_2.a(view, 2131362268) as ImageView?) != null) {
                        missingId = 2131362666
                        val titleText = s1_2.a(view, 2131362666) as TextView?
                        if (titleText != null) {
                            val root = view as CardView
                            val binding = RingtoneRowBinding(root, firstImage, secondImage, thirdImage, titleText)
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
