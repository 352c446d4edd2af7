package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.task.TaskRunnable

/**
 * Foreground service (notification 104) that raises or lowers the music volume on a shake, as
 * VolumeChangeType says, and broadcasts the new volume to Settings (DispatchingReceiver kind 15).
 * IsShakeVolumeChangeService tells BootReceiver to start it again after a reboot.
 */
class ShakeVolumeChangeService : ShakeService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TaskRunnable(this, 7).run()
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsShakeVolumeChangeService", true).apply()
        return START_STICKY
    }

    override fun onShake() {
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val direction = if (prefs.getString("VolumeChangeType", "UpVolume") == "DownVolume") {
            AudioManager.ADJUST_LOWER
        } else {
            AudioManager.ADJUST_RAISE
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)
        sendBroadcast(
            Intent(ACTION_VOLUME_CHANGED).setPackage(packageName)
                .putExtra("currentVolume", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        )
    }

    override fun onDestroy() {
        getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("IsShakeVolumeChangeService", false).apply()
        super.onDestroy()
    }

    companion object {
        const val ACTION_VOLUME_CHANGED = "ShakeVolumeChanged"
    }
}
