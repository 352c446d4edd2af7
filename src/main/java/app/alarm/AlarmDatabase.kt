/*
 * Stores alarms in a single SQLite table and hands out one shared helper per process through a
 * lock-guarded lazy singleton. Callers get the instance from getInstance, read every row with
 * loadAlarms, and write one edited alarm back with updateAlarm. Turning rows into models, and
 * models into column values, is left to AlarmMapper. The schema keeps one 0/1-style integer column
 * per weekday and per flag, and the row key lives in _id.
 */
package app.alarm

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel

/**
 * The application context is passed to the base helper, so the singleton does not keep a
 * shorter-lived context such as an Activity alive. The schema version is 2.
 */
class AlarmDatabase(context: Context) : SQLiteOpenHelper(
    context.applicationContext,
    "alarms.db",
    null,
    2
) {

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked first check in
         * getInstance on other threads.
         */
        @Volatile
        private var Instance: AlarmDatabase? = null

        /**
         * Double-checked locking: the first check skips the lock once the instance exists. The
         * second check, inside the lock, stops two racing threads from each building a helper.
         * Later calls ignore their context argument.
         */
        fun getInstance(context: Context): AlarmDatabase {
            return Instance ?: synchronized(this) {
                Instance ?: AlarmDatabase(context).also {
                    Instance = it
                }
            }
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        Log.i(AlarmDatabase::class.simpleName, "Creating database...")
        db.execSQL(
            """
                CREATE TABLE alarms (
                    _id INTEGER PRIMARY KEY AUTOINCREMENT,
                    time INTEGER NOT NULL,
                    label TEXT,
                    mon INTEGER NOT NULL,
                    tues INTEGER NOT NULL,
                    wed INTEGER NOT NULL,
                    thurs INTEGER NOT NULL,
                    fri INTEGER NOT NULL,
                    sat INTEGER NOT NULL,
                    sun INTEGER NOT NULL,
                    is_enabled INTEGER NOT NULL,
                    is_vibrate INTEGER NOT NULL,
                    is_shake_to_stop_alarm INTEGER NOT NULL,
                    alarm_ringtone INTEGER NOT NULL,
                    background TEXT NOT NULL
                )
            """.trimIndent()
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    // -------------------- Public APIs ---------------------


    // -------- load alarms ------------

    fun loadAlarms(): ArrayList<AlarmModel> {
        // Queries every column and every row with no ordering. The use block closes the cursor
        // even if the mapping throws.
        return readableDatabase
            .query("alarms", null, null, null, null, null, null)
            .use { AlarmMapper.cursorToAlarms(it) }
    }

    // -------------------- update ---------------------

    fun updateAlarm(alarmModel: AlarmModel) {
        // Rows are matched on _id against alarmId, bound as a string parameter. If no row has that
        // id, the update changes nothing, and the returned count is ignored.
        val alarmId = alarmModel.alarmId.toString()

        val contentValues = AlarmMapper.toContentValues(alarmModel)
        val whereArgs = arrayOf(alarmId)
        writableDatabase.update("alarms", contentValues, "_id=?", whereArgs)
    }
}
