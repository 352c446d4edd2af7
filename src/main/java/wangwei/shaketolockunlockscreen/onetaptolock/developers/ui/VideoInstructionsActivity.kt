/*
 * Plays an instruction video whose URI is read from the app's private preferences, and shows a
 * progress dialog until the player is ready. onCreate checks each required view, builds the
 * binding, creates an ExoPlayer, attaches it to the PlayerView, prepares it and shows the dialog.
 * VideoPlaybackStateListener dismisses the dialog on READY or IDLE. onPause, onResume and
 * onDestroy share the nullable player field.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import binding.MergedViewBinding
import app.util.ScreenHelper

class VideoInstructionsActivity : LocaleAwareActivity() {

    lateinit var mBinding: MergedViewBinding
    /**
     * Null until onCreate builds the player and again after onDestroy releases it, so the ?. calls
     * in the lifecycle methods do nothing then.
     */
    var player: ExoPlayer? = null
    /**
     * Assigned only when showProgressDialog first builds the dialog; because it is lateinit,
     * reading it before then throws.
     */
    lateinit var mDialogProgressBinding: MergedViewBinding

    /**
     * Clearing playWhenReady pauses playback but keeps the position, so onResume continues from
     * the same point.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }


    var progressDialog: AlertDialog? = null

    fun showProgressDialog() {
        // The dialog is built once and reused on later calls, so repeated calls show the same
        // instance.
        if (progressDialog == null) {
            mDialogProgressBinding = MergedViewBinding.inflateProgressDialog(layoutInflater)
            progressDialog = AlertDialog.Builder(this).create()
            progressDialog!!.setCancelable(false) // not cancelled on back pressed
            progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  // transparent background
            progressDialog!!.setView(
                mDialogProgressBinding.firstView as CardView,
                150,
                150, 150, 150
            )
        }


        // Showing is skipped while the activity is finishing or destroyed, because the dialog
        // needs a live window to attach to.
        if (!isDestroyed && !isFinishing) progressDialog!!.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        val view = layoutInflater.inflate(2131558452, null, false)
        // required views are looked up in turn; the first missing one is reported
        var id = 2131361963
        // id always holds the ID currently being checked, so the throw at the end can name the
        // missing view.
        if (view.findViewById<ConstraintLayout>(2131361963) != null) {
            id = 2131362205
            val backButton = view.findViewById<ImageView>(2131362205)
            if (backButton != null) {
                // The cast means the inflated root must itself be a ConstraintLayout.
                val layout = view as ConstraintLayout
                id = 2131362706
                if (view.findViewById<TextView>(2131362706) != null) {
                    id = 2131362749
                    val playerView = view.findViewById<PlayerView>(2131362749)
                    if (playerView != null) {
                        mBinding = MergedViewBinding(layout, backButton, playerView)
                        setContentView(layout)

                        (mBinding.firstView as ImageView).setOnClickListener(ActivityClickListener(this, 15))

                        val mediaController = MediaController(this)
                        mediaController.setAnchorView(mBinding.secondView as PlayerView)

                        // If the key is absent, the given default is used; toString turns the
                        // platform-typed result into a non-null String.
                        val instruction = getSharedPreferences(packageName, MODE_PRIVATE).getString(
                            "Shake_To_Lock_Unlock_Video_Instruction",
                            ""
                        ).toString()
                        // also stores the new player in the field, so the lifecycle methods act on
                        // the same instance as this local.
                        val player = ExoPlayer.Builder(this).build().also { this.player = it }
                        (mBinding.secondView as PlayerView).player = player

                        player.setMediaItem(MediaItem.fromUri(instruction.toUri()))

                        // prepare loads the clip asynchronously; with playWhenReady true, playback
                        // starts once the player reaches STATE_READY.
                        player.prepare()
                        player.playWhenReady = true


                        // The dialog cannot be cancelled, so only the listener seeing STATE_READY,
                        // or STATE_IDLE when the clip fails, removes it.
                        showProgressDialog()
                        player.let { p ->
                            p.addListener(VideoPlaybackStateListener(this))
                        }
                        // Returning here skips the throw, so the throw is reached only when a view
                        // lookup fails.
                        return
                    }
                }
            }
        }
        // Turns the ID of the failed lookup into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.player?.release()
        // Nulling the field after release makes later ?. calls skip the released player.
        this.player = null
    }


    /**
     * Keeps a reference to the activity so it can reach the shared progressDialog field.
     */
    class VideoPlaybackStateListener(
        private val activity: VideoInstructionsActivity
    ) : Player.Listener {


        override fun onPlaybackStateChanged(playbackState: Int) {

            when (playbackState) {
                // No other state reopens the dialog, so rebuffering after the first STATE_READY
                // shows nothing. A clip that fails to load leaves the player idle.
                Player.STATE_READY, Player.STATE_IDLE -> activity.progressDialog?.dismiss()
                // Buffering and ended states leave the dialog as it is.
                Player.STATE_BUFFERING, Player.STATE_ENDED -> {

                }
            }
        }

    }

}
