/*
 * Runs a delayed action on target, with mode choosing it. Mode 1 sends the SOS message to the SOS
 * popup's contacts and then finishes that activity and removes its task; other modes do nothing.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.gms.internal.ads.D5_2
import app.ads.AppOpenAdDismissCallback
import ads.AppOpenAdManager
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class DelayedActionRunnable(
    val target: BaseActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                // Throws ClassCastException if target is not a SOSEmergencyPopupActivity.
                val activity = target as SOSEmergencyPopupActivity
                SOSEmergencyPopupActivity.sendSmsToContacts(
                    activity,
                    activity.contactList,
                    activity.strMsg
                )
                activity.finishAndRemoveTask()
            }


        }
    }
}
