/*
 * Robolectric tests that drive the app's locking features through fake sensors and shadowed system
 * services: the shake and wave services, the boot receiver, the one-tap lock screen, the
 * uninstall-info admin switch and the home screen cards. Every test shares the application, its
 * package-named SharedPreferences, the shadowed SensorManager and a keyguard flag that is read
 * fresh on each access. Tests that send sensor events register the sensor with sensor() before
 * building the service. Services are built with create(), then fed events through send(), and the
 * tests check the lock flag, wake lock, notification id and stored flags. Screens that use their
 * own locale context get admin, power and sensor state set again on that context's managers, as
 * home() and the uninstall test do.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.Manifest
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.util.DataSource
import wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver.BootReceiver
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.UninstallAppInfoActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver

@RunWith(RobolectricTestRunner::class)
class LockTest {
    /**
     * The Robolectric application, which provides every context, manager and preference file the
     * tests touch.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test reads the app's flags from this file, named after the package: service running
     * flags, sensitivity and the sound toggle.
     */
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val sensors = app.getSystemService(SensorManager::class.java)
    /**
     * A getter, not a stored value, so each assertion sees the keyguard state left by the most
     * recent event or lifecycle step.
     */
    private val locked get() = app.getSystemService(KeyguardManager::class.java).isKeyguardLocked

    @Before
    fun activateAdmin() {
        // Runs before each test and marks LockAdminReceiver as an active admin on the
        // application's DevicePolicyManager, the state the locking tests start from.
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(app, LockAdminReceiver::class.java))
    }

    /**
     * Builds a sensor of the given type and adds it to the shadow SensorManager, so it is present
     * when a service is created afterwards. The maximum range defaults to 0, which the
     * accelerometer tests leave unused. The proximity test passes 5 so that a reading of 5 sits at
     * the top of the range.
     */
    private fun sensor(type: Int, maxRange: Float = 0f) = ShadowSensor.newInstance(type).also {
        Shadow.extract<ShadowSensor>(it).setMaximumRange(maxRange)
        shadowOf(sensors).addSensor(it)
    }

    /**
     * Builds one event carrying the given values and delivers it at once to every listener
     * registered for that sensor.
     */
    private fun send(sensor: Sensor, vararg values: Float) =
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())

    @Test
    fun shakeAboveTheSensitivityLocksAndTheBootFlagFollowsTheService() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        prefs.edit().putInt("ShakeSensitive", 50).commit()   // counts shakes above 2.75 g
        // Only onCreate runs, with no start command, yet the next two assertions expect the
        // foreground notification and the running flag to be in place already.
        val controller = Robolectric.buildService(ShakeToLockUnlockScreenService::class.java).create()
        assertEquals(102, shadowOf(controller.get()).lastForegroundNotificationId)
        assertTrue(prefs.getBoolean("IsShakeToLockUnlockScreenService", false))
        // A z reading of 2 × 9.81 ≈ 19.6 m/s² is 2 g, below the 2.75 g limit, so there is no lock.
        // The next event of 3 g exceeds the limit and locks.
        send(accelerometer, 0f, 0f, 2 * SensorManager.GRAVITY_EARTH)
        assertFalse(locked)
        send(accelerometer, 0f, 0f, 3 * SensorManager.GRAVITY_EARTH)
        assertTrue(locked)
        // On destroy the test expects the running flag, which BootReceiver reads, to be cleared
        // and the service to be unregistered from the accelerometer.
        controller.destroy()
        assertFalse(prefs.getBoolean("IsShakeToLockUnlockScreenService", true))
        assertFalse(shadowOf(sensors).hasListener(controller.get()))
    }

    /**
     * No sensitivity is stored here, and 5 g is used so the shake counts whatever the default is.
     */
    @Test
    fun shakeWithTheScreenOffWakesItInsteadOfLocking() {
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        // Marks the screen as off. With it off, the test expects a wake lock to be held and the
        // keyguard to stay unlocked.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        Robolectric.buildService(ShakeToLockUnlockScreenService::class.java).create()
        send(accelerometer, 0f, 0f, 5 * SensorManager.GRAVITY_EARTH)
        assertFalse(locked)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun waveNearThenFarLocks() {
        // A maximum range of 5 makes 0 the near reading and 5 the far reading.
        val proximity = sensor(Sensor.TYPE_PROXIMITY, 5f)
        val service = Robolectric.buildService(WaveToLockUnlockService::class.java).create().get()
        assertEquals(106, shadowOf(service).lastForegroundNotificationId)
        assertTrue(prefs.getBoolean("IsWaveToLockUnlockService", false))
        // One second of main-looper time passes after creation before the first reading is sent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Near alone leaves the device unlocked. The lock follows only the return to far.
        send(proximity, 0f)
        assertFalse(locked)
        send(proximity, 5f)
        assertTrue(locked)
    }

    @Test
    fun bootStartsTheFlaggedServicesOnly() {
        prefs.edit().putBoolean("IsWaveToLockUnlockService", true).commit()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(WaveToLockUnlockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Only the wave flag is set, so exactly one service starts and the shake service is not
        // started.
        assertNull(shadowOf(app).nextStartedService)
        prefs.edit().putBoolean("IsShakeToLockUnlockScreenService", true).commit()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // With both flags set, the first service dequeued is the shake service, so the receiver
        // starts it before the wave service.
        assertEquals(ShakeToLockUnlockScreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun oneTapLockLocksAndLetsItsSoundPlayOut() {
        val sound = Uri.parse("android.resource://${app.packageName}/${R.raw.screen_lock_sound2}")
        // Gives the shadow player a 200 ms clip with no preparation delay for the sound's resource
        // URI, so the sound can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), ShadowMediaPlayer.MediaInfo(200, 0))
        prefs.edit().putBoolean("isScreenLockSound", true).commit()
        // create() alone is expected to lock the device and finish the activity.
        val controller = Robolectric.buildActivity(LockScreenActivity::class.java).create()
        assertTrue(locked)
        assertTrue(controller.get().isFinishing)
        // Even after the activity is destroyed, its player is still expected to be playing.
        controller.destroy()
        assertTrue(controller.get().mediaPlayer!!.isPlaying)
    }

    @Test
    fun uninstallInfoSwitchRemovesTheAdminOrAsksForItAfterTheConfirmDialog() {
        val admin = ComponentName(app, LockAdminReceiver::class.java)
        val controller = Robolectric.buildActivity(UninstallAppInfoActivity::class.java).create()
        val policy = controller.get().getSystemService(DevicePolicyManager::class.java)   // its locale context's own
        // The admin is set on the activity's own DevicePolicyManager before start and resume, so
        // the switch shows as selected when the screen resumes.
        shadowOf(policy).setActiveAdmin(admin)
        val activity = controller.start().resume().visible().get()
        assertTrue(activity.mBinding.adminSwitch.isSelected)
        // The first click, made while the admin is active, removes the admin and deselects the
        // switch. The second click, made while it is inactive, shows a confirm dialog.
        activity.mBinding.adminSwitch.performClick()
        assertFalse(policy.isAdminActive(admin))
        assertFalse(activity.mBinding.adminSwitch.isSelected)
        activity.mBinding.adminSwitch.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming should launch the system add-admin request naming LockAdminReceiver.
        dialog.findViewById<android.view.View>(R.id.confirm_button)!!.performClick()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.action)
        assertEquals(admin, request.getParcelableExtra<ComponentName>(DevicePolicyManager.EXTRA_DEVICE_ADMIN))
    }

    /**
     * Accepts the terms and grants the notification permission before setup. It then sets the
     * admin, the battery exemption and an accelerometer on the screen's own services, which the
     * card tests need.
     */
    private fun home(): HomeActivity {
        prefs.edit().putBoolean("IsTermAndConditions", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the screen's locale context has its own system services
        shadowOf(home.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(app, LockAdminReceiver::class.java))
        shadowOf(home.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(home.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        return home
    }

    /**
     * Returns null, instead of throwing, when no further service start is queued.
     */
    private fun nextService() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun homeCardsStartTheLockServicesComeBackEnabledAndStopThem() {
        val home = home()
        home.mBinding.shakeLockAnimation.performClick()
        assertEquals(ShakeToLockUnlockScreenService::class.java.name, nextService())
        // The card that was clicked is disabled right away, and both cards are enabled again once
        // two seconds of looper time have passed.
        assertFalse(home.mBinding.shakeLockAnimation.isEnabled)
        home.mBinding.waveLockAnimation.performClick()
        assertEquals(WaveToLockUnlockService::class.java.name, nextService())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(home.mBinding.shakeLockAnimation.isEnabled && home.mBinding.waveLockAnimation.isEnabled)
        // Reports the shake service as running on the screen's ActivityManager, so that the next
        // click on its card stops the service.
        shadowOf(home.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, ShakeToLockUnlockScreenService::class.java)
        }))
        home.mBinding.shakeLockAnimation.performClick()
        assertEquals(ShakeToLockUnlockScreenService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun oneTapLockCardPinsTheShortcutThatOpensLockScreenActivity() {
        home().mBinding.lockAnimation.performClick()
        // single() throws unless exactly one pinned shortcut exists.
        val pinned = ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_PINNED).single()
        assertEquals("lock_screen_shortcut", pinned.id)
        assertEquals(LockScreenActivity::class.java.name, pinned.intent.component!!.className)
    }
}
