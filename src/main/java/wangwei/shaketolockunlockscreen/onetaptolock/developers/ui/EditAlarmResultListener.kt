package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity

class EditAlarmResultListener(
    val activity: EditAlarmActivity,
    val idx: Int
) : d.b_2<d.a_2> {

    override fun a(result: d.a_2) {
        when (idx) {
            0 -> {
                // idx=0 -> background
                if (result.c == Activity.RESULT_OK) {
                    val data = result.d!!
                    activity.selectedBackground = data.getStringExtra("background").toString()
                }
            }
            else -> {
                // idx=1 -> ringtone
                if (result.c == Activity.RESULT_OK) {
                    val data = result.d!!
                    activity.selectedRingtone = data.getIntExtra(
                        "ringtone",
                        2131886080
                    )
                }
            }
        }
    }
}
