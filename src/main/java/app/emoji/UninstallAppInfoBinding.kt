/*
 * Wraps an inflated splash layout so callers reach its shimmer placeholder, ad card and ad
 * container as typed fields; inflate hands the new view to bind, which does all the lookups.
 */
package app.emoji

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the splash layout (activity_splash).
class UninstallAppInfoBinding(
    val root: ConstraintLayout,
    val contentLayout: ConstraintLayout,
    val shimmer: ShimmerFrameLayout,
    val adCard: CardView,
    val adContainer: LinearLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): UninstallAppInfoBinding =
            bind(inflater.inflate(R.layout.activity_splash, null, false))

        /**
         * The root view must be a ConstraintLayout or the cast throws; it is passed twice, so root
         * and contentLayout are the same view.
         */
        fun bind(view: View): UninstallAppInfoBinding = UninstallAppInfoBinding(
            view as ConstraintLayout, view, view.findViewById(R.id.shimmer),
            view.findViewById(R.id.ad_card), view.findViewById(R.id.ad_container),
        )
    }
}
