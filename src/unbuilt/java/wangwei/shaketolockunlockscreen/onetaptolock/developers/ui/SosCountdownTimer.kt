/*
 * Counts down five seconds on SOSEmergencyPopupActivity, updating and pulsing a countdown TextView
 * each second, then carries out the SOS action stored as SOSAlertType. At finish it removes the
 * binding's container from the activity's viewManager and appends location text to strMsg when
 * both coordinates are non-zero. It then calls SOSAlertContact for type 1, or texts contactList
 * with strMsg for type 2. For type 3 it calls that contact and posts DelayedActionRunnable mode 1
 * two seconds later.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class SosCountdownTimer(
    val activity: SOSEmergencyPopupActivity
) : CountDownTimer(5000L, 1000L) {

    override fun onFinish() {
        val viewManager = activity.viewManager!!
        val binding = activity.mBinding
        viewManager.removeView(binding.container as ConstraintLayout)
        (binding.tvCountdown as TextView).setText("0")

        // A coordinate of exactly 0.0 counts as no fix, so the message gets no location text if
        // either value is 0.0.
        if (activity.latitude != 0.0 && activity.longitude != 0.0) {
            val builder = StringBuilder()
            val message = activity.strMsg
            activity.strMsg = 
                builder.append(message).append("\n\nThe Location Below :- \n http://maps.google.com/maps?q=loc:").append(activity.latitude).append(',').append(activity.longitude).toString()
        }

        val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        if (sharedPreferences.getInt("SOSAlertType", 0) == 1) {
            // The call is skipped while a call is already in progress, but the activity still
            // finishes and leaves the recents list.
            if (!SOSEmergencyPopupActivity.isInCall(activity)) {
                val sharedPreferences1: SharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                sharedPreferences1.edit()
                SOSEmergencyPopupActivity.callNumber(
                    activity,
                    sharedPreferences1.getString("SOSAlertContact", "").toString()
                )
            }
            activity.finishAndRemoveTask()
        } else {
            val sharedPreferences1: SharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            if (sharedPreferences1.getInt("SOSAlertType", 0) == 2) {
                val contacts = activity.contactList
                val message = activity.strMsg
                SOSEmergencyPopupActivity.sendSmsToContacts(activity, contacts, message)
                activity.finishAndRemoveTask()
            } else {
                val sharedPreferences2: SharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                // A missing key reads as 0, and any type other than 1, 2 or 3 runs no action and
                // does not finish the activity.
                if (sharedPreferences2.getInt("SOSAlertType", 0) == 3) {
                    if (!SOSEmergencyPopupActivity.isInCall(activity)) {
                        val sharedPreferences3: SharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        sharedPreferences3.edit()
                        SOSEmergencyPopupActivity.callNumber(
                            activity,
                            sharedPreferences3.getString("SOSAlertContact", "").toString()
                        )
                    }
                    // Type 3 does not finish the activity here; the next step is left to the
                    // runnable posted on the main looper.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(activity, 1), 2000L)
                }
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the remaining time, so 4987 ms shows 4. A final tick under 1000
        // ms gives 0, which is skipped, and onFinish writes the "0" instead.
        val secondsLeft = (millisUntilFinished / 1000).toInt()
        if (secondsLeft != 0) {
            val binding = activity.mBinding
            (binding.tvCountdown as TextView).setText(secondsLeft.toString())

            val holders = arrayOf(
                PropertyValuesHolder.ofFloat(
                    "scaleX",
                    1.0f,
                    1.5f,
                    1.0f
                ),
                PropertyValuesHolder.ofFloat(
                    "scaleY",
                    1.0f,
                    1.5f,
                    1.0f
                )
            )
            // Each tick scales the text up to 1.5 times and back over 500 ms, which fits inside
            // the 1000 ms tick interval.
            val animator = ObjectAnimator.ofPropertyValuesHolder(binding.tvCountdown as TextView, *holders)
            animator.duration = 500L
            animator.start()
        }
    }
}
