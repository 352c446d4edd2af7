/*
 * Converts alarm rows between Android's database types and AlarmModel: cursorToAlarms reads every
 * cursor row into a model, and toContentValues flattens a model back into column values. Both use
 * the same column names and the same day numbering, 1 for mon through 7 for sun, so a model
 * written and read back keeps its weekday flags. Day and flag columns hold 1 or 0 and are read
 * back by comparing with 1.
 */
package app.alarm

import android.content.ContentValues
import android.database.Cursor
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

object AlarmMapper {
    /**
     * Shared formatter for the hour without a leading zero plus minutes, such as 7:05.
     */
    @JvmField
    val timeFormat: SimpleDateFormat =
        SimpleDateFormat("h:mm", Locale.getDefault())

    /**
     * Shared formatter that yields only the locale's AM/PM marker; with timeFormat it gives text
     * like 7:05 PM.
     */
    @JvmField
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("a", Locale.getDefault())

    /**
     * Returns an empty list for a null cursor or one with no rows; every named column must be in
     * the query's projection, since column indexes are looked up on each row.
     */
    @JvmStatic
    fun cursorToAlarms(c: Cursor?): ArrayList<AlarmModel> {
        val list = ArrayList<AlarmModel>()
        if (c == null) return list
        if (c.moveToFirst()) {
            do {
                val id = c.getLong(c.getColumnIndex("_id"))
                val time = c.getLong(c.getColumnIndex("time"))
                val label = c.getString(c.getColumnIndex("label"))
                val alarmRingtone = c.getInt(c.getColumnIndex("alarm_ringtone"))
                val background = c.getString(c.getColumnIndex("background"))
                val mon = c.getInt(c.getColumnIndex("mon")) == 1
                val tues = c.getInt(c.getColumnIndex("tues")) == 1
                val wed = c.getInt(c.getColumnIndex("wed")) == 1
                val thurs = c.getInt(c.getColumnIndex("thurs")) == 1
                val fri = c.getInt(c.getColumnIndex("fri")) == 1
                val sat = c.getInt(c.getColumnIndex("sat")) == 1
                val sun = c.getInt(c.getColumnIndex("sun")) == 1
                val enabled = c.getInt(c.getColumnIndex("is_enabled")) == 1
                val vibrate = c.getInt(c.getColumnIndex("is_vibrate")) == 1
                val shakeToStop = c.getInt(c.getColumnIndex("is_shake_to_stop_alarm")) == 1
                // The background column must be non-null or the !! throws; the model starts with
                // no days set, and the setDay calls fill them in.
                val alarmModel = AlarmModel(id, time, label, alarmRingtone, background!!, *IntArray(0))
                alarmModel.setDay(1, mon)
                alarmModel.setDay(2, tues)
                alarmModel.setDay(3, wed)
                alarmModel.setDay(4, thurs)
                alarmModel.setDay(5, fri)
                alarmModel.setDay(6, sat)
                alarmModel.setDay(7, sun)
                alarmModel.isEnabled = enabled
                alarmModel.isVibrate = vibrate
                alarmModel.isShakeToStopAlarm = shakeToStop
                list.add(alarmModel)
            } while (c.moveToNext())
        }
        // Rows come back in reverse cursor order: rows read as A, B, C are returned as C, B, A.
        Collections.reverse(list)
        return list
    }

    /**
     * Capacity 14 matches the 14 columns put below; _id is not included, so the values carry no
     * row identity.
     */
    @JvmStatic
    fun toContentValues(alarmModel: AlarmModel): ContentValues {
        val values = ContentValues(14)
        values.put("time", alarmModel.time)
        values.put("label", alarmModel.label)
        values.put("alarm_ringtone", alarmModel.alarmRingtone)
        values.put("background", alarmModel.background)

        val days = alarmModel.days
        values.put("mon", if (days.get(1)) 1 else 0)
        values.put("tues", if (days.get(2)) 1 else 0)
        values.put("wed", if (days.get(3)) 1 else 0)
        values.put("thurs", if (days.get(4)) 1 else 0)
        values.put("fri", if (days.get(5)) 1 else 0)
        values.put("sat", if (days.get(6)) 1 else 0)
        values.put("sun", if (days.get(7)) 1 else 0)

        // Booleans are put as Boolean, which Android binds as 1 or 0, matching the == 1 reads in
        // cursorToAlarms.
        values.put("is_enabled", alarmModel.isEnabled)
        values.put("is_vibrate", alarmModel.isVibrate)
        values.put("is_shake_to_stop_alarm", alarmModel.isShakeToStopAlarm)

        return values
    }
}
