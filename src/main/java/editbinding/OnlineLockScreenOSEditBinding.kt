/*
 * Inflates the clock editor and finds each view once, at construction. Each second val holds the
 * same view object as the field just above it, so both editors can use their own names for one
 * view.
 */
package editbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextClock
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import eightbitlab.com.blurview.BlurView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * Views of activity_lock_screen_os_edit, the clock editor that the online and the gallery editors
 * share; the second name of a view is the one the other editor and its helpers use.
 */
class OnlineLockScreenOSEditBinding(val root: ConstraintLayout) {
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.edit_shimmer)
    val container: FrameLayout = root.findViewById(R.id.edit_ad_container)
    /**
     * Assigned from container, so adContainer and container are one view, and a change made
     * through either name shows on both.
     */
    val adContainer = container
    val backgroundImage: ImageView = root.findViewById(R.id.edit_background)
    val previewImage = backgroundImage
    val frontImage: ImageView = root.findViewById(R.id.edit_front)
    val foregroundImage = frontImage
    val clockText: TextClock = root.findViewById(R.id.edit_clock)
    val textClock = clockText
    val sizeSeekBar: SeekBar = root.findViewById(R.id.edit_size)
    val fontSizeSeekBar = sizeSeekBar
    val positionSeekBar: SeekBar = root.findViewById(R.id.edit_position)
    val seekBar = positionSeekBar
    val leftAppIcon: ImageView = root.findViewById(R.id.edit_app_one)
    val firstAppIcon = leftAppIcon
    val rightAppIcon: ImageView = root.findViewById(R.id.edit_app_two)
    val secondAppIcon = rightAppIcon
    /**
     * galleryButton below is this same view, found by the id edit_style_button.
     */
    val icon3: View = root.findViewById(R.id.edit_style_button)
    val galleryButton = icon3
    val icon4: View = root.findViewById(R.id.edit_style_done)
    val applyButton = icon4
    /**
     * One view, edit_apply_button, has three names: icon5, resetButton and downloadButton. A click
     * listener set through any of them replaces a listener set through another.
     */
    val icon5: View = root.findViewById(R.id.edit_apply_button)
    val resetButton = icon5
    val downloadButton = icon5
    val cardView: CardView = root.findViewById(R.id.edit_style_card)
    val fontList: RecyclerView = root.findViewById(R.id.edit_font_list)
    val fontRecyclerView = fontList
    val colorList: RecyclerView = root.findViewById(R.id.edit_color_list)
    val colorRecyclerView = colorList
    /**
     * The binding only finds the blur view and sets up no blur itself.
     */
    val blurView: BlurView = root.findViewById(R.id.edit_blur)

    companion object {
        // The inflated root must be a ConstraintLayout, or the cast throws ClassCastException.
        fun inflate(inflater: LayoutInflater) =
            OnlineLockScreenOSEditBinding(inflater.inflate(R.layout.activity_lock_screen_os_edit, null) as ConstraintLayout)
    }
}
