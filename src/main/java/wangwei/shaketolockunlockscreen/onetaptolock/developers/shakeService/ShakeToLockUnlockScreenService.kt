package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.hardware.Sensor
import android.hardware.SensorEvent
import app.lockscreen.MediaCompletionListener
import app.lockscreen.ShakeServiceStarter
import app.sheet.TaskRunnable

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
        if (isReady && ShakeService.isShake(this, event)) {
            isReady = false
            handler.postDelayed(ShakeServiceStarter(this, 1), 1500)
            lockOrWake(MediaCompletionListener(this, 0), TaskRunnable(this, 8))
        }
    }

    companion object {
        @JvmStatic
        fun setTorch(service: ShakeToLockUnlockScreenService, on: Boolean) = service.torch(on)
    }
}
