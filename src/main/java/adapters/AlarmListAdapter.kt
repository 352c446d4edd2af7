/*
 * Shows alarm rows in a RecyclerView and routes their taps to callbacks supplied by the host.
 * onCreateViewHolder inflates the row layout, looks up each child by resource id into an
 * AlarmListItemBinding and stores it on an AlarmViewHolder. onBindViewHolder fills that binding
 * from the AlarmModel at the row's position. Taps go through AlarmItemClickListener for the toggle
 * and action icons and through ItemClickDispatcher kind 0 for the open icon; those listeners reach
 * onToggle, onItemAction and onItemClick through this adapter's public fields. The list is typed
 * ArrayList<*> and each element is cast to AlarmModel where it is used.
 */
package adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import bindings.AlarmListItemBinding
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Calendar
import androidx.core.content.ContextCompat
import app.alarm.AlarmMapper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmActionCallback as AlarmCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmDialogCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmListActivity

/**
 * Adapter for displaying a list of alarms.
 *
 * @param activity The hosting activity.
 */
class AlarmListAdapter(
    val activity: AlarmListActivity,
    val alarmModelList: ArrayList<*>,
    val onItemClick: AlarmCallback,
    val onToggle: AlarmCallback,
    val onItemAction : AlarmDialogCallback
) :
    Adapter<ViewHolder>() {
    /**
     * One Calendar shared by all rows; every bind resets it to the current time before reading it,
     * so it carries nothing from one row to the next.
     */
    val calendar: Calendar = Calendar.getInstance()

    override fun getItemCount(): Int = alarmModelList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView = LayoutInflater.from(activity).inflate(
            R.layout.alarm_list_item,
            parent, false
        )
        // Same failure a generated view binding reports for an absent child view
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(id)
        )
        // This lookup, and the others whose result is dropped, only checks that the view exists;
        // any missing child throws before a holder is created.
        itemView.findViewById<View>(2131362198) as ImageView? ?: missingView(2131362198)
        val backgroundImage = itemView.findViewById<View>(2131362206) as ImageView? ?: missingView(2131362206)
        val actionIcon = itemView.findViewById<View>(2131362214) as ImageView? ?: missingView(2131362214)
        val openIcon = itemView.findViewById<View>(2131362216) as ImageView? ?: missingView(2131362216)
        val toggleIcon = itemView.findViewById<View>(2131362258) as ImageView? ?: missingView(2131362258)
        itemView.findViewById<View>(2131362301) as LinearLayout? ?: missingView(2131362301)
        itemView.findViewById<View>(2131362318) as LinearLayout? ?: missingView(2131362318)
        itemView.findViewById<View>(2131362596) as TextView? ?: missingView(2131362596)
        val fridayText = itemView.findViewById<View>(2131362659) as TextView? ?: missingView(2131362659)
        val labelText = itemView.findViewById<View>(2131362663) as TextView? ?: missingView(2131362663)
        val mondayText = itemView.findViewById<View>(2131362672) as TextView? ?: missingView(2131362672)
        val dateText = itemView.findViewById<View>(2131362679) as TextView? ?: missingView(2131362679)
        val remainingText = itemView.findViewById<View>(2131362681) as TextView? ?: missingView(2131362681)
        val saturdayText = itemView.findViewById<View>(2131362684) as TextView? ?: missingView(2131362684)
        val sundayText = itemView.findViewById<View>(2131362700) as TextView? ?: missingView(2131362700)
        val thursdayText = itemView.findViewById<View>(2131362704) as TextView? ?: missingView(2131362704)
        val timeText = itemView.findViewById<View>(2131362705) as TextView? ?: missingView(2131362705)
        val tuesdayText = itemView.findViewById<View>(2131362731) as TextView? ?: missingView(2131362731)
        val wednesdayText = itemView.findViewById<View>(2131362737) as TextView? ?: missingView(2131362737)
        val separator = itemView.findViewById<View>(2131362752) ?: missingView(2131362752)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val layout = itemView as ConstraintLayout
        val binding = AlarmListItemBinding(
            layout, backgroundImage, actionIcon, openIcon, toggleIcon,
            fridayText, labelText, mondayText, dateText, remainingText, saturdayText,
            sundayText, thursdayText, timeText, tuesdayText, wednesdayText, separator
        )
        val holder = AlarmViewHolder(layout)
        // The binding is attached right after construction, before any bind can read
        // holder.binding.
        holder.binding = binding
        return holder
    }

    override fun onBindViewHolder(_holder: ViewHolder, position: Int) {
        val holder = _holder as AlarmViewHolder
        val viewBinding = holder.binding
        (viewBinding.labelText as TextView).setSelected(true)
        (viewBinding.timeText as TextView).setSelected(true)
        (viewBinding.remainingText as TextView).setSelected(true)
        (viewBinding.labelText as TextView).setText(((alarmModelList.get(position) as AlarmModel).label))
        (viewBinding.timeText as TextView).setText(
            AlarmMapper.timeFormat.format(
                (alarmModelList.get(position) as AlarmModel).time
            )
        )
        (viewBinding.dateText as TextView).setText(
            AlarmMapper.dateFormat.format(
                (alarmModelList.get(position) as AlarmModel).time
            )
        )
        // The background is handed to Glide only when it is set; a null or empty value skips the
        // load.
        if ((alarmModelList.get(position) as AlarmModel).background != null &&
            !TextUtils.isEmpty((alarmModelList.get(position) as AlarmModel).background)
        ) {
            // Glide.with(activity) ties the image request to the activity's lifecycle.
            Glide.with(activity)
                .load((alarmModelList.get(position) as AlarmModel).background)
                .into(viewBinding.backgroundImage as ImageView)
        }
        (viewBinding.toggleIcon as ImageView).setSelected((alarmModelList.get(position) as AlarmModel).isEnabled)
        (viewBinding.mondayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(1))
        (viewBinding.tuesdayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(2))
        (viewBinding.wednesdayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(3))
        (viewBinding.thursdayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(4))
        (viewBinding.fridayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(5))
        (viewBinding.saturdayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(6))
        (viewBinding.sundayText as TextView).setSelected((alarmModelList.get(position) as AlarmModel).days.get(7))
        (viewBinding.toggleIcon as ImageView)
            .setOnClickListener(
                AlarmItemClickListener(
                    holder as AlarmViewHolder,
                    this, position
                )
            )
        (viewBinding.actionIcon as ImageView)
            .setOnClickListener(
                AlarmItemClickListener(
                    this,
                    holder as AlarmViewHolder,
                    position
                )
            )
        (viewBinding.openIcon as ImageView)
            .setOnClickListener(
                ItemClickDispatcher(
                    position,
                    0, this
                )
            )
        // Refreshing the calendar here supplies both today's weekday and the base time for the
        // countdown below.
        calendar.setTimeInMillis(System.currentTimeMillis())
        // days is read at slots 1 to 7 for Monday to Sunday, the same slots used for the day
        // labels above.
        val day = (alarmModelList.get(position) as AlarmModel).days
        // Calendar's Sunday-first day number mapped to a Monday-first index
        val todayIndex = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            // Sunday (DAY_OF_WEEK 1) maps to 6, the last index.
            1 -> 6
            // Tuesday (3) through Saturday (7) map to 1 through 5, and Monday (2) falls to the
            // else branch as 0.
            3 -> 1
            4 -> 2
            5 -> 3
            6 -> 4
            7 -> 5
            else -> 0
        }
        // The +1 moves the 0-based index onto days' 1-based slots. For example, Wednesday has
        // DAY_OF_WEEK 4, which gives index 2 and reads days.get(3), the Wednesday flag.
        if (day.get(todayIndex + 1)) {
            // The countdown shows only when today is a chosen day and the stored time is still
            // ahead; otherwise the text is hidden.
            if (System.currentTimeMillis() < (alarmModelList.get(position) as AlarmModel).time) {
                (viewBinding.remainingText as TextView).setVisibility(View.VISIBLE)
                // calendar was set to the current time just above, so diff is the time left until
                // the alarm.
                val diff = (alarmModelList.get(position) as AlarmModel).time -
                        calendar.getTimeInMillis()

                // Convert the difference to hour, and minutes
                val diffHours = diff / (60 * 60 * 1000)
                // Integer division truncates. A diff of 5,400,000 ms gives 1 hour and 90 % 60 = 30
                // minutes, shown as "1H 30M" after the alarm_on string.
                val diffMinutes = diff / (60 * 1000) % 60
                (viewBinding.remainingText as TextView).setText(
                    ContextCompat.getString(
                        activity,
                        R.string.alarm_on
                    ) + " " + diffHours + "H " + diffMinutes + "M"
                )
            } else {
                (viewBinding.remainingText as TextView).setVisibility(View.GONE)
            }
        } else {
            (viewBinding.remainingText as TextView).setVisibility(View.GONE)
        }
    }
}
