/*
 * A function object used where a one-argument Kotlin lambda is expected, with source choosing what
 * it does for activity. Source 0 treats the argument as the AppInfo picked in SelectAppActivity
 * and returns whatever onAppSelected returns.
 */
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
                // Throws ClassCastException if x is not an AppInfo or activity is not a
                // SelectAppActivity.
                val item = x as AppInfo
                return `SelectAppActivity$onCreate$2`.onAppSelected(item, activity as SelectAppActivity)
            }


        }
        // Every path except source 0 returns Unit.
        return Unit
    }
}
