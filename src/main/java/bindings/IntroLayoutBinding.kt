/*
 * Collects the introduction screen's views in lateinit fields that the activity assigns. The
 * getters add no views of their own: they return those fields under other names, or look up
 * children inside linearLayout.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of activity_introduction; IntroductionActivity sets the ones it looks up. */
class IntroLayoutBinding {
    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardView: CardView
    lateinit var cardLayout: LinearLayout
    lateinit var firstImage: ImageView
    lateinit var secondImage: ImageView
    lateinit var linearLayout: LinearLayout
    lateinit var nextLayout: LinearLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var textView: TextView
    lateinit var skipText: TextView
    lateinit var marqueeText: TextView
    val adCardView get() = cardView
    val adContainer get() = cardLayout
    val descriptionText get() = textView
    val actionText get() = skipText
    /**
     * Looked up inside linearLayout on every read, so linearLayout must be assigned before this
     * getter or hintLayout is used.
     */
    val titleText: TextView get() = linearLayout.findViewById(R.id.title_text)
    val hintLayout: View get() = linearLayout.findViewById(R.id.hint_layout)
}
