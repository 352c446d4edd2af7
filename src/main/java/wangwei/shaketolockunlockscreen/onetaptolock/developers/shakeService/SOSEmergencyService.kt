package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.content.Intent
import app.task.TaskRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSEmergencyPopupActivity

/**
 * Foreground service (notification 105) that opens the SOS countdown popup on a shake stronger
 * than the Settings sensitivity, unless the popup is already showing.
 */
class SOSEmergencyService : ShakeService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TaskRunnable(this, 4).run()
        return START_STICKY
    }

    override fun onShake() {
        if (popupVisible) return
        popupVisible = true
        startActivity(Intent(this, SOSEmergencyPopupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        // True from a shake until the popup closes, so one shake opens one popup.
        @JvmField
        var popupVisible = false
    }
}
