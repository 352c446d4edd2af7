package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.hardware.Sensor
import android.hardware.SensorEvent
import app.lockscreen.MediaCompletionListener
import app.lockscreen.WaveServiceStarter
import app.sheet.TaskRunnable

/**
 * Wave to lock / unlock: a hand over the proximity sensor and away again locks the screen or wakes
 * it. The sensor's first reading after the start doesn't count (isWaveReady comes 1 s later), and
 * the next wave counts 1.5 s after one.
 */
class WaveToLockUnlockService : SensorLockService() {

    @JvmField var isWaveReady = false
    private var near = false

    override fun onCreate() {
        super.onCreate()
        WaveServiceStarter(this, 0).run()
        listen(Sensor.TYPE_PROXIMITY, "IsWaveToLockUnlockService")
        handler.postDelayed(WaveServiceStarter(this, 2), 1000)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val wasNear = near
        near = event.values[0] < event.sensor.maximumRange
        if (wasNear && !near && isReady && isWaveReady) {
            isReady = false
            handler.postDelayed(WaveServiceStarter(this, 1), 1500)
            lockOrWake(MediaCompletionListener(this, 1), TaskRunnable(this, 9))
        }
    }

    companion object {
        @JvmStatic
        fun setTorch(service: WaveToLockUnlockService, on: Boolean) = service.torch(on)
    }
}
