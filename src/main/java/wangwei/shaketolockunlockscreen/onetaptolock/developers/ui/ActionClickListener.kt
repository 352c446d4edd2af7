/*
 * Handles clicks for four screens, chosen by the action code given at construction: saving a new
 * alarm (0), saving an edited alarm (1), opening accessibility settings from a dialog (2), and
 * requesting device-admin activation from a dialog (any other value). The untyped host and extra
 * are cast to the types each branch expects, so a mismatched pairing throws ClassCastException on
 * click. Both alarm branches validate the form, copy the screen's calendar, ringtone, background,
 * day buttons and toggles into an alarm, persist it and pass it to AlarmScheduler. The dialog
 * branches dismiss the dialog before starting a system screen for a result.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.alarm.AlarmDatabase
import androidx.appcompat.app.AlertDialog
import app.util.ActivityHelper
import app.alarm.AlarmMapper
import com.google.android.material.snackbar.Snackbar
import app.alarm.SelectedAlarm
import app.alarm.AlarmScheduler
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

/**
 * host and extra depend on action: an AddAlarmActivity or EditAlarmActivity plus a Ref.IntRef for
 * 0 and 1, otherwise an AlertDialog plus the LockScreenOSActivity or UninstallAppInfoActivity that
 * starts the next screen.
 */
