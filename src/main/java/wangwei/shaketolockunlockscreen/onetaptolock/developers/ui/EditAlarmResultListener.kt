/*
 * Receives the result of an activity started from EditAlarmActivity and, only on RESULT_OK, copies
 * one extra back onto it: idx 0 stores the "background" string, and any other idx stores the
 * "ringtone" int.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class EditAlarmResultListener(
    val activity: EditAlarmActivity,
    val idx: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (idx) {
            0 -> {
                // idx=0 -> background
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data!!
                    // If the extra is missing, toString() turns it into the text "null" rather
                    // than a Kotlin null.
                    activity.selectedBackground = data.getStringExtra("background").toString()
                }
            }
            else -> {
                // idx=1 -> ringtone
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data!!
                    activity.selectedRingtone = data.getIntExtra(
                        "ringtone",
                        2131886080
                    )
                }
            }
        }
    }
}
