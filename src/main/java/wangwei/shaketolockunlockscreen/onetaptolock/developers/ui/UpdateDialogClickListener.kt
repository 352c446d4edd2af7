package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.PendingIntent
import android.view.View

class UpdateDialogClickListener(
    val dialog: g.h,
    val showUpdatePopup: Boolean,
    val isUpdateReady: Boolean,
    val activity: HomeActivity,
    val updateResult: W3.a_2?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The dialog closes on every click, even when no update is launched.
        dialog.dismiss()

        if (showUpdatePopup && isUpdateReady) {
            // Fails if the update manager was never initialized
            activity.appUpdateManager

            // Required-properties check of the update options; both flags are always set here
            val flags = (0 or 1 or 2).toByte()
            if (flags.toInt() != 3) {
                val missing = StringBuilder()
                if ((1 and flags.toInt()) == 0) {
                    missing.append(" appUpdateType")
                }
                if ((flags.toInt() and 2) == 0) {
                    missing.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:".plus(missing.toString()))
            }

            // A missing result, launcher or pending intent ends the click with nothing launched.
            val result = updateResult ?: return

            val launcher = activity.updateLauncher ?: return
            val pending: PendingIntent = result.c ?: return

            // d is set before launching, so a second click never launches the same pending intent
            // again.
            if (result.d) {
                return
            }

            result.d = true
            val intent = pending.intentSender
            launcher.a(d.j_2(intent, null, 0, 0))
        }
    }
}
