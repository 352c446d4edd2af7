package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver.AlarmReceiver

/**
 * The app's alarm scheduler: schedule arms an exact alarm for the next enabled day at the alarm's
 * hour and minute and keeps that time in the alarm's row; cancel cancels it.
 */
object AlarmScheduler {

    @JvmStatic
    fun schedule(context: Context, alarm: AlarmModel) {
        val next = nextTime(alarm, System.currentTimeMillis()) ?: return
        alarm.time = next
        AlarmDatabase.getInstance(context).updateAlarm(alarm)
        val alarmManager = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent(context, alarm))
    }

    @JvmStatic
    fun cancel(context: Context, alarm: AlarmModel) {
        val alarmManager = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent(context, alarm))
    }

    /** The first moment after now at the alarm's hour and minute on a day it repeats (AlarmModel.MON..SUN). */
    @JvmStatic
    fun nextTime(alarm: AlarmModel, now: Long): Long? {
        val time = Calendar.getInstance().apply { timeInMillis = alarm.time }
        val next = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        for (i in 0..7) {
            // Calendar counts SUNDAY = 1 .. SATURDAY = 7; AlarmModel counts MON = 1 .. SUN = 7
            val day = (next.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
            if (next.timeInMillis > now && alarm.getDay(day)) return next.timeInMillis
            next.add(Calendar.DAY_OF_YEAR, 1)
        }
        return null
    }

    private fun pendingIntent(context: Context, alarm: AlarmModel): PendingIntent = PendingIntent.getBroadcast(
        context, alarm.alarmId(),
        Intent(context, AlarmReceiver::class.java).putExtra(AlarmReceiver.EXTRA_ALARM_ID, alarm.alarmId),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
