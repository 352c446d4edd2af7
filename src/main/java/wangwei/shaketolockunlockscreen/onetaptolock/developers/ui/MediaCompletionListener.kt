/*
 * Reacts to the end of playback in different ways, chosen by an action code given at construction,
 * with the activity cast to the type that code expects. Codes 0, 1 and 2 go to AlarmPopupActivity,
 * AlarmRingtoneActivity and LockScreenActivity, and any other code goes to
 * SelectLockSoundActivity. The code and the activity must match, because a failed `as` cast throws
 * ClassCastException.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import adapters.RingtoneAdapter
import adapters.SelectionListAdapter
import android.app.Activity
import android.media.MediaPlayer

/**
 * MediaPlayer.OnCompletionListener that handles playback completion differently per activity:
 * - AlarmPopupActivity: restarts the mediaPlayer
 * - AlarmRingtoneActivity: resets selection, stops ringtonePlayer, notifies adapter
 * - LockScreenActivity: releases mediaPlayer
 * - SelectLockSoundActivity: resets selection, stops mediaPlayer, notifies adapter
 */
class MediaCompletionListener(
    private val activity: Activity,
    private val action: Int
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        when (action) {
            0 -> {
                val alarmPopupActivity = activity as AlarmPopupActivity
                // Starting the player again as soon as it finishes makes the alarm sound repeat
                // until something else stops it.
                alarmPopupActivity.mediaPlayer?.start()
            }
            1 -> {
                val ringtoneActivity = activity as AlarmRingtoneActivity
                // The static selectedPosition is set to -1 before notifyDataSetChanged, so the
                // list is rebound without the old selection.
                RingtoneAdapter.selectedPosition = -1
                if (ringtoneActivity.ringtonePlayer?.isPlaying == true) {
                    ringtoneActivity.ringtonePlayer?.stop()
                }
                ringtoneActivity.adapter.notifyDataSetChanged()
            }
            2 -> {
                val lockScreenActivity = activity as LockScreenActivity
                lockScreenActivity.mediaPlayer?.release()
                // Setting the field to null after release stops later `?.` calls from reaching the
                // released player.
                lockScreenActivity.mediaPlayer = null
            }
            else -> {
                val lockSoundActivity = activity as SelectLockSoundActivity
                SelectionListAdapter.selectedPosition = -1
                if (lockSoundActivity.mediaPlayer?.isPlaying == true) {
                    lockSoundActivity.mediaPlayer?.stop()
                }
                lockSoundActivity.adapter.notifyDataSetChanged()
            }
        }
    }
}
