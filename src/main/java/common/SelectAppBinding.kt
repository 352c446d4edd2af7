/*
 * Inflates the language picker and finds its views once, in the constructor. Each field keeps the
 * view found at that time.
 */
package common

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of activity_select_language, the language picker. */
class SelectAppBinding(val root: View) {
    val titleText: TextView = root.findViewById(R.id.title_text)
    val backButton: View = root.findViewById(R.id.back_button)
    /**
     * Unlike the other lookups, this one is declared nullable, so callers must check for null
     * before using it.
     */
    val recyclerView: RecyclerView? = root.findViewById(R.id.recycler_view)
    val languageLayout: RelativeLayout = root.findViewById(R.id.language_layout)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_layout)
    /**
     * The same view as shimmerLayout, under a second name.
     */
    val nativeShimmerLayout = shimmerLayout
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)

    companion object {
        // Inflates with a null parent, so the root's XML layout params are not applied until the
        // root is added to a parent.
        fun inflate(inflater: LayoutInflater) =
            SelectAppBinding(inflater.inflate(R.layout.activity_select_language, null))
    }
}
