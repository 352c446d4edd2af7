/*
 * Handles the alarm list screen's clicks: mode 0 closes the screen, and any other mode opens the
 * add-alarm screen, reusing an instance already at the top of the stack.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.view.View

class AlarmListClickListener(private val activity: AlarmListActivity, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {

        when (mode) {
            0 -> {

                activity.finish()

            }

            else -> {

                activity.startActivity(
                Intent(activity, AddAlarmActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP))
            }

        }


    }
}
