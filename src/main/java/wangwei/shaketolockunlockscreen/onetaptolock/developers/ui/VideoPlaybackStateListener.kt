/*
 * Mirrors player state onto the video screen's progress dialog: buffering and idle show it, ready
 * dismisses it if showing, and ended or any other state leaves it as is.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import androidx.media3.common.Player

class VideoPlaybackStateListener(val activity: VideoInstructionsActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {

        when (playbackState) {
            Player.STATE_BUFFERING -> {
                activity.showProgressDialog()

            }
            Player.STATE_READY -> {

                // Skipped once the activity is finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.progressDialog?.takeIf { it.isShowing }?.dismiss()
                }

            }
            Player.STATE_IDLE -> {
                activity.showProgressDialog()

            }
        }
    }
}
