/*
 * Runs the follow-up steps of saving an alarm on AddAlarmActivity, chosen by mode: marking a
 * result ready, closing after the save dialog, or opening the background picker. Mode 3 reposts
 * itself as mode 4 onto the UI thread, so it can be posted from a worker thread.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AddAlarmTaskRunnable(val activity: AddAlarmActivity,
                           val mode: Int ) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.isResultReady = true
            }
            1 -> {
                // The !! throws if ShakeApplication.currentDialog holds no dialog at this point.
                ShakeApplication.currentDialog!!.dismiss()
                activity.finish()
                activity.onAlarmSaved()

            }
            2 -> {
                ShakeApplication.currentDialog!!.dismiss()
                val intent = Intent(activity, AlarmBackgroundActivity::class.java)
                intent.putExtra("selectedBackground", activity.selectedBackground)
                // The current background is passed in so the picker can open on it, and the chosen
                // one comes back through imageResultLauncher.
                activity.imageResultLauncher.launch(intent)
                activity.onAlarmSaved()
            }
            3 -> {
                activity.runOnUiThread(AddAlarmTaskRunnable(activity,4))
            }
            else -> {
                try {
                    // The dialog is dismissed only while the activity is alive, and any exception
                    // is swallowed, so a late runnable still reaches finish and onAlarmSaved.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        ShakeApplication.currentDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    // Failures while dismissing the dialog are ignored
                }
                activity.finish()
                activity.onAlarmSaved()
            }
        }
    }
}
