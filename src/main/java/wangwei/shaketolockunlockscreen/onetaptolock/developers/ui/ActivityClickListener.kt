package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View

class ActivityClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (mode) {
            1 -> {
                val activity = target as AlarmPopupActivity
                activity.dismiss()
            }
            2 -> {
                val activity = target as AlarmRingtoneActivity
                activity.finish()
            }
        }
    }
}
