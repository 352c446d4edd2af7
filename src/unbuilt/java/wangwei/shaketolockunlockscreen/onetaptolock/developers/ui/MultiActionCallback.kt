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
