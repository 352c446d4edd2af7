/*
 * Fills the shared alarm form from SelectedAlarm before setUpForm runs, so the wheels start at the
 * alarm's time. The toggles, days, label, ringtone and background show the alarm's stored values.
 * Mode 1 goes to the save button and the update runnable. Picked images and ringtones return to
 * EditAlarmResultListener kinds 0 and 1.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.PermissionRequestCallback
import bindings.AlarmEditorBinding
import app.alarm.SelectedAlarm
import retrofit2.CallbackDispatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel

/** The alarm the list handed over in AlarmListActivity.selectedAlarm; ActionClickListener kind 1 saves and schedules it. */
class EditAlarmActivity : AlarmEditorActivity() {


    /**
     * Delegates to isCarouselReady, so both names share one value.
     */
    var delayElapsed by ::isCarouselReady
    override val ringtoneResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditAlarmResultListener(this, 1))
    override val imageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditAlarmResultListener(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AlarmEditorBinding.inflate(layoutInflater)
        val alarm = SelectedAlarm.get()
        // Must come before setUpForm, which reads calendar for the wheels' start time and AM/PM.
        calendar.timeInMillis = alarm.time
        mBinding.labelInput.setText(alarm.label)
        selectedRingtone = alarm.alarmRingtone
        // A null background becomes an empty string.
        selectedBackground = alarm.background ?: ""
        val days = listOf(mBinding.day1, mBinding.day2, mBinding.day3, mBinding.day4, mBinding.day5, mBinding.day6, mBinding.day7)
        // The list index maps to day numbers 1 to 7, so an alarm set for Monday selects day2 and
        // adds 2 to selectedDays.
        listOf(AlarmModel.SUN, AlarmModel.MON, AlarmModel.TUES, AlarmModel.WED, AlarmModel.THURS, AlarmModel.FRI, AlarmModel.SAT)
            .forEachIndexed { index, day ->
                days[index].isSelected = alarm.getDay(day)
                if (alarm.getDay(day)) addDay(index + 1)
            }
        mBinding.soundToggle.isSelected = alarm.isVibrate
        mBinding.shakeToggle.isSelected = alarm.isShakeToStopAlarm
        // Here index 0 is the back button, 1 to 7 the days, 8 background, 9 ringtone, 10 the sound
        // toggle and 11 the shake toggle for EditAlarmClickListener.
        setUpForm(R.string.edit_alarm, listOf(mBinding.backButton) + days + listOf(mBinding.backgroundButton,
            mBinding.ringtoneButton, mBinding.soundToggle, mBinding.shakeToggle), { EditAlarmClickListener(this, it) },
            PermissionRequestCallback(this, 14), CallbackDispatcher(this, 10, amPmRef), 1)
        // Runs EditAlarmActionRunnable kind 0 on the main thread half a second after creation.
        Handler(Looper.getMainLooper()).postDelayed(EditAlarmActionRunnable(this, 0), 500)
    }
}
