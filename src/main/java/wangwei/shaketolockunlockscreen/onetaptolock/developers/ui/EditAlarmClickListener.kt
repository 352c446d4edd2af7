/*
 * Handles clicks on the alarm edit screen, with one listener instance per control, each told apart
 * by an action code. Codes 1 to 7 flip a day button's selected state and keep the activity's day
 * list in step through addDay and removeDay. Code 8 checks for a Wi-Fi or mobile connection, shows
 * a lock dialog and posts EditAlarmActionRunnable with code 1 two seconds later; that runnable
 * closes the dialog and opens the background picker. Code 9 opens the ringtone picker for a
 * result, and the remaining codes flip the sound or shake toggles.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.os.Handler
import android.view.View
import app.util.ActivityHelper
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import com.google.android.material.snackbar.Snackbar

class EditAlarmClickListener(
    private val activity: EditAlarmActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Code 0 closes the screen without saving anything here.
            0 -> activity.finish()
            1 -> {
                // The view's selected state decides the direction: a selected day is deselected
                // and removed, and an unselected one is selected and added, so the button and the
                // day list change together on each tap. Codes 2 to 7 repeat this for their own day
                // number.
                if (activity.mBinding.day1.isSelected) {
                    activity.mBinding.day1.isSelected = false
                    activity.removeDay(1)
                } else {
                    activity.mBinding.day1.isSelected = true
                    activity.addDay(1)
                }
            }

            2 -> {
                if (activity.mBinding.day2.isSelected) {
                    activity.mBinding.day2.isSelected = false
                    activity.removeDay(2)
                } else {
                    activity.mBinding.day2.isSelected = true
                    activity.addDay(2)
                }
            }

            3 -> {
                if (activity.mBinding.day3.isSelected) {
                    activity.mBinding.day3.isSelected = false
                    activity.removeDay(3)
                } else {
                    activity.mBinding.day3.isSelected = true
                    activity.addDay(3)
                }
            }

            4 -> {
                if (activity.mBinding.day4.isSelected) {
                    activity.mBinding.day4.isSelected = false
                    activity.removeDay(4)
                } else {
                    activity.mBinding.day4.isSelected = true
                    activity.addDay(4)
                }
            }

            5 -> {
                if (activity.mBinding.day5.isSelected) {
                    activity.mBinding.day5.isSelected = false
                    activity.removeDay(5)
                } else {
                    activity.mBinding.day5.isSelected = true
                    activity.addDay(5)
                }
            }

            6 -> {
                if (activity.mBinding.day6.isSelected) {
                    activity.mBinding.day6.isSelected = false
                    activity.removeDay(6)
                } else {
                    activity.mBinding.day6.isSelected = true
                    activity.addDay(6)
                }
            }

            7 -> {
                if (activity.mBinding.day7.isSelected) {
                    activity.mBinding.day7.isSelected = false
                    activity.removeDay(7)
                } else {
                    activity.mBinding.day7.isSelected = true
                    activity.addDay(7)
                }
            }

            8 -> {
                val connectivityManagers =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active, which leads to the
                // Snackbar. Only the Wi-Fi and mobile types count as connected, so an active
                // network of any other type also shows the message.
                val activeNetworkInfo = connectivityManagers.activeNetworkInfo

                if (activeNetworkInfo != null && (
                            activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
                                    activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
                            )
                ) {
                    // The lock dialog stays up through the 2000 ms delay. After that, the runnable
                    // with code 1 dismisses the application's current dialog and launches the
                    // background picker.
                    ActivityHelper.showLockDialog(activity)
                    // Handler() without arguments binds to the calling thread's looper, here the
                    // thread that delivered the click.
                    val handler = Handler()
                    val runnable: Runnable = EditAlarmActionRunnable(activity, 1)
                    handler.postDelayed(runnable, 2000)
                } else {
                    val messageBar = Snackbar.make(
                        activity.mBinding.rootView,
                        ContextCompat.getString(activity, R.string.please_checked_network),
                        Snackbar.LENGTH_SHORT
                    )
                    messageBar.setBackgroundTint(activity.getColor(R.color.primary_color))
                    messageBar.setActionTextColor(activity.getColor(R.color.white))
                    messageBar.show()
                }
            }

            9 -> {
                val ringtoneIntent = Intent(activity, AlarmRingtoneActivity::class.java)
                // The current selection is passed in so the picker can start from it; the picker's
                // result comes back through ringtoneResultLauncher.
                ringtoneIntent.putExtra("selectedRingtone", activity.selectedRingtone)
                activity.ringtoneResultLauncher.launch(ringtoneIntent)
            }

            // Code 10 only flips the sound toggle's selected state; nothing is stored here.
            10 -> activity.mBinding.soundToggle.isSelected = !activity.mBinding.soundToggle.isSelected
            else -> {
                // Every code not matched above lands here and acts as the shake toggle.
                val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                // Accelerometer Sensor
                val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // Check for Accelerometer Sensor
                if (sensor != null) {
                    activity.mBinding.shakeToggle.isSelected = !activity.mBinding.shakeToggle.isSelected
                } else {
                    // Without an accelerometer, the shake toggle keeps its state, and a Snackbar
                    // anchored to the toggle explains why.
                    val messageBar = Snackbar.make(
                        activity.mBinding.shakeToggle,
                        activity.getString(R.string.there_is_no_shake_action_there),
                        Snackbar.LENGTH_SHORT
                    )
                    messageBar.setBackgroundTint(activity.getColor(R.color.primary_color))
                    messageBar.setActionTextColor(activity.getColor(R.color.white))
                    messageBar.show()
                }
            }
        }
    }
}
