/*
 * Stores the result of a screen launched from AddAlarmActivity on that activity: the chosen
 * background for action 0, the chosen ringtone for any other action; any result other than
 * RESULT_OK leaves the current value as it was.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult as ResultData
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class AddAlarmResultHandler(
    val activity: AddAlarmActivity,
    val action: Int
) : ActivityResultCallback<ResultData> {

    override fun onActivityResult(value: ResultData) {
        val result = value as ResultData
        when (action) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.background = result.data!!.getStringExtra("background").toString()
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The ringtone is a raw resource id, R.raw.audio_1 when the extra is absent.
                    activity.ringtone = result.data!!.getIntExtra("ringtone", R.raw.audio_1)
                }
            }
        }
    }
}
