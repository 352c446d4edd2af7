/*
 * Turns one untyped result into UI work on the activity. With source 1, it reads an in-app update
 * result and, when an update is available, shows a non-cancelable dialog built from
 * R.layout.update_dialog with dismiss and update buttons. Every other source, 0 included, treats
 * the argument as a subject segmentation result. It stores the foreground bitmap and opens
 * GalleryLockScreenOSEditActivity, or shows a toast when the result is null.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.toDrawable
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * Source 0 serves SelectAppActivity with an AppInfo and returns the result of onAppSelected.
 * Source 1 serves HomeActivity with an AppUpdateInfo. Any other value serves LockScreenOSActivity with a
 * nullable SubjectSegmentationResult.
 */
class MultiActionCallback(
    private val activity: LocaleAwareActivity,
    private val source: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit on every path, so callers receive no real value.
     */
    override fun invoke(x: Any?): Any? {
        when (source) {
            1 -> {
                // The cast fails if x is not an AppUpdateInfo, including when x is null.
                val item = x as AppUpdateInfo
                with(activity as HomeActivity) {
                    // Only UPDATE_AVAILABLE counts; other states, such as an update already in
                    // progress, do not open the dialog.
                    val updateAvailable =
                        (item.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                    // flexibleAllowed is true exactly when a flexible update is allowed. It is only forwarded to the
                    // update button's listener.
                    val flexibleAllowed = if (item.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        true
                    } else {
                        false
                    }
                    // Without an available update, or once the activity is finishing, nothing is shown.
                    if (updateAvailable && !activity.isFinishing) {
                        // Inflated with no parent, so layout params from the XML root are not
                        // applied here.
                        val view =
                            activity.layoutInflater
                                .inflate(R.layout.update_dialog, null, false)
                        // Every view of the dialog layout must be present
                        val missingId = when {
                            // The checks run in order and report the first missing id. For
                            // example, with guideline present but buttonsLayout absent, missingId
                            // becomes R.id.buttonsLayout.
                            view.findViewById<Guideline>(R.id.guideline) == null -> R.id.guideline
                            view.findViewById<LinearLayout>(R.id.buttonsLayout) == null -> R.id.buttonsLayout
                            view.findViewById<TextView>(R.id.textMessage) == null -> R.id.textMessage
                            view.findViewById<TextView>(R.id.buttonDismiss) == null -> R.id.buttonDismiss
                            view.findViewById<TextView>(R.id.buttonUpdate) == null -> R.id.buttonUpdate
                            else -> 0
                        }
                        if (missingId != 0) {
                            // getResourceName gives the full package:id/name string for the error
                            // message.
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(missingId)
                            )
                        }
                        // The root of update_dialog must be a CardView, or this cast throws.
                        val rootView: CardView = view as CardView
                        val btnDismiss: TextView = view.findViewById(R.id.buttonDismiss)
                        val btnUpdate: TextView = view.findViewById<TextView>(R.id.buttonUpdate)


                        // Dialog
                        val dialog =
                            AlertDialog.Builder(
                                activity
                            ).create()
                        // Back presses and outside taps do not close the dialog; it stays until
                        // code dismisses it.
                        dialog.setCancelable(false)
                        dialog.window!!
                            .setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                        // Adds 10 px of side spacing and no top or bottom spacing.
                        dialog.setView(rootView, 10, 0, 10, 0)

                        // The dialog is shown before the listeners are attached. Both listeners
                        // receive the dialog so they can act on it.
                        dialog.show()

                        btnDismiss.setOnClickListener(
                            DialogDismissClickListener(dialog, 3)
                        )
                        btnUpdate.setOnClickListener(
                            UpdateDialogClickListener(
                                dialog,
                                updateAvailable,
                                flexibleAllowed,
                                activity,
                                item
                            )
                        )
                    }
                }
            }
            else -> {
                // A null result is accepted here and leads to the toast branch.
                val segmentationResult = x as SubjectSegmentationResult?
                with(activity as LockScreenOSActivity) {
                    if (segmentationResult != null) {
                        val foregroundBitmap = segmentationResult.foregroundBitmap
                        // The progress dialog is dismissed on both paths, before navigating or
                        // showing the toast.
                        dismissProgressDialog()
                        // The bitmap is passed on through a static field that is set before
                        // startActivity.
                        LockScreenOSActivity.wallpaperBitmap = foregroundBitmap
                        val intent =
                            Intent(
                                activity,
                                GalleryLockScreenOSEditActivity::class.java
                            )
                        // SINGLE_TOP reuses an editor that is already on top instead of stacking a
                        // second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    } else {
                        dismissProgressDialog()
                        Toast.makeText(
                            activity,
                            ContextCompat.getString(
                                activity,
                                R.string.segmentation_failed_please_try_another_image
                            ),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
        return Unit
    }
}
