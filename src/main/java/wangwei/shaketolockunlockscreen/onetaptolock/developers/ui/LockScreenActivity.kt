/*
 * Performs a one-shot screen lock. onCreate reads three boolean switches from the package-named
 * shared preferences, each defaulting to false. It may play the chosen lock sound and the stored
 * vibration pattern, then calls lockNow through the device admin component and finishes at once.
 * Sound and vibration are only started here and left to run after finish. The media player is
 * released in onDestroy only if it has already stopped.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.widget.Toast
import compat.ChannelCompat
import storage.VibrationPatternReader
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver

class LockScreenActivity : Activity() {


  companion object {
      const val DEFAULT_FLAG = 0
    }
    var mediaPlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val applicationPrefs = applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
        if (applicationPrefs.getBoolean("isScreenLockSound", false)) {


            try {
                val lockSoundUri = "android.resource://$packageName/${
                    run {
                        val context = applicationContext
                        val sharedPreferences =
                            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        val keyName = sharedPreferences?.edit()?.let {

                            sharedPreferences.getInt("ScreenLockSound", R.raw.screen_lock_sound2
                            )
                        }
                        keyName!!
                    }
                }"





                // MediaPlayer.create returns null when it can't prepare the resource, and the safe
                // calls below absorb that. Any exception goes to the catch and skips only the
                // sound.
                mediaPlayer = lockSoundUri?.let {
                    MediaPlayer.create(
                        applicationContext,
                        Uri.parse(it)
                    )
                }
                mediaPlayer?.start()

                mediaPlayer?.setOnCompletionListener(MediaCompletionListener(this,2))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val applicationPrefs1 = applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
        // The switches are checked independently, so any mix of sound and vibration can precede
        // the lock.
        if (applicationPrefs1.getBoolean("isScreenLockVibrate", false)) {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator


            val pattern = VibrationPatternReader(applicationContext).getVibrationPattern()

            if (pattern != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val vibrationEffect = ChannelCompat.createWaveform(pattern)
                    vibrator?.vibrate(vibrationEffect)
                } else {
                    // Repeat index -1 plays the pattern once instead of looping.
                    @Suppress("DEPRECATION")
                    vibrator?.vibrate(pattern, -1)
                }
            } else {
                Toast.makeText(this, "Vibration pattern not set", Toast.LENGTH_SHORT).show()
            }
        }
        val applicationPrefs2 = applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
        if (applicationPrefs2.getBoolean("isScreenLockFlash", false)) {
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager



        }

        val policyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val adminComponent = ComponentName(this, LockAdminReceiver::class.java)
        // Without an active admin, lockNow isn't called and a toast explains why; finish still
        // runs either way.
        if (policyManager.isAdminActive(adminComponent)) {
            policyManager.lockNow()


        } else {
            Toast.makeText(this, "Required DEVICE ADMIN Permission", Toast.LENGTH_SHORT).show()
        }
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()

        // A sound still playing is released by its completion listener, so finishing doesn't cut it.
        // Nulling the player after release keeps any later call from reaching a released instance.
        if (mediaPlayer?.isPlaying != true) {
            mediaPlayer?.release()
            mediaPlayer = null
        }


    }
}
