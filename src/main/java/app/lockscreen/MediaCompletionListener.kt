/*
 * When playback finishes, this releases the service's own mediaPlayer field, not the player passed
 * in. Kind 0 casts the service to ShakeToLockUnlockScreenService, and any other kind casts it to
 * WaveToLockUnlockService.
 */
package app.lockscreen

import android.app.Service
import android.media.MediaPlayer
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService

class MediaCompletionListener(
    val service: Service,
    val kind: Int,
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer?) {
        // If the kind does not match the service's class, the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (service as ShakeToLockUnlockScreenService).apply {
                    mediaPlayer?.release()
                }
            }
            else -> {
                (service as WaveToLockUnlockService).apply {
                    mediaPlayer?.release()
                }
            }
        }
    }
}
