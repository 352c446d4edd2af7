/*
 * Handles taps in LockPatternVibrateActivity's list of vibration patterns as a plain function of
 * (position, model), so it can be passed wherever such a lambda is expected. Action 0 saves the
 * chosen pattern and closes the screen, and action 1 previews it once. Any other action stops the
 * preview through the activity's shared vibrator.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.VibrationEffect
import app.media.VibratePatternModel
import org.json.JSONArray

class VibrationPatternHandler(
    val activity: LockPatternVibrateActivity,
    val action: Int
) :
    (Int, VibratePatternModel) -> Unit {
  override operator fun invoke(position: Int, vibratePatternModel: VibratePatternModel) {
        when (action) {
            0 -> {
                val vibrate_pattern: LongArray = vibratePatternModel.pattern

                val pref: SharedPreferences = activity.getSharedPreferences(
                    activity.packageName,
                    Context.MODE_PRIVATE
                )
                val pref_editor: SharedPreferences.Editor = pref.edit()

                val jsonArray = JSONArray()
                // Only the first four entries are stored, so each pattern must hold at least four
                // values. For example, [0, 200, 100, 300] is saved as the string
                // "[0,200,100,300]".
                for (i in 0..3) {
                    jsonArray.put(vibrate_pattern[i])
                }
                pref_editor.putString("ScreenLockVibratePattern", jsonArray.toString())
                pref_editor.commit()
                val pref_position: SharedPreferences = activity.getSharedPreferences(
                    activity.packageName,
                    Context.MODE_PRIVATE
                )
                val pref_position_editor: SharedPreferences.Editor = pref_position.edit()

                pref_position_editor.putInt("LockVibrationPosition", position)
                pref_position_editor.commit()

                activity.finish()
            }
            1 -> {
                val vibrate_pattern: LongArray = vibratePatternModel.pattern

                // Cancelling first stops a preview that is still running, so taps on different
                // items don't overlap. The repeat index of -1 plays the waveform once.
                activity.vibrator.cancel()
                //Start Vibration
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                        activity.vibrator.vibrate(VibrationEffect.createWaveform(vibrate_pattern, -1))
                } else {
                        activity.vibrator.vibrate(vibrate_pattern, -1)
                }
            }
            else -> {
                //Stop Vibration
                activity.vibrator.cancel()
            }
        }
    }
}
