package com.google.android.gms.internal.measurement

import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmListActivity

/** App code under a library name: the alarm the list handed to the editor. */
object V1_2 {
    @JvmStatic
    fun b(): AlarmModel = AlarmListActivity.selectedAlarm!!
}
