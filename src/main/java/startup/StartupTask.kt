package startup

import android.content.Context
import app.alarm.AlarmDatabase
import com.google.android.gms.internal.mlkit_vision_common.m_2

/** Run by BootReceiver after boot: kind 0 arms every enabled alarm again. */
class StartupTask(private val context: Context, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> AlarmDatabase.getInstance(context).loadAlarms().filter { it.isEnabled }.forEach { m_2.b(context, it) }
        }
    }
}
