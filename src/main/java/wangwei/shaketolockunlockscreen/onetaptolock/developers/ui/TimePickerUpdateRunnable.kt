package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import kotlin.jvm.internal.Ref

class TimePickerUpdateRunnable(val owner: LocaleAwareActivity, val ampmRef: Ref.IntRef,
                               val hour: Int, val minute: Int,
                               val mode: Int ) : Runnable {

    override fun run() {
        val hour = hour
        val minute = minute
        val ampmRef = ampmRef
        when (mode) {
            0 -> {
                val activity = owner as AddAlarmActivity
                activity.binding.amPmPicker.i0(ampmRef.element)
                activity.binding.hourPicker.i0(hour - 1)
                activity.binding.minutePicker.i0(minute)
            }
            else -> {
                val activity = owner as EditAlarmActivity
                activity.binding.amPmPicker.i0(ampmRef.element)
                activity.binding.hourPicker.i0(hour - 1)
                activity.binding.minutePicker.i0(minute)
            }
        }
    }
}
