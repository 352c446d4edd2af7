/*
 * Robolectric tests for wallpaper selection and the live wallpaper engines. Change wallpaper is
 * opened from Home with both catalogues from the content server. A tap downloads a picture, or a
 * picked and cropped one is added, into the SelectedWallpaper table of `TypedDatabase(app, 1)`,
 * where the selection can be reordered and deleted. SetWallpaperActivity stores the interval and
 * opens the system chooser for one of two live wallpaper services. The engines read the same table
 * and show the next picture either on a timer or when ShakeToChangeWallpaperService detects a
 * shake. `select` and `rows` write and read that table directly, and `tap` lays out a RecyclerView
 * so its holders exist.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import app.lockscreen.WallpaperEngine
import app.lockscreen.ShakeWallpaperEngine
import app.wallpaper.TypedDatabase
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.UCropActivity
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
import org.robolectric.util.ReflectionHelpers
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SetWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSourcePicker
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /**
     * JUnit builds a new instance for each test, so these fields hold the Application, preferences
     * and looper of the current test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val main = shadowOf(Looper.getMainLooper())

    /**
     * The decoded bytes become the content of every wallpaper and picked file written here.
     */
    private val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC")

    /**
     * Reads the ImageView's private Uri by reflection. The last path segment is the file name
     * shown, or null if no Uri was set.
     */
    private fun shown(view: android.widget.ImageView) = (ReflectionHelpers.getField<Uri?>(view, "mUri"))?.lastPathSegment

    /** Rows as Change wallpaper stores them, given out of order: the engines show them by WlPosition. */
    private fun select(vararg names: String) = names.forEachIndexed { i, name ->
        TypedDatabase(app, 1).writableDatabase.insert("SelectedWallpaper", null, ContentValues().apply {
            // Positions run backwards. For select("b.png", "a.png"), b gets WlPosition 2 and a
            // gets 1, so a is shown first even though b was inserted first.
            put("WlName", name); put("WlPath", java.io.File(app.filesDir, name).apply { writeBytes(png) }.path); put("WlPosition", names.size - i)
        })
    }

    /**
     * The names come back in the order loadSelectedWallpapers gives them, and the assertions
     * compare that order.
     */
    private fun rows() = TypedDatabase(app, 1).loadSelectedWallpapers().map { it.name }

    /** Change wallpaper as Home opens it, with both catalogues from the content server in their grids. */
    private fun changeWallpaper(): ChangeWallpaperActivity {
        // The wallpaper catalogue's base URL must be stored before Home opens the screen that
        // fetches it.
        prefs.edit().putString("Shake_To_Lock_Unlock_Wallpaper", TestServer.start() + "wallpaper/").commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.wallpaperButton.performClick()
        // The screen is built from the exact Intent that Home's button started.
        val screen = Robolectric.buildActivity(ChangeWallpaperActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // colorAdapter is set only once a catalogue has loaded, so the wait also covers the HTTP
        // fetch.
        TestServer.idleMainUntil { screen.colorAdapter != null }
        main.idleFor(Duration.ofSeconds(1)) // taps within a second of the last are ignored
        return screen
    }

    private fun RecyclerView.tap(position: Int) {
        // Without a measure and layout the RecyclerView has no holders, and
        // findViewHolderForAdapterPosition would return null. The 4000 px height lets later
        // positions be laid out.
        measure(0, 0); layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun cataloguesFillBothTabsAndATappedWallpaperIsDownloadedIntoTheSelection() {
        val screen = changeWallpaper()
        assertEquals(7, screen.wallpaperAdapter!!.itemCount) // the camera and gallery cell, then the six pictures
        assertEquals(4, screen.colorAdapter!!.itemCount)
        screen.mBinding.gradientTabButton.performClick()
        assertEquals(android.view.View.VISIBLE, screen.mBinding.gradientWallpaperList.visibility)
        // Position 1 gives gradient_2.png, while in the image grid position 2 gives
        // wallpaper_2.png after the camera cell, so the gradient grid starts with no such cell.
        screen.mBinding.gradientWallpaperList.tap(1)
        TestServer.idleMainUntil { rows().isNotEmpty() }
        assertEquals(listOf("gradient_2.png"), rows())
        assertEquals("Installing (100%)", screen.mDialogProgressBinding.progressText.text.toString())
        assertEquals("(1)", screen.mBinding.selectedCountText.text.toString())
        // Waits past the one-second window, otherwise the next tap would be ignored.
        main.idleFor(Duration.ofSeconds(1))
        screen.mBinding.imageTabButton.performClick()
        screen.mBinding.imageWallpaperList.tap(2)
        TestServer.idleMainUntil { rows().size == 2 }
        assertEquals(listOf("gradient_2.png", "wallpaper_2.png"), rows())
        // The download is also kept under cacheDir/WallpaperBackground.
        assertTrue(java.io.File(screen.cacheDir, "WallpaperBackground/wallpaper_2.png").isFile)
    }

    @Test
    fun lockedWallpaperAsksForTheRewardedAdAndNoFillEndsTheWait() {
        val screen = changeWallpaper()
        // Position 3 is a picture that asks for a rewarded ad, not one that downloads straight
        // away.
        screen.mBinding.imageWallpaperList.tap(3)
        assertTrue(screen.sheetDialog!!.isShowing)
        screen.sheetDialog!!.findViewById<android.view.View>(R.id.watch_ad_button)!!.performClick()
        assertTrue(ShakeApplication.currentDialog!!.isShowing)
        // 4 s of looper time is enough for the no-fill result to close both dialogs, and nothing
        // is stored.
        main.idleFor(Duration.ofSeconds(4))
        assertFalse(ShakeApplication.currentDialog!!.isShowing)
        assertFalse(screen.sheetDialog!!.isShowing)
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun galleryPictureIsCroppedIntoTheSelectionThenReorderedAndDeleted() {
        select("b.png", "a.png")
        val screen = changeWallpaper()
        WallpaperSourcePicker(3, screen).run() // what the gallery cell does once its rewarded ad is watched
        val pick = shadowOf(screen).nextStartedActivityForResult
        val picture = java.io.File(app.filesDir, "picked.png").apply { writeBytes(png) }
        // Returning a file Uri as the gallery result makes the screen start the cropper for a
        // result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(screen).nextStartedActivityForResult
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        // The cropper's own result after setup is handed back to the screen, which stores it as a
        // third row.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        assertEquals(3, rows().size)
        assertEquals("(3)", screen.mBinding.selectedCountText.text.toString())
        val strip = screen.mBinding.selectedWallpaperRecycler
        strip.measure(0, 0); strip.layout(0, 0, 1080, 400)
        val first = strip.findViewHolderForAdapterPosition(0)!!
        // Moving from position 0 to 2 turns a, b, cropped into b, cropped, a. The order is checked
        // after clearView, which ends the drag. The cropped file's name is not fixed, so the
        // middle name is read from rows() itself.
        screen.touchCallback.onMove(strip, first, strip.findViewHolderForAdapterPosition(2)!!)
        screen.touchCallback.clearView(strip, first)
        assertEquals(listOf("b.png", rows()[1], "a.png"), rows())
        // Laid out again so the holder at position 0 reflects the new order; deleting it removes
        // b.png.
        strip.measure(0, 0); strip.layout(0, 0, 1080, 400)
        strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.delete_button).performClick()
        assertEquals(listOf(rows()[0], "a.png"), rows())
        assertEquals(2, rows().size)
        assertEquals("(2)", screen.mBinding.selectedCountText.text.toString())
    }

    @Test
    fun applyAutoChangeStoresTheIntervalAndOpensTheLiveWallpaperChooser() {
        select("b.png", "a.png")
        val screen = changeWallpaper()
        screen.mBinding.autoChangeButton.performClick()
        screen.mBinding.addButton.performClick()
        // After Apply, the next screen opens only after a 2 s wait.
        main.idleFor(Duration.ofSeconds(2))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SetWallpaperActivity::class.java.name, next.component!!.className)
        val set = Robolectric.buildActivity(SetWallpaperActivity::class.java, next).setup().get()
        set.mBinding.intervalInput.setText("5")
        // This click picks the type stored as 2 below.
        set.mBinding.step2Text.performClick()
        set.mBinding.saveButton.performClick()
        assertEquals(5, prefs.getInt("AutoChangeWallpaperInterval", 0))
        assertEquals(2, prefs.getInt("AutoChangeWallpaperIntervalType", 0))
        val chooser = shadowOf(set).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, AutoChangeWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // Applying again and leaving before the 2 s run out must leave no started activity behind.
        screen.mBinding.addButton.performClick() // applied again, then left within the two-second wait
        screen.onBackPressedDispatcher.onBackPressed()
        main.idleFor(Duration.ofSeconds(2))
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun applyShakeChangeStartsTheShakeServiceAndOpensTheChooserForTheShakeWallpaper() {
        select("b.png", "a.png")
        // A false extra chooses the shake path instead of the auto-change one.
        val set = Robolectric.buildActivity(SetWallpaperActivity::class.java, Intent().putExtra("isAutoChangeWallpaperService", false)).setup().get()
        set.mBinding.saveButton.performClick()
        assertEquals(ShakeToChangeWallpaperService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(ComponentName(app, MyWallpaperService::class.java),
            shadowOf(set).nextStartedActivity.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
    }

    @Test
    fun autoChangeEngineShowsTheNextWallpaperEachInterval() {
        select("c.png", "b.png", "a.png")
        prefs.edit().putInt("AutoChangeWallpaperInterval", 2).putInt("AutoChangeWallpaperIntervalType", 2).commit()
        val service = Robolectric.buildService(AutoChangeWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as WallpaperEngine
        engine.onCreate(engine.surfaceHolder)
        // Without this flag set the engine would not draw.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true) // the system lets the engine draw once its surface exists
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 100, 200)
        engine.onSurfaceCreated(engine.surfaceHolder)
        // WlPosition 1 goes first: c=3, b=2, a=1, so a.png is shown first.
        main.idle()
        assertEquals("a.png", shown(engine.mBinding.image))
        // An interval of 2 with type 2 changes the picture at 120 s, so a.png still shows at 119 s
        // and b.png at 120 s.
        main.idleFor(Duration.ofSeconds(119))
        assertEquals("a.png", shown(engine.mBinding.image))
        main.idleFor(Duration.ofSeconds(1))
        assertEquals("b.png", shown(engine.mBinding.image))
        // Four more minutes bring 240 s (c.png) and then 360 s, which wraps back to a.png after
        // three pictures.
        main.idleFor(Duration.ofMinutes(4))
        assertEquals("a.png", shown(engine.mBinding.image))
    }

    @Test
    fun shakeServiceTellsTheShakeEngineToShowTheNextWallpaper() {
        select("b.png", "a.png")
        val service = Robolectric.buildService(MyWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as ShakeWallpaperEngine
        engine.onCreate(engine.surfaceHolder)
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val shake = Robolectric.buildService(ShakeToChangeWallpaperService::class.java).create().startCommand(0, 1)
        // The started shake service is in the foreground under notification id 101.
        assertEquals(101, shadowOf(shake.get()).lastForegroundNotificationId)
        // Sends one accelerometer event with z = g × standard gravity and x = y = 0.
        fun accelerate(g: Float) = shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH)).build()
        )
        // 1.1 g does not count as a shake, so a.png stays; 3 g does, and b.png comes next.
        accelerate(1.1f)
        main.idle()
        // Called by hand so the engine's image view shows the current picture before the check.
        engine.showCurrentImage()
        assertEquals("a.png", shown(engine.binding.image))
        accelerate(3f)
        main.idle()
        engine.showCurrentImage()
        assertEquals("b.png", shown(engine.binding.image))
    }
}
