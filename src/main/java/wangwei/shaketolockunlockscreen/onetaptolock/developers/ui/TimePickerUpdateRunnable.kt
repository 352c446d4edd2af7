/*
 * Scrolls the AM/PM, hour and minute pickers of AddAlarmActivity (mode 0) or EditAlarmActivity
 * (any other mode) to a given time. The AM/PM position is read from the shared IntRef when the
 * runnable runs, so a value set after construction is used.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import kotlin.jvm.internal.Ref

class TimePickerUpdateRunnable(val owner: LocaleAwareActivity, val ampmRef: Ref.IntRef,
                               val hour: Int, val minute: Int,
                               val mode: Int ) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val activity = owner as AddAlarmActivity
                activity.binding.amPmPicker.scrollToPosition(ampmRef.element)
                // Hours start at 1 while positions start at 0, so hour 7 scrolls to position 6.
                // Minutes map directly, so 30 goes to position 30.
                activity.binding.hourPicker.scrollToPosition(hour - 1)
                activity.binding.minutePicker.scrollToPosition(minute)
            }
            else -> {
                val activity = owner as EditAlarmActivity
                activity.binding.amPmPicker.scrollToPosition(ampmRef.element)
                activity.binding.hourPicker.scrollToPosition(hour - 1)
                activity.binding.minutePicker.scrollToPosition(minute)
            }
        }
    }
}
