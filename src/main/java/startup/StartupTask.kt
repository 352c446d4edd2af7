package startup

import android.content.Context
import app.alarm.AlarmDatabase
import app.alarm.AlarmScheduler

/** Run by BootReceiver after boot: kind 0 arms every enabled alarm again. */
class StartupTask(private val context: Context, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> AlarmDatabase.getInstance(context).loadAlarms().filter { it.isEnabled }.forEach { AlarmScheduler.schedule(context, it) }
        }
    }
}
