package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.toDrawable
import app.media.AppInfo
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentationResult
import app.task.ResourceStrings
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * Source 0 serves SelectAppActivity with an AppInfo and returns the result of onAppSelected.
 * Source 1 serves HomeActivity with a W3.a_2. Any other value serves LockScreenOSActivity with a
 * nullable SubjectSegmentationResult.
 */
class MultiActionCallback(
    private val activity: BaseActivity,
    private val source: Int,
) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? {
        when (source) {
            0 -> {
                val item = x as AppInfo
                return `SelectAppActivity$onCreate$2`.onAppSelected(item, activity as SelectAppActivity)
            }

            1 -> {
                val item = x as W3.a_2
                with(activity as HomeActivity) {
                    // 2 means an update is available
                    val b1 =
                        (item.a == 2)
                    // b2 is true exactly when item.c is non-null. It is only forwarded to the
                    // update button's listener.
                    val b2 = if (item.c != null) {
                        true
                    } else {
                        false
                    }
                    // Without b1, or once the activity is finishing, nothing is shown.
                    if (b1 && !activity.isFinishing) {
                        val view =
                            activity.layoutInflater
                                .inflate(R.layout.update_dialog, null, false)
                        // Every view of the dialog layout must be present
                        val missingId = when {
                            view.findViewById<Guideline>(R.id.guideline) == null -> R.id.guideline
                            view.findViewById<LinearLayout>(R.id.buttonsLayout) == null -> R.id.buttonsLayout
                            view.findViewById<TextView>(R.id.textMessage) == null -> R.id.textMessage
                            view.findViewById<TextView>(R.id.buttonDismiss) == null -> R.id.buttonDismiss
                            view.findViewById<TextView>(R.id.buttonUpdate) == null -> R.id.buttonUpdate
                            else -> 0
                        }
                        // A missing view fails here with its resource name, not later as an
                        // anonymous null dereference on a button.
                        if (missingId != 0) {
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(missingId)
                            )
                        }
                        // The layout root must be a CardView, or this cast throws.
                        val rootView: CardView = view as CardView
                        val btnDismiss: TextView = view.findViewById(R.id.buttonDismiss)
                        val btnUpdate: TextView = view.findViewById<TextView>(R.id.buttonUpdate)


                        // Dialog
                        val dialog =
                            g.g_2(
                                activity
                            ).create()
                        // Not cancelable, so only the two buttons close the dialog.
                        dialog.setCancelable(false)
                        dialog.window!!
                            .setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                        dialog.i(rootView, 10, 10)

                        // Listeners are attached after show. Clicks are dispatched on this same UI
                        // thread, so none can arrive before this method returns.
                        dialog.show()

                        btnDismiss.setOnClickListener(
                            DialogDismissClickListener(dialog, 3)
                        )
                        btnUpdate.setOnClickListener(
                            UpdateDialogClickListener(
                                dialog,
                                b1,
                                b2,
                                activity,
                                item
                            )
                        )
                    }
                }
            }

            else -> {
                val segmentationResult = x as SubjectSegmentationResult?
                with(activity as LockScreenOSActivity) {
                    // The progress dialog is dismissed on both paths, so it never stays up after
                    // segmentation ends.
                    if (segmentationResult != null) {
                        val foregroundBitmap = segmentationResult.foregroundBitmap
                        dismissProgressDialog()
                        // The edit screen gets the bitmap from the static lastBitmap. The Intent
                        // carries no extras.
                        LockScreenOSActivity.lastBitmap = foregroundBitmap
                        val intent =
                            Intent(
                                activity,
                                GalleryLockScreenOSEditActivity::class.java
                            )
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    } else {
                        dismissProgressDialog()
                        Toast.makeText(
                            activity,
                            ResourceStrings.getString(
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
        // Every path except source 0 returns Unit.
        return Unit
    }
}
