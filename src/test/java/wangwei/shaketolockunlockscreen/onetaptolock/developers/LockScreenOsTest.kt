/*
 * Robolectric tests run the lock-screen theme feature end to end against a local TestServer. The
 * theme list, the online editor and the gallery editor write a background and a front image into
 * the LockScreenOS cache folder, and clock and shortcut settings into the package-named
 * preferences. The accessibility service reads those same files and keys to draw its overlay when
 * the screen turns on while locked. Each test first starts the server and commits its
 * notification/ path under Shake_To_Lock_Unlock_Notification. Results that arrive later are
 * awaited with TestServer.idleMainUntil on a visible effect, such as a saved key or a finishing
 * activity, before asserting.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.Activity
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.ScreenLockOnActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LockScreenOsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * Folder that every theme image below is written to and read from.
     */
    private val themeDir = File(app.cacheDir, "LockScreenOS")
    private lateinit var base: String

    /**
     * Millisecond variant: advances the paused main looper's clock and runs each task that falls
     * due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    @Before
    fun server() {
        base = TestServer.start()
        prefs.edit().putString("Shake_To_Lock_Unlock_Notification", base + "notification/").commit()
    }

    /**
     * Waits until the list's adapter is attached, then idles once so pending layout gives the
     * tiles view holders for tile().
     */
    private fun themeList(): LockScreenOSActivity {
        val list = Robolectric.buildActivity(LockScreenOSActivity::class.java).setup().get()
        TestServer.idleMainUntil { (list.binding.recyclerView as RecyclerView).adapter != null }
        idle()
        return list
    }

    /**
     * Registers an activity with one intent filter, so intents matching it resolve in the shadow
     * package manager.
     */
    private fun installed(activity: ComponentName, filter: IntentFilter) {
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity, filter)
    }

    /**
     * inJustDecodeBounds reads only the header, filling outWidth and outHeight without decoding
     * pixels; also() returns those options.
     */
    private fun bounds(file: File) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { BitmapFactory.decodeByteArray(file.readBytes(), 0, file.length().toInt(), it) }

    /**
     * The !! fails the test when the position has no laid-out holder.
     */
    private fun tile(list: LockScreenOSActivity, position: Int) =
        (list.binding.recyclerView as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun homeOpensTheThemeListWhichLoadsTheServerThemesDownloadsTheFirstAndOpensTheEditor() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.lockScreenOsButton.performClick()
        assertEquals(LockScreenOSActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val list = themeList()
        assertEquals(6, (list.binding.recyclerView as RecyclerView).adapter!!.itemCount)   // 5 themes, an ad cell after 4
        // This key appears once the first theme has been downloaded and applied; after that its
        // two images exist and its color, font path and Y position are saved.
        TestServer.idleMainUntil { prefs.contains("ClockTextYPosition") }
        assertTrue(File(themeDir, "backgroundImage.png").length() > 0)
        assertTrue(File(themeDir, "frontImage.png").length() > 0)
        assertEquals(Color.WHITE, prefs.getInt("ClockTextFontColor", 0))
        assertEquals("font/aclonica.ttf", prefs.getString("ClockTextFontStyle", null))
        assertEquals(200f, prefs.getFloat("ClockTextYPosition", 0f))

        // Position 1 is the second theme; tapping it records it as the selected wallpaper with id
        // 2 and opens the online editor.
        tile(list, 1).performClick()
        assertEquals(OnlineLockScreenOSEditActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertEquals("2", LockScreenOSActivity.selectedWallpaper!!.id)
    }

    @Test
    fun lockedThemeWaitsForTheRewardedAdAndAFailedAdEndsTheWait() {
        val list = themeList()
        // Position 2 is a locked theme whose dialog offers an ad; after 3.1 s of fake time the
        // loading dialog is closed and no editor was opened.
        tile(list, 2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.watch_ad_button).performClick()
        assertTrue(ShakeApplication.currentDialog!!.isShowing)
        idle(3100)
        assertFalse(ShakeApplication.currentDialog!!.isShowing)
        assertNull(shadowOf(list).nextStartedActivity)
    }

    @Test
    fun serviceSwitchOpensTheAccessibilitySettingsUntilTheServiceIsOn() {
        // A settings activity must be installed for the accessibility-settings intent to resolve.
        installed(ComponentName("com.android.settings", "com.android.settings.Accessibility"), IntentFilter(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val list = themeList()
        val toggle = list.binding.serviceToggle
        // With the service off, the toggle shows a dialog whose settings button opens
        // accessibility settings with the app package and service class joined by a slash as the
        // fragment args key, while the flag stays false.
        toggle.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_settings).performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened.action)
        val service = ComponentName(app, LockScreenOSAccessibilityService::class.java)
        assertEquals(app.packageName + "/" + service.className, opened.getStringExtra(":settings:fragment_args_key"))
        assertFalse(prefs.getBoolean("isScreenLockOSService", false))

        // Listing the flattened component as enabled is what the next toggle tap checks before
        // saving the flag and selecting itself.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service.flattenToString())
        toggle.performClick()
        assertTrue(prefs.getBoolean("isScreenLockOSService", false))
        assertTrue(toggle.isSelected)
    }

    /**
     * Builds a theme whose two image URLs point at the server's files for the given id; the other
     * fields are fixed.
     */
    private fun theme(id: Int) = LockScreenOSWallpaper(id.toString(), null, base + "lockscreen/background_$id.png",
        base + "lockscreen/front_$id.png", "#FFE082", "aclonica.ttf", "0", "250", false)

    @Test
    fun onlineEditorApplyDownloadsTheImagesAndSavesTheOverlayKeys() {
        // Deleting the folder first means any image found later was written by this test.
        themeDir.deleteRecursively()
        LockScreenOSActivity.selectedWallpaper = theme(2)
        val editor = Robolectric.buildActivity(OnlineLockScreenOSEditActivity::class.java).setup().get()
        val binding = editor.binding
        binding.icon3.performClick()   // the style card
        idle()
        // Position 0 of each list is chosen; that first color is the one later saved as #C5172E.
        binding.fontList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binding.colorList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The listeners are called directly with fromUser true; the values 150 and 320 come back
        // as the saved floats 150f and 320f.
        shadowOf(binding.sizeSeekBar).onSeekBarChangeListener.onProgressChanged(binding.sizeSeekBar, 150, true)
        shadowOf(binding.positionSeekBar).onSeekBarChangeListener.onProgressChanged(binding.positionSeekBar, 320, true)
        binding.leftAppIcon.performClick()   // the app picker answers "Flashlight"
        val picker = shadowOf(editor).nextStartedActivityForResult.intent
        assertTrue(picker.getBooleanExtra("isLockScreenOs", false))
        // isSelectAppOne routes this answer to the left slot, which is saved under
        // LockScreenOSAppOne.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("appPackageName", "Flashlight").putExtra("isSelectAppOne", true))
        // The dialer is registered with a DIAL filter, so the right slot picks the call icon for
        // it.
        installed(ComponentName("com.example.dialer", "com.example.dialer.Dial"), IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        binding.rightAppIcon.performClick()
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("appPackageName", "com.example.dialer"))
        assertEquals(editor.getDrawable(R.drawable.ic_phone)!!.constantState, binding.rightAppIcon.drawable.constantState)   // the dialer gets the call icon

        // Apply downloads both images, saves the keys and finishes the editor when done; only
        // ClockTextYPosition holds the position, with no ClockPosition key written.
        binding.icon5.performClick()
        TestServer.idleMainUntil { editor.isFinishing }
        assertTrue(File(themeDir, "backgroundImage.png").length() > 0)
        assertTrue(File(themeDir, "frontImage.png").length() > 0)
        assertEquals(320f, prefs.getFloat("ClockTextYPosition", 0f))
        assertFalse(prefs.contains("ClockPosition"))
        assertEquals(150f, prefs.getFloat("ClockTextFontSize", 0f))
        assertEquals(Color.parseColor("#C5172E"), prefs.getInt("ClockTextFontColor", 0))
        assertTrue(prefs.getString("ClockTextFontStyle", "")!!.startsWith("font/"))
        assertEquals("Flashlight", prefs.getString("LockScreenOSAppOne", null))
    }

    @Test
    fun galleryPictureIsCroppedNineBySixteenAndSavedWithItsForeground() {
        themeDir.deleteRecursively()
        val picture = File(app.cacheDir, "picked.png")
        // A square 400 by 400 PNG is the picked picture.
        picture.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val list = themeList()
        // The action row asks for a picture for result; answering with the file's URI makes the
        // list start the cropper for result.
        list.binding.actionLayout.performClick()
        val pick = shadowOf(list).nextStartedActivityForResult.intent
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(list).nextStartedActivityForResult.intent
        // Setting up UCropActivity with that intent gives it a result, which is handed back to the
        // list; the editor starts only after later work, hence the wait.
        val cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity::class.java, crop).setup().get()
        shadowOf(list).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        TestServer.idleMainUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals(GalleryLockScreenOSEditActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        val editor = Robolectric.buildActivity(GalleryLockScreenOSEditActivity::class.java).setup().get()
        editor.binding.resetButton.performClick()
        TestServer.idleMainUntil { editor.isFinishing }
        val saved = bounds(File(themeDir, "backgroundImage.png"))
        // The saved background must be nine wide by sixteen tall within 0.01; for example, a 225
        // by 400 region cut from the square gives 0.5625.
        assertEquals(9f / 16f, saved.outWidth.toFloat() / saved.outHeight, 0.01f)
        assertEquals(400, bounds(File(themeDir, "frontImage.png")).outHeight)   // the subject layer of the picked picture
        // The Y position gets 200, the same value the first server theme saved.
        assertEquals(200f, prefs.getFloat("ClockTextYPosition", 0f))
    }

    /**
     * Marks the keyguard as locked and broadcasts screen on, then idles so the service's handling
     * runs and the overlay is shown.
     */
    private fun lockedScreenOn(service: LockScreenOSAccessibilityService) {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
    }

    @Test
    fun screenOnShowsTheSavedThemeOverTheKeyguardAndASwipeUpUnlocks() {
        themeDir.mkdirs()
        for (name in listOf("backgroundImage.png", "frontImage.png"))
            // Both images are 720 by 1280, the same height that positions are kept for.
            File(themeDir, name).outputStream().use { Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        prefs.edit().putBoolean("isScreenLockOSService", true).putInt("ClockTextFontColor", Color.RED)
            .putFloat("ClockTextFontSize", 80f).putFloat("ClockTextYPosition", 400f)
            .putString("LockScreenOSAppTwo", "com.example.notes").commit()
        installed(ComponentName("com.example.notes", "com.example.notes.Main"), IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        installed(ComponentName("com.example.dialer", "com.example.dialer.Dial"), IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // create() alone does not connect an accessibility service, so onServiceConnected is
        // called by hand before the overlay binding is used.
        val service = Robolectric.buildService(LockScreenOSAccessibilityService::class.java).create().get()
        service.onServiceConnected()
        val overlay = service.binding
        lockedScreenOn(service)
        // A parent means the overlay root is attached to a window.
        assertNotNull(overlay.root.parent)
        assertEquals(Color.RED, overlay.clockText.currentTextColor)
        assertEquals(80f, overlay.clockText.textSize)
        assertNotNull(overlay.appOneIcon.drawable)   // the dialer by default
        val y = { overlay.backgroundImage.height * 400f / 1280 }   // positions are kept for a 1280 px tall screen
        // Waits for layout to place the clock; with an image view 1920 px tall, the saved 400
        // becomes 1920 × 400 / 1280 = 600.
        TestServer.idleMainUntil { overlay.clockText.y == y() }
        assertEquals(y(), overlay.clockText.y)
        // A positive value shows the image view really has a height.
        assertTrue(y() > 0)

        overlay.appTwoIcon.performClick()   // a shortcut opens its app
        idle()
        // The shortcut removes the overlay and starts both ScreenLockOnActivity and the app.
        assertNull(overlay.root.parent)
        val opened = List(2) { shadowOf(app).nextStartedActivity.component!!.className }   // the latest first
        assertEquals(listOf("com.example.notes.Main", ScreenLockOnActivity::class.java.name), opened)

        // A second locked screen-on shows the same overlay again.
        lockedScreenOn(service)
        assertNotNull(overlay.root.parent)
        val start = SystemClock.uptimeMillis()
        // An upward swipe at x 300 from y 1000 to 100 over 60 ms: a down, two moves and an up, 20
        // ms apart.
        for ((i, y) in listOf(1000f, 700f, 400f, 100f).withIndex()) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 3 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            overlay.root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20L, action, 300f, y, 0))
        }
        // After 600 ms of fake time the overlay is gone and ScreenLockOnActivity has been started.
        idle(600)
        assertNull(overlay.root.parent)
        assertEquals(ScreenLockOnActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
