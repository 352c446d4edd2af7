package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Actions 0 and 1 only re-post themselves as 2 and 3 through runOnUiThread, so dismissal and
 * startActivity always run on the main thread.
 */
class HomeRunnable(
    val activity: HomeActivity,
    val clickTime: Long,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> activity.runOnUiThread(HomeRunnable(activity, clickTime, 2))
            2 -> {
                val a = activity
                // The shared dialog is dismissed before either screen starts, even when offline.
                if (ShakeApplication.currentDialog != null) {
                    ShakeApplication.currentDialog?.dismiss()
                }
                a.startActivity(Intent(a, SettingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                a.interstitialHelper?.show(a)
                // lastPromptTime takes the click time only when a screen was launched.
                a.lastPromptTime = clickTime
            }
        }
    }
}
