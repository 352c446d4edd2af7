/*
 * Looks the alarm up by the id in the broadcast and drops the broadcast when the alarm is unknown
 * or disabled. Otherwise it starts AlarmPopupActivity with the alarm record and schedules the
 * alarm again.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.AlarmDatabase
import app.alarm.AlarmScheduler
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmPopupActivity

/** Fired by the scheduler: opens the ringing screen for the alarm and arms its next day. */
class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val EXTRA_ALARM_ID = "alarmId"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives -1, which matches no stored alarmId unless an alarm was saved with
        // that id.
        val id = intent.getLongExtra(EXTRA_ALARM_ID, -1)
        // The alarm is read again from the database, so an alarm deleted after it was scheduled
        // ends here without showing anything.
        val alarm = AlarmDatabase.getInstance(context).loadAlarms().firstOrNull { it.alarmId == id } ?: return
        // A disabled alarm neither rings nor is rescheduled, so it stays silent until it is
        // enabled again.
        if (!alarm.isEnabled) return
        context.startActivity(
            Intent(context, AlarmPopupActivity::class.java)
                .putExtra(AlarmPopupActivity.EXTRA_ALARM, alarm)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // Rescheduling uses the same record that was just read, right after the popup starts.
        AlarmScheduler.schedule(context, alarm)
    }
}
