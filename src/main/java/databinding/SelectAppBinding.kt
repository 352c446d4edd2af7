package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

// View binding of activity_select_app (2131558442); SelectAppActivity builds it from the views it
// looks up. The trailing kind is the merged binding's tag.
class SelectAppBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val backButton: ImageView,
    frameLayout: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    kind: Int
)
