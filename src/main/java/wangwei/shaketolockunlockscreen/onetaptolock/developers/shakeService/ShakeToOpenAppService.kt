package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.IBinder
import app.sensors.ShakeDetector
import app.task.TaskRunnable

/**
 * Foreground service (notification 103) that feeds the gyroscope and the proximity sensor to
 * ShakeDetector, which opens the chosen app or toggles the torch. IsShakeToOpenAppService tells
 * BootReceiver to start it again after a reboot.
 */
class ShakeToOpenAppService : Service() {
    // The torch state asked for last; ShakeDetector flips it on each trigger.
    @JvmField
    var torchOn = false
    private var sensorManager: SensorManager? = null
    private val shakeDetector = ShakeDetector()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        shakeDetector.service = this
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let {
            manager.registerListener(shakeDetector, it, SensorManager.SENSOR_DELAY_UI)
        }
        manager.getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
            manager.registerListener(shakeDetector, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TaskRunnable(this, 6).run()
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsShakeToOpenAppService", true).apply()
        return START_STICKY
    }

    override fun onDestroy() {
        sensorManager?.unregisterListener(shakeDetector)
        shakeDetector.service = null
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsShakeToOpenAppService", false).apply()
        super.onDestroy()
    }
}
