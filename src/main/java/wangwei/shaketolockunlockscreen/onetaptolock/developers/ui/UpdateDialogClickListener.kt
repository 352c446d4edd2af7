/*
 * Handles the update dialog's button: the dialog is always dismissed, and only when
 * showUpdatePopup and isUpdateReady are both true does it start a flexible Play in-app update
 * using the stored AppUpdateInfo and the activity's updateLauncher. A null update info or a null
 * launcher ends the click quietly after the dismissal.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

class UpdateDialogClickListener(
    val dialog: AlertDialog,
    val showUpdatePopup: Boolean,
    val isUpdateReady: Boolean,
    val activity: HomeActivity,
    val updateResult: AppUpdateInfo?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Dismissal comes first, so the dialog closes even when no update flow starts.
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

            val result = updateResult ?: return

            val launcher = activity.updateLauncher ?: return
            // With a FLEXIBLE update the user can keep using the app while it downloads, and the
            // flow's result goes to the registered launcher.
            activity.appUpdateManager.startUpdateFlowForResult(result, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        }
    }
}
