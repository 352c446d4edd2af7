package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import app.lockscreen.MediaCompletionListener
import app.lockscreen.ShakeServiceStarter
import app.sheet.TaskRunnable
import kotlin.math.sqrt

/**
 * Shake to lock / unlock: a shake stronger than the Settings sensitivity (ShakeSensitive, 0..100 %,
 * 50 unless set) locks the screen or wakes it; the next shake counts 1.5 s later.
 */
class ShakeToLockUnlockScreenService : SensorLockService() {

    override fun onCreate() {
        super.onCreate()
        ShakeServiceStarter(this, 0).run()
        listen(Sensor.TYPE_ACCELEROMETER, "IsShakeToLockUnlockScreenService")
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        val sensitivity = getSharedPreferences(packageName, MODE_PRIVATE).getInt("ShakeSensitive", 50)
        // 100 % counts a 1.5 g shake, 0 % needs 4 g.
        if (isReady && gForce > 1.5f + (100 - sensitivity) * 0.025f) {
            isReady = false
            handler.postDelayed(ShakeServiceStarter(this, 1), 1500)
            lockOrWake(MediaCompletionListener(this, 0), TaskRunnable(this, 8))
        }
    }

    companion object {
        @JvmStatic
        fun setIndicator(service: ShakeToLockUnlockScreenService, on: Boolean) = service.torch(on)
    }
}
