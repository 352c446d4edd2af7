package databinding

import android.view.LayoutInflater
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout dialog_alarm_reward, the "watch an ad to unlock" dialog of the alarm background picker. */
class RewardDialogBinding(private val rootView: View) {
    val button1: View = rootView.findViewById(R.id.close)
    val button2: View = rootView.findViewById(R.id.watch_ad_button)

    fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = RewardDialogBinding(inflater.inflate(R.layout.dialog_alarm_reward, null, false))
    }
}
