package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.IBinder
import app.task.TaskRunnable
import kotlin.math.sqrt

/**
 * Foreground service (notification 104) that raises or lowers the music volume on a shake, as
 * VolumeChangeType says, and broadcasts the new volume to Settings (DispatchingReceiver kind 15).
 * IsShakeVolumeChangeService tells BootReceiver to start it again after a reboot.
 */
class ShakeVolumeChangeService : Service(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var lastShakeTime = 0L

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TaskRunnable(this, 7).run()
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsShakeVolumeChangeService", true).apply()
        return START_STICKY
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // As for shake to lock: ShakeSensitive 100 % counts a 1.5 g shake, 0 % needs 4 g.
        val threshold = 1.5f + (100 - prefs.getInt("ShakeSensitive", 50)) * 0.025f
        val now = System.currentTimeMillis()
        if (gForce < threshold || now - lastShakeTime < 1000) return
        lastShakeTime = now
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val direction = if (prefs.getString("VolumeChangeType", "UpVolume") == "DownVolume") {
            AudioManager.ADJUST_LOWER
        } else {
            AudioManager.ADJUST_RAISE
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)
        sendBroadcast(
            Intent(ACTION_VOLUME_CHANGED).setPackage(packageName)
                .putExtra("currentVolume", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsShakeVolumeChangeService", false).apply()
        super.onDestroy()
    }

    companion object {
        const val ACTION_VOLUME_CHANGED = "ShakeVolumeChanged"
    }
}
