package app.alarm

import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmListActivity

/** The alarm the list handed to the editor. */
object SelectedAlarm {
    @JvmStatic
    fun get(): AlarmModel = AlarmListActivity.selectedAlarm!!
}
