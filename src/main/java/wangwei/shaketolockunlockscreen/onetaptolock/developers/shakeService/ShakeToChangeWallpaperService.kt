package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import app.task.TaskRunnable
import kotlin.math.sqrt

/**
 * Foreground service (notification 101) that sends "ChangeWallpaper" on each shake, so that the
 * MyWallpaperService live wallpaper shows the next selected wallpaper.
 */
class ShakeToChangeWallpaperService : Service(), SensorEventListener {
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
        TaskRunnable(this, 5).run()
        return START_STICKY
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        // As for shake to lock: ShakeSensitive 100 % counts a 1.5 g shake, 0 % needs 4 g.
        val sensitivity = getSharedPreferences(packageName, Context.MODE_PRIVATE).getInt("ShakeSensitive", 50)
        val now = System.currentTimeMillis()
        if (gForce < 1.5f + (100 - sensitivity) * 0.025f || now - lastShakeTime < 1000) return
        lastShakeTime = now
        sendBroadcast(Intent("ChangeWallpaper").setPackage(packageName))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }
}
