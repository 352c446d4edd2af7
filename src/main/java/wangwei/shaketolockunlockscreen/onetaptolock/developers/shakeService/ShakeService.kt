package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import kotlin.math.sqrt

/**
 * What the shake services (SOS, volume, wallpaper) share: the accelerometer while the service runs,
 * and [onShake] for a shake stronger than the Settings sensitivity, at most once a second.
 */
abstract class ShakeService : Service(), SensorEventListener {
    private var lastShakeTime = 0L

    abstract fun onShake()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        if (!isShake(this, event) || now - lastShakeTime < 1000) return
        lastShakeTime = now
        onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    companion object {
        /** A shake stronger than the Settings sensitivity: ShakeSensitive 100 % counts a 1.5 g shake, 0 % needs 4 g. */
        fun isShake(context: Context, event: SensorEvent): Boolean {
            val (x, y, z) = event.values
            val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
            val sensitivity = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("ShakeSensitive", 50)
            return gForce > 1.5f + (100 - sensitivity) * 0.025f
        }
    }
}
