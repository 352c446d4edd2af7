/*
 * Handles a chosen ringtone resource for AlarmRingtoneActivity, with the action code picking what
 * happens. It can return the resource to the caller, play it through the activity's ringtonePlayer
 * field, or stop that player. A preview that plays to its end goes to MediaCompletionListener with
 * code 1.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri

/**
 * Ringtone callback for AlarmRingtoneActivity.
 * Action 0: returns the selected ringtone as result and finishes the activity
 * Action 1: plays the selected ringtone
 * Other actions: stop the ringtone player
 */
class RingtoneSelectionCallback(
    private val activity: AlarmRingtoneActivity,
    private val action: Int
) : (Int) -> Unit {

    override fun invoke(resId: Int) {
        when (action) {
            0 -> {
                val resultIntent = Intent()
                // The caller reads the chosen resource id from the "ringtone" extra of the result
                // intent.
                resultIntent.putExtra("ringtone", resId)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            1 -> {
                if (activity.ringtonePlayer?.isPlaying == true) {
                    activity.ringtonePlayer?.stop()
                }
                // The old player is stopped and released before the field is replaced, so two
                // previews never overlap.
                activity.ringtonePlayer?.release()
                val uri = "android.resource://${activity.packageName}/$resId"
                val mp = MediaPlayer.create(activity, Uri.parse(uri))
                activity.ringtonePlayer = mp
                mp.start()
                mp.setOnCompletionListener(MediaCompletionListener(activity, 1))
            }
            else -> {
                if (activity.ringtonePlayer?.isPlaying == true) {
                    activity.ringtonePlayer?.stop()
                }
            }
        }
    }
}
