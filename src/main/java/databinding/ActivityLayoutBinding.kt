/*
 * Inflates the shared list-screen layout, finds its views, and copies the activity's title into
 * the title text.
 */
package databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of the list screens (layout activity_layout); the title is the activity's label. */
class ActivityLayoutBinding(val root: View) {
    val backButton: ImageView = root.findViewById(R.id.back_button)
    val titleText: TextView = root.findViewById(R.id.title_text)
    /**
     * A second name for titleText.
     */
    val titleView get() = titleText
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_layout)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)

    companion object {
        // The title is copied only once, at inflation, so later changes to the activity's title do
        // not reach the text.
        fun inflate(inflater: LayoutInflater) =
            ActivityLayoutBinding(inflater.inflate(R.layout.activity_layout, null, false)).apply {
                // Casts the inflater's context to Activity. An inflater built from a context that
                // is not itself an Activity throws ClassCastException here.
                titleText.text = (inflater.context as Activity).title
            }
    }
}
