package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.gtomato.android.ui.widget.CarouselView
import java.util.Calendar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity

// kind selects which of the merged callbacks an instance serves; target is the object it works on.
class PermissionRequestCallback(
    var target: Any?,
    val kind: Int
) : CarouselView.OnItemSelectedListener {

    override fun onItemSelected(
        carouselView: CarouselView,
        position: Int,
        adapterPosition: Int, adapter: RecyclerView.Adapter<*>?
    ) {
        when (kind) {
            13 -> {
                val activity = target as AddAlarmActivity
                // The hour is zero-padded, so 7 shows as "07".
                activity.mBinding.tvAlarmHour.text = "%02d".format(
                    activity.hours[position].toInt(),
                )
                // Calendar.HOUR is the 12-hour field (12 is 0), and AM_PM is left as it was.
                activity.calendar.set(
                    Calendar.HOUR,
                    activity.hours[position].toInt() % 12,
                )
            }

            else -> {
                val activity = target as EditAlarmActivity
                activity.mBinding.tvAlarmHour.text = "%02d".format(
                    activity.hours[position].toInt(),
                )
                activity.calendar.set(
                    Calendar.HOUR,
                    activity.hours[position].toInt() % 12,
                )
            }
        }
    }

    override fun onItemDeselected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
    }
}
