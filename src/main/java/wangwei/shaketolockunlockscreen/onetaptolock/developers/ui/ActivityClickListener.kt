package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import androidx.fragment.app.T_2

class ActivityClickListener(val target: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (mode) {
            5 -> {
                val activity = target as InstructionsActivity
                activity.finish()
            }
            7 -> {
                val activity = target as SOSEmergencyPopupActivity
                activity.windowManager.removeView(activity.mBinding.root)
                activity.countdownTimer?.cancel()
                activity.finishAndRemoveTask()
            }
            8 -> {
                val callBack = target as T_2
                callBack.a()
            }
        }
    }
}
