package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver.BootReceiver
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val sensors = app.getSystemService(SensorManager::class.java)
    private val audio = app.getSystemService(AudioManager::class.java)
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    private fun startVolumeService() = Robolectric.buildService(ShakeVolumeChangeService::class.java).also {
        shadowOf(sensors).addSensor(accelerometer)
        it.create().startCommand(0, 1)
    }

    private fun accelerate(g: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH)).build()
    )

    @Test
    fun volumeServiceRunsInForegroundAndBootRestartsIt() {
        val controller = startVolumeService()
        assertEquals(104, shadowOf(controller.get()).lastForegroundNotificationId)
        assertTrue(prefs.getBoolean("IsShakeVolumeChangeService", false))
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(ShakeVolumeChangeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        controller.destroy()
        assertFalse(prefs.getBoolean("IsShakeVolumeChangeService", true))
    }

    @Test
    fun shakeChangesTheVolumeTheChosenWayAndTellsIt() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        prefs.edit().putString("VolumeChangeType", "DownVolume").putInt("ShakeSensitive", 100).commit()
        startVolumeService()
        accelerate(1.2f)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        accelerate(2f)
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        val told = shadowOf(app).broadcastIntents.last()
        assertEquals(ShakeVolumeChangeService.ACTION_VOLUME_CHANGED, told.action)
        assertEquals(4, told.getIntExtra("currentVolume", -1))
    }
}
