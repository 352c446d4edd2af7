package compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.VibrationEffect

/** The API 26 notification and vibration objects, built where the code asks for them. */
object ChannelCompat {

    /** The quiet channel the running services post their notification on. */
    @JvmStatic
    fun createChannel(id: String, name: String) =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    /** Plays the pattern (off, on, off, on... in ms) once. */
    @JvmStatic
    fun createWaveform(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, -1)

    /** Registers for the app's own broadcasts (API 34 asks whether other apps may send them). */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
}
