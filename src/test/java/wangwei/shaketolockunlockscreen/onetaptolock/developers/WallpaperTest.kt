package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.content.ContentValues
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import app.lockscreen.WallpaperEngine
import app.lockscreen.WallpaperEngine2
import app.wallpaper.TypedDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val main = shadowOf(Looper.getMainLooper())

    private val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC")

    private fun shown(view: android.widget.ImageView) = (ReflectionHelpers.getField<Uri?>(view, "mUri"))?.lastPathSegment

    /** Rows as Change wallpaper stores them, given out of order: the engines show them by WlPosition. */
    private fun select(vararg names: String) = names.forEachIndexed { i, name ->
        TypedDatabase(app, 1).writableDatabase.insert("SelectedWallpaper", null, ContentValues().apply {
            put("WlName", name); put("WlPath", java.io.File(app.filesDir, name).apply { writeBytes(png) }.path); put("WlPosition", names.size - i)
        })
    }

    @Test
    fun autoChangeEngineShowsTheNextWallpaperEachInterval() {
        select("c.png", "b.png", "a.png")
        prefs.edit().putInt("AutoChangeWallpaperInterval", 2).putInt("AutoChangeWallpaperIntervalType", 2).commit()
        val service = Robolectric.buildService(AutoChangeWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as WallpaperEngine
        engine.onCreate(engine.surfaceHolder)
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true) // the system lets the engine draw once its surface exists
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 100, 200)
        engine.onSurfaceCreated(engine.surfaceHolder)
        main.idle()
        assertEquals("a.png", shown(engine.mBinding.image))
        main.idleFor(Duration.ofSeconds(119))
        assertEquals("a.png", shown(engine.mBinding.image))
        main.idleFor(Duration.ofSeconds(1))
        assertEquals("b.png", shown(engine.mBinding.image))
        main.idleFor(Duration.ofMinutes(4))
        assertEquals("a.png", shown(engine.mBinding.image))
    }

    @Test
    fun shakeServiceTellsTheShakeEngineToShowTheNextWallpaper() {
        select("b.png", "a.png")
        val service = Robolectric.buildService(MyWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as WallpaperEngine2
        engine.onCreate(engine.surfaceHolder)
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val shake = Robolectric.buildService(ShakeToChangeWallpaperService::class.java).create().startCommand(0, 1)
        assertEquals(101, shadowOf(shake.get()).lastForegroundNotificationId)
        fun accelerate(g: Float) = shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH)).build()
        )
        accelerate(1.1f)
        main.idle()
        engine.showCurrentImage()
        assertEquals("a.png", shown(engine.binding.image))
        accelerate(3f)
        main.idle()
        engine.showCurrentImage()
        assertEquals("b.png", shown(engine.binding.image))
    }
}
