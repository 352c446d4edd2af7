/*
 * Handles clicks on the alarm editing screen, with one listener instance per control and the
 * integer given at construction choosing the branch of onClick. The day branches use each day
 * view's selected flag as the stored state and keep the activity's day set in step through addDay
 * or removeDay, so the flag and the set always change together. The other branches work as
 * follows: one checks for Wi-Fi or mobile data before queuing a delayed task, one opens the
 * ringtone picker through the activity's result launcher, and the last two flip the option toggle
 * or the shake toggle. All state lives on the activity, and the listener keeps none.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.ActivityHelper
import java.util.Calendar
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import com.google.android.material.snackbar.Snackbar

/**
 * action is fixed for each instance, so every clickable view needs its own listener. Any value
 * outside 0..9, such as 10 or -1, falls into the else branch and acts as the shake toggle.
 */
class AddAlarmClickListener(
    private val activity: AddAlarmActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0..6 toggle the repeat days Sunday..Saturday
        when (action) {
            0 -> {
                // If the view is selected, its flag is cleared and Sunday is removed. Otherwise
                // the flag is set and Sunday is added. The other six days repeat this pattern with
                // their own view and Calendar constant.
                if (activity.mBinding.sundayView.isSelected) {
                    activity.mBinding.sundayView.isSelected = false
                    activity.removeDay(Calendar.SUNDAY)

                } else {
                    activity.mBinding.sundayView.isSelected = true
                    activity.addDay(Calendar.SUNDAY)
                }
            }
            1 -> {
                if (activity.mBinding.mondayView.isSelected) {
                    activity.mBinding.mondayView.isSelected = false
                    activity.removeDay(Calendar.MONDAY)

                } else {
                    activity.mBinding.mondayView.isSelected = true
                    activity.addDay(Calendar.MONDAY)
                }
            }
            2 -> {
                if (activity.mBinding.tuesdayView.isSelected) {
                    activity.mBinding.tuesdayView.isSelected = false
                    activity.removeDay(Calendar.TUESDAY)

                } else {
                    activity.mBinding.tuesdayView.isSelected = true
                    activity.addDay(Calendar.TUESDAY)
                }
            }
            3 -> {
                if (activity.mBinding.wednesdayView.isSelected) {
                    activity.mBinding.wednesdayView.isSelected = false
                    activity.removeDay(Calendar.WEDNESDAY)

                } else {
                    activity.mBinding.wednesdayView.isSelected = true
                    activity.addDay(Calendar.WEDNESDAY)
                }
            }
            4 -> {
                if (activity.mBinding.thursdayView.isSelected) {
                    activity.mBinding.thursdayView.isSelected = false
                    activity.removeDay(Calendar.THURSDAY)

                } else {
                    activity.mBinding.thursdayView.isSelected = true
                    activity.addDay(Calendar.THURSDAY)
                }
            }
            5 -> {
                if (activity.mBinding.fridayView.isSelected) {
                    activity.mBinding.fridayView.isSelected = false
                    activity.removeDay(Calendar.FRIDAY)

                } else {
                    activity.mBinding.fridayView.isSelected = true
                    activity.addDay(Calendar.FRIDAY)
                }
            }
            6 -> {
                if (activity.mBinding.saturdayView.isSelected) {
                    activity.mBinding.saturdayView.isSelected = false
                    activity.removeDay(Calendar.SATURDAY)

                } else {
                    activity.mBinding.saturdayView.isSelected = true
                    activity.addDay(Calendar.SATURDAY)
                }
            }
            // This branch proceeds only when the active network is Wi-Fi or mobile. With no
            // network, or with another type such as Ethernet, it shows the internet-required
            // snackbar instead.
            7 -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)) {
                    // The lock dialog is shown first, then AddAlarmTaskRunnable(activity, 2) is
                    // posted to the main looper to run 2000 ms later.
                    ActivityHelper.showLockDialog(activity)
                    Handler(Looper.getMainLooper()).postDelayed(AddAlarmTaskRunnable(activity, 2), 2000)
                } else {
                    val msg = ContextCompat.getString(activity, R.string.text_internet_required)
                    // The snackbar is anchored to the root layout, with the dark primary colour as
                    // background and white text.
                    val bar = Snackbar.make(activity.mBinding.rootLayout, msg, Snackbar.LENGTH_SHORT)
                    bar.setBackgroundTint(activity.getColor(R.color.app_color_primary_dark))
                    bar.setTextColor(activity.getColor(R.color.text_primary_white))
                    bar.show()
                }
            }
            8 -> {
                // The current selectedRingtone is sent under the key selectedRingtone. Any result
                // goes to the callback that ringtoneResultLauncher was registered with.
                val intent = Intent(activity, AlarmRingtoneActivity::class.java)
                intent.putExtra("selectedRingtone", activity.selectedRingtone)
                activity.ringtoneResultLauncher.launch(intent)
            }
            // Only the view's selected flag changes here, and no activity method is called as it
            // is for the days. Code that needs this option has to read optionToggle.isSelected.
            9 -> activity.mBinding.optionToggle.isSelected = !activity.mBinding.optionToggle.isSelected
            else -> {
                val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // getDefaultSensor returns null when the device has no accelerometer. In that case
                // the shake toggle stays unchanged, and a snackbar anchored on the toggle shows
                // the accelerometer message.
                val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                if (sensor != null) {
                    activity.mBinding.shakeToggle.isSelected = !activity.mBinding.shakeToggle.isSelected
                } else {
                    val msg = activity.getString(R.string.permission_accelerometer_request)
                    val bar = Snackbar.make(activity.mBinding.shakeToggle, msg, Snackbar.LENGTH_SHORT)
                    bar.setBackgroundTint(activity.getColor(R.color.app_color_primary_dark))
                    bar.setTextColor(activity.getColor(R.color.text_primary_white))
                    bar.show()
                }
            }
        }
    }
}
