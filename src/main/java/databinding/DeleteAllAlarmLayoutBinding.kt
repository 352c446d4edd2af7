package databinding

import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout delete_all_alarm_dialog (the alarm delete confirmation). */
class DeleteAllAlarmLayoutBinding(val root: View, val close: View, val selectDeleteAll: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = DeleteAllAlarmLayoutBinding(view, view.findViewById(R.id.close), view.findViewById(R.id.select_delete_all))
    }
}
