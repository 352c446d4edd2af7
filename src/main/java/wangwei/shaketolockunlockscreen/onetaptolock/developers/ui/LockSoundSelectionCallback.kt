/*
 * Plays or stops lock sound previews for SelectLockSoundActivity through the activity's own
 * mediaPlayer field, which this callback replaces on every play. Playback that runs to its end is
 * handled by MediaCompletionListener with code 3, which resets the list selection.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.media.MediaPlayer
import android.net.Uri

/**
 * Lock sound callback for SelectLockSoundActivity.
 * Action 0: plays the selected sound resource
 * Other actions: stop the mediaPlayer
 */
class LockSoundSelectionCallback(
    private val activity: SelectLockSoundActivity,
    private val action: Int
) : (Int) -> Unit {

    override fun invoke(resId: Int) {
        when (action) {
            0 -> {
                // Stopping and releasing the previous player before creating the new one keeps
                // only one preview playing at a time and frees its resources.
                if (activity.mediaPlayer?.isPlaying == true) {
                    activity.mediaPlayer?.stop()
                }
                activity.mediaPlayer?.release()
                val uri = "android.resource://${activity.packageName}/$resId"
                val mp = MediaPlayer.create(activity, Uri.parse(uri))
                activity.mediaPlayer = mp
                mp.start()
                // Code 3 takes the else branch of MediaCompletionListener, the
                // SelectLockSoundActivity case.
                mp.setOnCompletionListener(MediaCompletionListener(activity, 3))
            }
            else -> {
                if (activity.mediaPlayer?.isPlaying == true) {
                    activity.mediaPlayer?.stop()
                }
            }
        }
    }
}
