/*
 * Reacts to an action on an alarm item from AlarmListActivity. Source 0 stores the item in
 * AlarmListActivity.selectedAlarm and opens EditAlarmActivity. Any other source saves the item to
 * AlarmDatabase and then either schedules or cancels it with AlarmScheduler, according to
 * isEnabled.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import app.alarm.AlarmDatabase
import android.content.Context
import android.content.Intent
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel

class AlarmActionCallback(
    private val activity: AlarmListActivity,
    private val source: Int,
) : (Any?) -> Unit {
    override fun invoke(x: Any?) {
        val ctx: Context = activity
        // x must be an AlarmModel; null or any other type throws here.
        val item = x as AlarmModel
        when (source) {
            0 -> {
                AlarmListActivity.selectedAlarm =
                    item
                // FLAG_ACTIVITY_SINGLE_TOP reuses an EditAlarmActivity that is already on top of
                // the task instead of stacking a second one.
                activity.startActivity(
                    Intent(
                        activity,
                        EditAlarmActivity::class.java
                    )
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
            }

            else -> {
                // The item is written to the database before it is scheduled or cancelled.
                AlarmDatabase(ctx).updateAlarm(item)
                if (item.isEnabled) {
                    app.alarm.AlarmScheduler.schedule(ctx, item)
                } else {
                    app.alarm.AlarmScheduler.cancel(ctx, item)
                }
            }
        }
    }
}
