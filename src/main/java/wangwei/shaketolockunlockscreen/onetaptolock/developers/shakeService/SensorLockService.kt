/*
 * Subclasses call listen from onCreate with a sensor type and a preference key, and call
 * lockOrWake on a recognised gesture. They pass a completion listener for the lock sound and a
 * Runnable for the torch indicator, which runs on its own Thread. lockOrWake sets blinkMode and
 * blinkInterval before it starts that Runnable. The main-thread handler then sets stopRequested
 * back to true after 2 s and turns the torch off after 2.6 s. onDestroy undoes what listen and
 * lockOrWake began: the flag, the listener, pending callbacks, the torch, the player and the CPU
 * wake lock.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import compat.ChannelCompat
import storage.VibrationPatternReader
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver

/**
 * What the shake and wave services share: a sensor listened to while the service runs (its boot
 * flag set meanwhile), and the gesture's action: lock the screen through the device admin when it
 * is on, with the lock sound, vibration pattern and torch blink chosen in Settings, or wake it when
 * it is off.
 */
abstract class SensorLockService : Service(), SensorEventListener {

    /**
     * The lock sound's player. It is replaced on each lock and released in onDestroy.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true. Subclasses use it to ignore gestures for a while;
     * ShakeToLockUnlockScreenService clears it on each shake.
     */
    @JvmField var isReady = true
    @Volatile @JvmField var stopRequested = true
    /**
     * Set by lockOrWake to (11 - blinkMode) * 50.
     */
    @JvmField var blinkInterval = 0L
    @JvmField var blinkMode = 0
    /**
     * On the main looper, so the delayed callbacks run on the main thread and onDestroy can cancel
     * them all at once.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the key passed to listen, so that onDestroy writes false to the same key.
     */
    private var bootFlag = ""
    /**
     * The same preference file, named after the package, that VibrationPatternReader reads.
     */
    private val prefs get() = getSharedPreferences(packageName, MODE_PRIVATE)
    private val power get() = getSystemService(POWER_SERVICE) as PowerManager
    /**
     * Created lazily on first use and acquired in listen with no timeout, so it stays held until
     * onDestroy releases it.
     */
    private val cpuLock by lazy { power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "$packageName:sensor") }

    /** Listens to the sensor (keeping the CPU up so a gesture also counts with the screen off). */
    fun listen(sensorType: Int, flag: String) {
        // The key is true from listen until onDestroy writes false to it.
        bootFlag = flag
        prefs.edit().putBoolean(flag, true).apply()
        val sensors = getSystemService(SENSOR_SERVICE) as SensorManager
        // If the device has no sensor of this type, no listener is registered and no error is
        // raised, but the wake lock is still acquired.
        sensors.getDefaultSensor(sensorType)?.let { sensors.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
        cpuLock.acquire()
    }

    fun lockOrWake(completion: MediaPlayer.OnCompletionListener, indicator: Runnable) {
        // When the screen is off, the gesture only wakes it. A full wake lock with
        // ACQUIRE_CAUSES_WAKEUP turns the screen on and releases itself after 3000 ms, with no
        // sound, vibration or torch.
        if (!power.isInteractive) {
            @Suppress("DEPRECATION")
            power.newWakeLock(PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "$packageName:wake").acquire(3000)
            return
        }
        val policyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // lockNow is only allowed while LockAdminReceiver is an active device admin. Without it,
        // the method returns before any sound, vibration or torch.
        if (!policyManager.isAdminActive(ComponentName(this, LockAdminReceiver::class.java))) return
        if (prefs.getBoolean("isScreenLockSound", false)) {
            // The previous player is released before a new one replaces it, so repeated locks keep
            // only one player.
            mediaPlayer?.release()
            // ScreenLockSound holds a raw resource id, screen_lock_sound2 by default.
            // MediaPlayer.create returns null when it cannot prepare the sound, and the safe calls
            // that follow then do nothing.
            mediaPlayer = MediaPlayer.create(this, Uri.parse("android.resource://$packageName/" + prefs.getInt("ScreenLockSound", R.raw.screen_lock_sound2)))
            mediaPlayer?.setOnCompletionListener(completion)
            mediaPlayer?.start()
        }
        // Without a saved pattern the phone does not vibrate, even with isScreenLockVibrate on.
        val pattern = VibrationPatternReader(this).getVibrationPattern()
        if (prefs.getBoolean("isScreenLockVibrate", false) && pattern != null) {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            // From API 26 the pattern becomes a waveform effect. Before that, repeat index -1
            // plays the pattern once.
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(ChannelCompat.createWaveform(pattern)) else vibrator.vibrate(pattern, -1)
        }
        // FlashBlinking 0 keeps the torch on; 1..10 blink it, faster as the value grows.
        if (prefs.getBoolean("isScreenLockFlash", false) && stopRequested) {
            // Defaults to 0 when FlashBlinking was never saved.
            blinkMode = prefs.getInt("FlashBlinking", 0)
            // For example, mode 1 gives (11 - 1) * 50 = 500, mode 10 gives 50, and mode 0 gives
            // 550.
            blinkInterval = (11L - blinkMode) * 50
            // The indicator runs on a new Thread, off the main thread.
            Thread(indicator).start()
            // After 2 s the next lock may start a new indicator. 600 ms later the torch is turned
            // off.
            handler.postDelayed({ stopRequested = true }, 2000)
            handler.postDelayed({ torch(false) }, 2600)
        }
        // The screen locks straight after the sound, vibration and indicator start. The handler
        // callbacks still run after the lock.
        policyManager.lockNow()
    }

    fun torch(on: Boolean) {
        val cameras = getSystemService(CAMERA_SERVICE) as CameraManager
        try {
            // Uses the first camera with a flash. Any exception, for example from a busy or
            // inaccessible camera, is printed and ignored, so a failed switch leaves the torch as
            // it was.
            cameras.cameraIdList.firstOrNull { cameras.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true }
                ?.let { cameras.setTorchMode(it, on) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes false under the key given to listen.
        prefs.edit().putBoolean(bootFlag, false).apply()
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        // This cancels the pending 2 s and 2.6 s callbacks, so the steps below switch the torch
        // off themselves.
        handler.removeCallbacksAndMessages(null)
        // If the indicator is still marked as running, it is marked stopped and the torch is
        // turned off, because the cancelled callbacks will not do it.
        if (!stopRequested) {
            stopRequested = true
            torch(false)
        }
        mediaPlayer?.release()
        mediaPlayer = null
        // isHeld guards the release, because releasing an unheld wake lock throws. If listen never
        // ran, the lazy getter creates the lock here, and it is not held.
        if (cpuLock.isHeld) cpuLock.release()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
