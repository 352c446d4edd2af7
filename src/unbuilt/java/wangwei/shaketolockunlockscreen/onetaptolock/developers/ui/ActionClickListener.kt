package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.alarm.AlarmDatabase
import dialog.AlarmDialog
import helper.ActivityHelper
import mapper.AlarmMapper
import messagebar.MessageBar
import com.google.android.gms.internal.measurement.V1_2
import com.google.android.gms.internal.mlkit_vision_common.m_2
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

class ActionClickListener(
    val host: Any,
    val action: Int,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val addAlarmActivity = host as AddAlarmActivity
                val amPm = extra as Ref.IntRef
                val label = addAlarmActivity.mBinding.labelInput.text.toString()
                
                when {
                    label.isEmpty() -> {
                        MessageBar.make(addAlarmActivity.mBinding.rootLayout, addAlarmActivity.getString(R.string.please_enter_label), -1).apply {
                            setTextColor(addAlarmActivity.getColor(R.color.white))
                            setBackgroundColor(addAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    addAlarmActivity.selectedDays.isEmpty() -> {
                        MessageBar.make(
                            addAlarmActivity.mBinding.rootLayout,
                            addAlarmActivity.getString(R.string.please_select_day),
                            -1
                        ).apply {
                            setTextColor(addAlarmActivity.getColor(R.color.white))
                            setBackgroundColor(addAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    else -> {
                        val model = AlarmModel()
                        // Clear the seconds and apply the chosen AM/PM marker
                        addAlarmActivity.calendar.set(13, 0)
                        addAlarmActivity.calendar.set(9, amPm.element)
                        model.setTime(addAlarmActivity.calendar.timeInMillis)
                        model.setLabel(addAlarmActivity.mBinding.labelInput.text.toString())
                        model.setAlarmRingtone(addAlarmActivity.ringtone)
                        model.setBackground(addAlarmActivity.background)
                        model.setDay(1, addAlarmActivity.mBinding.sundayButton.isSelected())
                        model.setDay(2, addAlarmActivity.mBinding.mondayButton.isSelected())
                        model.setDay(3, addAlarmActivity.mBinding.tuesdayButton.isSelected())
                        model.setDay(4, addAlarmActivity.mBinding.wednesdayButton.isSelected())
                        model.setDay(5, addAlarmActivity.mBinding.thursdayButton.isSelected())
                        model.setDay(6, addAlarmActivity.mBinding.fridayButton.isSelected())
                        model.setDay(7, addAlarmActivity.mBinding.saturdayButton.isSelected())
                        model.setEnabled(true)
                        model.setVibrate(addAlarmActivity.mBinding.vibrateButton.isSelected())
                        model.setShakeToStopAlarm(addAlarmActivity.mBinding.shakeToStopButton.isSelected())
                        model.setAlarmId(
                            AlarmDatabase.getInstance(addAlarmActivity)
                                .writableDatabase.insert("alarms", null, AlarmMapper.toContentValues(model))
                        )
                        m_2.b(addAlarmActivity, model)
                        ActivityHelper.showLoading(addAlarmActivity)
                        Handler(Looper.getMainLooper()).postDelayed(AddAlarmTaskRunnable(addAlarmActivity, 1), 2000)
                    }
                }
            }

            1 -> {
                val editAlarmActivity = host as EditAlarmActivity
                val amPm = extra as Ref.IntRef
                val label = editAlarmActivity.mBinding.labelInput.text.toString()
                when {
                    label.isEmpty() -> {
                        MessageBar.make(editAlarmActivity.mBinding.rootLayout, editAlarmActivity.getString(R.string.please_enter_label), -1).apply {
                            setTextColor(editAlarmActivity.getColor(R.color.white))
                            setBackgroundColor(editAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    editAlarmActivity.selectedDays.isEmpty() -> {
                        MessageBar.make(editAlarmActivity.mBinding.rootLayout, editAlarmActivity.getString(R.string.please_select_day), -1).apply {
                            setTextColor(editAlarmActivity.getColor(R.color.white))
                            setBackgroundColor(editAlarmActivity.getColor(R.color.colorPrimaryCustom))
                            show()
                        }
                    }

                    else -> {
                        // Clear the seconds and apply the chosen AM/PM marker
                        editAlarmActivity.calendar.set(13, 0)
                        editAlarmActivity.calendar.set(9, amPm.element)
                        V1_2.b().setTime(editAlarmActivity.calendar.timeInMillis)
                        V1_2.b().setLabel(editAlarmActivity.mBinding.labelInput.text.toString())
                        V1_2.b().setAlarmRingtone(editAlarmActivity.ringtone)
                        V1_2.b().setBackground(editAlarmActivity.background)
                        V1_2.b().setDay(1, editAlarmActivity.mBinding.sundayButton.isSelected())
                        V1_2.b().setDay(2, editAlarmActivity.mBinding.mondayButton.isSelected())
                        V1_2.b().setDay(3, editAlarmActivity.mBinding.tuesdayButton.isSelected())
                        V1_2.b().setDay(4, editAlarmActivity.mBinding.wednesdayButton.isSelected())
                        V1_2.b().setDay(5, editAlarmActivity.mBinding.thursdayButton.isSelected())
                        V1_2.b().setDay(6, editAlarmActivity.mBinding.fridayButton.isSelected())
                        V1_2.b().setDay(7, editAlarmActivity.mBinding.saturdayButton.isSelected())
                        V1_2.b().setEnabled(true)
                        V1_2.b().setVibrate(editAlarmActivity.mBinding.vibrateButton.isSelected())
                        V1_2.b().setShakeToStopAlarm(editAlarmActivity.mBinding.shakeToStopButton.isSelected())
                        AlarmDatabase(editAlarmActivity).updateAlarm(V1_2.b())
                        m_2.b(editAlarmActivity, V1_2.b())
                        editAlarmActivity.finish()
                    }
                }
            }

            2 -> {
                val alertDialog = host as AlarmDialog
                val lockScreenOSActivity = extra as LockScreenOSActivity
                alertDialog.dismiss()
                var intent = Intent("com.samsung.accessibility.installed_service")
                if (intent.resolveActivity(lockScreenOSActivity.packageManager) == null) {
                    intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
                    if (intent.resolveActivity(lockScreenOSActivity.packageManager) == null) return
                }
                val componentName = lockScreenOSActivity.packageName + "/" + LockScreenOSAccessibilityService::class.java.name
                val bundle = Bundle()
                bundle.putString(":settings:fragment_args_key", componentName)
                intent.putExtra(":settings:fragment_args_key", componentName)
                intent.putExtra(":settings:show_fragment_args", bundle)
                lockScreenOSActivity.startActivityForResult(intent, 101)
            }

        }
    }
}
