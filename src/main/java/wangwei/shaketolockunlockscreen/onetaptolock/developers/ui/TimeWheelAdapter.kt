/*
 * Supplies plain TextView rows to the alarm editor's CarouselView wheels and wires what a
 * selection does. attach gives the hour, minute and AM/PM wheels their lists and keeps the
 * caller's hour and AM/PM listeners. It installs MinuteListener for minutes and shows the
 * calendar's current AM/PM. Wheel positions equal list indices, so a minute position is the minute
 * itself, while hour position p shows hour p+1. hourOf turns a calendar back into the 1..12 value
 * the wheel shows.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.AlarmEditorBinding
import com.gtomato.android.ui.widget.CarouselView
import java.util.Calendar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** The texts of one time wheel (hours, minutes or AM/PM) of the add and edit alarm screens. */
class TimeWheelAdapter(private val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            // Each row is 48 dp tall; at density 2.0 that is 96 px, and toInt drops any fractional
            // pixel.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
            gravity = Gravity.CENTER
            textSize = 24f
            setTextColor(context.getColor(R.color.alarm_text))
        }
        // An anonymous holder is enough because binding only uses itemView.
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }

    /** The minute wheel: keeps the picked minute in the screen's calendar and shows it. */
    class MinuteListener(private val calendar: Calendar, private val minuteText: TextView) : CarouselView.OnItemSelectedListener {
        override fun onItemSelected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
            // Positions 0..59 are the minutes themselves: position 7 sets MINUTE to 7 and shows 07
            // in the screen's minute text.
            calendar.set(Calendar.MINUTE, position)
            minuteText.text = "%02d".format(position)
        }

        override fun onItemDeselected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
        }
    }

    companion object {
        @JvmField
        val HOURS = (1..12).map { "%02d".format(it) }

        /** Fills the three wheels; the hour wheel shows 01..12, so hour 0 (12 AM / 12 PM) is 12. */
        @JvmStatic
        fun attach(binding: AlarmEditorBinding, calendar: Calendar, hourListener: CarouselView.OnItemSelectedListener, amPmListener: CarouselView.OnItemSelectedListener) {
            binding.hourPicker.adapter = TimeWheelAdapter(HOURS)
            binding.minutePicker.adapter = TimeWheelAdapter((0..59).map { "%02d".format(it) })
            binding.amPmPicker.adapter = TimeWheelAdapter(listOf("AM", "PM"))
            binding.hourPicker.setOnItemSelectedListener(hourListener)
            binding.minutePicker.setOnItemSelectedListener(MinuteListener(calendar, binding.tvAlarmMinute))
            binding.amPmPicker.setOnItemSelectedListener(amPmListener)
            // AM_PM value 0 is Calendar.AM; any other value shows PM.
            binding.amPmText.text = if (calendar.get(Calendar.AM_PM) == 0) "AM" else "PM"
        }

        /**
         * Calendar.HOUR runs 0..11, so 00:15 and 12:15 both give 12, and 13:00 gives 1.
         */
        @JvmStatic
        fun hourOf(calendar: Calendar) = calendar.get(Calendar.HOUR).let { if (it == 0) 12 else it }
    }
}
