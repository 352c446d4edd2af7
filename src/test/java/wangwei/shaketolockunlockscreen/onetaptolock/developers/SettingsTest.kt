/*
 * Robolectric tests for the settings screens: the SettingActivity toggles and seek bars, the sound
 * and vibration pickers, the shake-to-change-volume service, the navigation rows, the Xiaomi popup
 * images and the video instructions player. Each check reads back the package-named
 * SharedPreferences, the AudioManager or the started-intent queue. An accelerometer is registered
 * whenever the test class is instantiated, so a service built later in the same test can use it.
 * Asynchronous screens are waited on by advancing the main looper, either directly or through
 * TestServer.idleMainUntil with a stop condition.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Looper
import android.widget.ImageView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import storage.VibrationPatternReader
import wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver.BootReceiver
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockPatternVibrateActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLanguageActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SettingActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.UninstallAppInfoActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.VideoInstructionsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.XiaomiPopupSuggestionActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val sensors = app.getSystemService(SensorManager::class.java)
    private val audio = app.getSystemService(AudioManager::class.java)
    /**
     * Registered in a field initializer, so it exists before any screen or service in a test is
     * built.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(sensors).addSensor(it) }

    /**
     * Runs the full lifecycle through to a visible activity. Each call builds a new instance that
     * reads the preferences afresh.
     */
    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * Runs onCreate and then onStartCommand with flags 0 and start id 1, and returns the
     * controller so the test can destroy the service later.
     */
    private fun startVolumeService() = Robolectric.buildService(ShakeVolumeChangeService::class.java).also {
        it.create().startCommand(0, 1)
    }

    /**
     * Acceleration only on z, so the magnitude is g times gravity: accelerate(2f) gives about 19.6
     * m/s².
     */
    private fun accelerate(g: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0f, 0f, g * SensorManager.GRAVITY_EARTH)).build()
    )

    /**
     * Rows exist only after layout. The list is measured with an unspecified spec of 0 and then
     * laid out at 1080 × 1920, so the holder for a visible position is non-null before it is
     * clicked.
     */
    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun settingsStoreEachChoiceUnderItsReadersName() {
        val binding = settings().mBinding
        binding.lockSoundToggle.performClick()
        binding.lockVibrateToggle.performClick()
        binding.lockFlashToggle.performClick()
        // Progress is set from code, and the assertions below still expect both values to be
        // stored.
        binding.sensitivitySeekBar.progress = 80
        binding.flashBlinkSeekBar.progress = 3
        assertTrue(prefs.getBoolean("isScreenLockSound", false))
        assertTrue(prefs.getBoolean("isScreenLockVibrate", false))
        assertTrue(prefs.getBoolean("isScreenLockFlash", false))
        assertEquals(80, prefs.getInt("ShakeSensitive", 0))
        assertEquals(3, prefs.getInt("FlashBlinking", 0))
        // A progress of 3 is shown as 30 %, which is ten times the stored value.
        assertEquals("30%", binding.flashBlinkText.text.toString())
        // A new screen must restore the stored flash toggle and sensitivity.
        val reopened = settings().mBinding
        assertTrue(reopened.lockFlashToggle.isSelected)
        assertEquals(80, reopened.sensitivitySeekBar.progress)
    }

    @Test
    fun lockSoundAndVibrationPickersStoreTheirChoice() {
        val sounds = Robolectric.buildActivity(SelectLockSoundActivity::class.java).setup().get()
        // Row 2 is expected to store the bell raw resource id together with its position, and then
        // close the picker.
        clickRow(sounds.mBinding.recyclerView, 2)
        assertEquals(R.raw.bell, prefs.getInt("ScreenLockSound", 0))
        assertEquals(2, prefs.getInt("LockSoundPosition", 0))
        assertTrue(sounds.isFinishing)
        val patterns = Robolectric.buildActivity(LockPatternVibrateActivity::class.java).setup().get()
        clickRow(patterns.mBinding.recyclerView, 3)
        // Row 3 reads back as the pattern 0, 500, 500, 700: an initial delay, then alternating on
        // and off times in milliseconds.
        assertArrayEquals(longArrayOf(0, 500, 500, 700), VibrationPatternReader(app).getVibrationPattern())
        assertEquals(3, prefs.getInt("LockVibrationPosition", 0))
        assertTrue(patterns.isFinishing)
    }

    @Test
    fun volumeToggleStartsAndStopsTheServiceAndBootRestartsIt() {
        val binding = settings().mBinding
        binding.shakeVolumeToggle.performClick()
        assertEquals(ShakeVolumeChangeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The toggle stays disabled until two seconds of looper time have passed.
        assertFalse(binding.shakeVolumeToggle.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(binding.shakeVolumeToggle.isEnabled)
        // The service is built directly because the started-service queue only records the intent.
        // Once it runs, the boot test below expects the service to be restarted.
        val controller = startVolumeService()
        assertEquals(104, shadowOf(controller.get()).lastForegroundNotificationId)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(ShakeVolumeChangeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        binding.shakeVolumeToggle.performClick()
        // A second click on the toggle stops the service, and destroy() then clears the running
        // flag.
        assertEquals(ShakeVolumeChangeService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        controller.destroy()
        assertFalse(prefs.getBoolean("IsShakeVolumeChangeService", true))
    }

    @Test
    fun shakeChangesTheVolumeTheChosenWayAndSettingsShowsIt() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // Sensitivity is set to 100 before the screen opens.
        prefs.edit().putInt("ShakeSensitive", 100).commit()
        val binding = settings().mBinding
        // With the volume toggle off, choosing a direction stores nothing. Once the toggle is on,
        // the same click stores DownVolume.
        binding.volumeDownText.performClick()
        assertEquals(null, prefs.getString("VolumeChangeType", null))
        binding.shakeVolumeToggle.performClick()
        binding.volumeDownText.performClick()
        assertEquals("DownVolume", prefs.getString("VolumeChangeType", null))
        startVolumeService()
        // A 1.2 g event leaves the volume at 5, while a 2 g event lowers it by one step to 4.
        accelerate(1.2f)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        accelerate(2f)
        // Lets posted main-looper work run, so the open settings screen shows the new volume.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("( 4 )", binding.currentVolumeText.text.toString())
    }

    @Test
    fun rowsOpenLanguageAndIntroAgainSosUninstallInfoAndThePrivacyPolicy() {
        // Set on the static field before the screen opens, so the privacy row opens this address.
        SplashActivity.privacyPolicyUrl = "http://localhost/privacy.html"
        val activity = settings()
        activity.mBinding.introLayout.performClick()
        // The intro and language screens are opened with isEnter set to false.
        val intro = shadowOf(app).nextStartedActivity
        assertEquals(IntroductionActivity::class.java.name, intro.component!!.className)
        assertFalse(intro.getBooleanExtra("isEnter", true))
        activity.mBinding.sosLayout.performClick()
        assertEquals(SOSSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.mBinding.uninstallLayout.performClick()
        assertEquals(UninstallAppInfoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.mBinding.privacyLayout.performClick()
        assertEquals("http://localhost/privacy.html", shadowOf(app).nextStartedActivity.dataString)
        activity.mBinding.languageLayout.performClick()
        // The language screen opens only after a delay, so two seconds are idled before it is read
        // from the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val language = shadowOf(app).nextStartedActivity
        assertEquals(SelectLanguageActivity::class.java.name, language.component!!.className)
        assertFalse(language.getBooleanExtra("isEnter", true))
    }

    @Test
    fun xiaomiPopupShowsAnImageForEachValueSettingsSends() {
        // Runs once for each popup value, 2 and 3.
        for (popup in listOf(2, 3)) {
            val intent = Intent(app, XiaomiPopupSuggestionActivity::class.java).putExtra("IS_POPUP_SWITCH", popup)
            val image = Robolectric.buildActivity(XiaomiPopupSuggestionActivity::class.java, intent).setup().get()
                .mBinding.popupImage as ImageView
            // Advances the looper through TestServer.idleMainUntil until the image view has a
            // drawable.
            TestServer.idleMainUntil { image.drawable != null }
            assertNotNull(image.drawable)
        }
    }

    @Test
    fun videoInstructionsReachReadyOnTheServedClip() {
        // Points the stored video address at the clip that TestServer serves.
        prefs.edit().putString("Shake_To_Lock_Unlock_Video_Instruction", TestServer.start() + "video/instruction.mp4").commit()
        val activity = Robolectric.buildActivity(VideoInstructionsActivity::class.java).setup().get()
        // Waits until the player is ready, then expects the progress dialog to have been
        // dismissed.
        TestServer.idleMainUntil { activity.player!!.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, activity.player!!.playbackState)
        assertFalse(activity.progressDialog!!.isShowing)
    }

    @Test
    fun videoInstructionsWithoutAClipEndTheWait() {
        // No clip address is stored, so the load fails and the progress dialog is still showing
        // right after setup.
        val activity = Robolectric.buildActivity(VideoInstructionsActivity::class.java).setup().get()
        assertTrue(activity.progressDialog!!.isShowing)
        // the player retries the failed load after growing delays on the looper clock
        TestServer.idleMainUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); activity.player!!.playerError != null }
        assertFalse(activity.progressDialog!!.isShowing)
    }
}
