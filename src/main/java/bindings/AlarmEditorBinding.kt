/*
 * Looks up every view of the alarm editor layout once, when the binding is built. Each view is
 * exposed under a main name plus extra getter names for the two screens that use the binding. The
 * extra names are getters, not copies, so each returns the same view object as its main property.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.gtomato.android.ui.widget.CarouselView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout activity_alarm_editor, shared by AddAlarmActivity and EditAlarmActivity, which name some views twice. */
class AlarmEditorBinding(val root: View) {
    /**
     * Every lookup below runs once, in the constructor, against the root passed in.
     */
    val backButton: View = root.findViewById(R.id.back_button)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val tvAlarmHour: TextView = root.findViewById(R.id.hour_text)
    val tvAlarmMinute: TextView = root.findViewById(R.id.minute_text)
    val amPmText: TextView = root.findViewById(R.id.am_pm_text)
    val hourPicker: CarouselView = root.findViewById(R.id.hour_picker)
    val minutePicker: CarouselView = root.findViewById(R.id.minute_picker)
    val amPmPicker: CarouselView = root.findViewById(R.id.am_pm_picker)
    val labelInput: EditText = root.findViewById(R.id.label_input)
    val sundayButton: View = root.findViewById(R.id.sunday_text)
    val mondayButton: View = root.findViewById(R.id.monday_text)
    val tuesdayButton: View = root.findViewById(R.id.tuesday_text)
    val wednesdayButton: View = root.findViewById(R.id.wednesday_text)
    val thursdayButton: View = root.findViewById(R.id.thursday_text)
    val fridayButton: View = root.findViewById(R.id.friday_text)
    val saturdayButton: View = root.findViewById(R.id.saturday_text)
    val ringtoneButton: View = root.findViewById(R.id.ringtone_button)
    val backgroundButton: View = root.findViewById(R.id.background_button)
    val vibrateButton: View = root.findViewById(R.id.vibrate_toggle)
    val shakeToStopButton: View = root.findViewById(R.id.shake_toggle)
    val saveButton: View = root.findViewById(R.id.save_button)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_frame)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)

    /**
     * rootLayout and rootView both return that same root.
     */
    val rootLayout get() = root
    val rootView get() = root
    val sundayView get() = sundayButton
    val mondayView get() = mondayButton
    val tuesdayView get() = tuesdayButton
    val wednesdayView get() = wednesdayButton
    val thursdayView get() = thursdayButton
    val fridayView get() = fridayButton
    val saturdayView get() = saturdayButton
    /**
     * day1 to day7 run from Sunday to Saturday, in the order of the named day buttons.
     */
    val day1 get() = sundayButton
    val day2 get() = mondayButton
    val day3 get() = tuesdayButton
    val day4 get() = wednesdayButton
    val day5 get() = thursdayButton
    val day6 get() = fridayButton
    val day7 get() = saturdayButton
    /**
     * optionToggle and soundToggle both return vibrateButton, so they share one view.
     */
    val optionToggle get() = vibrateButton
    val soundToggle get() = vibrateButton
    val shakeToggle get() = shakeToStopButton

    companion object {
        /**
         * Inflates without a parent and hands the root to the constructor, which does all the
         * lookups.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = AlarmEditorBinding(inflater.inflate(R.layout.activity_alarm_editor, null, false))
    }
}