class ActionClickListener(
    val host: Any,
    val action: Int,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val addAlarmActivity = host as AddAlarmActivity
                // The AM/PM value sits in a mutable Ref.IntRef, so the listener reads whatever it
                // holds at click time, not at construction.
                val amPm = extra as Ref.IntRef
                val label = addAlarmActivity.mBinding.labelInput.text.toString()
                
                when {
                    // Validation stops at the first failure, label before days; isEmpty lets a
                    // label of only spaces through.
                    label.isEmpty() -> {
                        Snackbar.make(addAlarmActivity.mBinding.rootLayout, addAlarmActivity.getString(R.string.please_enter_label), Snackbar.LENGTH_SHORT).apply {
                            setTextColor(addAlarmActivity.getColor(R.color.white))
                            setBackgroundTint(addAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    // selectedDays is only checked for emptiness; the saved days come from each
                    // button's selected state below, so the two must agree.
                    addAlarmActivity.selectedDays.isEmpty() -> {
                        Snackbar.make(
                            addAlarmActivity.mBinding.rootLayout,
                            addAlarmActivity.getString(R.string.please_select_day),
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            setTextColor(addAlarmActivity.getColor(R.color.white))
                            setBackgroundTint(addAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    else -> {
                        val model = AlarmModel()
                        // Clear the seconds and apply the chosen AM/PM marker
                        addAlarmActivity.calendar.set(13, 0)
                        addAlarmActivity.calendar.set(9, amPm.element)
                        // The calendar is changed in place, so timeInMillis carries the activity's
                        // hour and minute plus the two changes above.
                        model.time = addAlarmActivity.calendar.timeInMillis
                        model.label = addAlarmActivity.mBinding.labelInput.text.toString()
                        model.alarmRingtone = addAlarmActivity.ringtone
                        model.background = addAlarmActivity.background
                        model.setDay(AlarmModel.SUN, addAlarmActivity.mBinding.sundayButton.isSelected())
                        model.setDay(AlarmModel.MON, addAlarmActivity.mBinding.mondayButton.isSelected())
                        model.setDay(AlarmModel.TUES, addAlarmActivity.mBinding.tuesdayButton.isSelected())
                        model.setDay(AlarmModel.WED, addAlarmActivity.mBinding.wednesdayButton.isSelected())
                        model.setDay(AlarmModel.THURS, addAlarmActivity.mBinding.thursdayButton.isSelected())
                        model.setDay(AlarmModel.FRI, addAlarmActivity.mBinding.fridayButton.isSelected())
                        model.setDay(AlarmModel.SAT, addAlarmActivity.mBinding.saturdayButton.isSelected())
                        // A newly saved alarm always starts enabled.
                        model.isEnabled = true
                        model.isVibrate = addAlarmActivity.mBinding.vibrateButton.isSelected()
                        model.isShakeToStopAlarm = addAlarmActivity.mBinding.shakeToStopButton.isSelected()
                        // alarmId is set from the row id that the insert into the alarms table
                        // returns, and it is set before scheduling so the scheduler gets a model
                        // that carries it.
                        model.alarmId = (
                            AlarmDatabase.getInstance(addAlarmActivity)
                                .writableDatabase.insert("alarms", null, AlarmMapper.toContentValues(model))
                        )
                        AlarmScheduler.schedule(addAlarmActivity, model)
                        ActivityHelper.showLockDialog(addAlarmActivity)
                        // The activity is not finished here; AddAlarmTaskRunnable with action 1
                        // runs on the main thread 2000 ms after the lock dialog is shown.
                        Handler(Looper.getMainLooper()).postDelayed(AddAlarmTaskRunnable(addAlarmActivity, 1), 2000)
                    }
                }
            }

            1 -> {
                // Same checks as the add branch, but the alarm held by SelectedAlarm is changed in
                // place rather than rebuilt.
                val editAlarmActivity = host as EditAlarmActivity
                val amPm = extra as Ref.IntRef
                val label = editAlarmActivity.mBinding.labelInput.text.toString()
                when {
                    label.isEmpty() -> {
                        Snackbar.make(editAlarmActivity.mBinding.rootLayout, editAlarmActivity.getString(R.string.please_enter_label), Snackbar.LENGTH_SHORT).apply {
                            setTextColor(editAlarmActivity.getColor(R.color.white))
                            setBackgroundTint(editAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    editAlarmActivity.selectedDays.isEmpty() -> {
                        Snackbar.make(editAlarmActivity.mBinding.rootLayout, editAlarmActivity.getString(R.string.please_select_day), Snackbar.LENGTH_SHORT).apply {
                            setTextColor(editAlarmActivity.getColor(R.color.white))
                            setBackgroundTint(editAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    else -> {
                        // Clear the seconds and apply the chosen AM/PM marker
                        editAlarmActivity.calendar.set(13, 0)
                        editAlarmActivity.calendar.set(9, amPm.element)
                        // Every field is written through SelectedAlarm.get(), and updateAlarm and
                        // schedule below read the alarm the same way.
                        SelectedAlarm.get().time = editAlarmActivity.calendar.timeInMillis
                        SelectedAlarm.get().label = editAlarmActivity.mBinding.labelInput.text.toString()
                        SelectedAlarm.get().alarmRingtone = editAlarmActivity.ringtone
                        SelectedAlarm.get().background = editAlarmActivity.background
                        SelectedAlarm.get().setDay(AlarmModel.SUN, editAlarmActivity.mBinding.sundayButton.isSelected())
                        SelectedAlarm.get().setDay(AlarmModel.MON, editAlarmActivity.mBinding.mondayButton.isSelected())
                        SelectedAlarm.get().setDay(AlarmModel.TUES, editAlarmActivity.mBinding.tuesdayButton.isSelected())
                        SelectedAlarm.get().setDay(AlarmModel.WED, editAlarmActivity.mBinding.wednesdayButton.isSelected())
                        SelectedAlarm.get().setDay(AlarmModel.THURS, editAlarmActivity.mBinding.thursdayButton.isSelected())
                        SelectedAlarm.get().setDay(AlarmModel.FRI, editAlarmActivity.mBinding.fridayButton.isSelected())
                        SelectedAlarm.get().setDay(AlarmModel.SAT, editAlarmActivity.mBinding.saturdayButton.isSelected())
                        // Saving an edit re-enables the alarm even if it had been switched off.
                        SelectedAlarm.get().isEnabled = true
                        SelectedAlarm.get().isVibrate = editAlarmActivity.mBinding.vibrateButton.isSelected()
                        SelectedAlarm.get().isShakeToStopAlarm = editAlarmActivity.mBinding.shakeToStopButton.isSelected()
                        // The row is updated before rescheduling, and the activity finishes at
                        // once, unlike the add branch's delayed task.
                        AlarmDatabase(editAlarmActivity).updateAlarm(SelectedAlarm.get())
                        AlarmScheduler.schedule(editAlarmActivity, SelectedAlarm.get())
                        editAlarmActivity.finish()
                    }
                }
            }

            2 -> {
                val alertDialog = host as AlertDialog
                val lockScreenOSActivity = extra as LockScreenOSActivity
                alertDialog.dismiss()
                // A vendor-specific action is tried first, then the standard accessibility
                // settings screen; if neither resolves, the click only dismisses the dialog.
                var intent = Intent("com.samsung.accessibility.installed_service")
                if (intent.resolveActivity(lockScreenOSActivity.packageManager) == null) {
                    intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
                    if (intent.resolveActivity(lockScreenOSActivity.packageManager) == null) return
                }
                // The component is written as package/fully-qualified class name and passed both
                // as a direct extra and inside a Bundle under the settings fragment-args keys.
                val componentName = lockScreenOSActivity.packageName + "/" + LockScreenOSAccessibilityService::class.java.name
                val bundle = Bundle()
                bundle.putString(":settings:fragment_args_key", componentName)
                intent.putExtra(":settings:fragment_args_key", componentName)
                intent.putExtra(":settings:show_fragment_args", bundle)
                lockScreenOSActivity.startActivityForResult(intent, 101)
            }

            else -> {
                val alertDialog = host as AlertDialog
                val uninstallAppInfoActivity = extra as UninstallAppInfoActivity
                alertDialog.dismiss()
                (uninstallAppInfoActivity.mBinding.adminSwitch as ImageView).setSelected(true)
                // The admin switch is already marked selected before the request starts; any
                // exception from starting it is caught and ignored.
                try {
                    uninstallAppInfoActivity.startActivityForResult(
                        Intent("android.app.action.ADD_DEVICE_ADMIN").apply {
                            // The explanation is a fixed English string, not a string resource.
                            putExtra("android.app.extra.DEVICE_ADMIN", uninstallAppInfoActivity.adminComponent)
                            putExtra("android.app.extra.ADD_EXPLANATION", "Click Activate to On/Off device")
                        },
                        102
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
