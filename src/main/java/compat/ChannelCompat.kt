package compat

import android.app.NotificationChannel
import android.app.NotificationManager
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
}
