/*
 * Inflates the Change wallpaper screen and finds each view once, at construction. The getters
 * below the lookups add no views; each one returns a field above. So several names reach one view:
 * rvWallpaper, wallpaperRecycler and wallpaperList all return imageWallpaperList.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * View binding of layout activity_change_wallpaper. The callers name several views in more than
 * one way; each other name is read as the view it stands for.
 */
class ChangeWallpaperBinding(val root: View) {
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_layout)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
    val backButton: ImageView = root.findViewById(R.id.back_button)
    /**
     * addButton is the apply_button view, and ivApply returns this same view.
     */
    val addButton: TextView = root.findViewById(R.id.apply_button)
    /**
     * Also reached as ivAutoChange and autoChangeToggle.
     */
    val autoChangeButton: ImageView = root.findViewById(R.id.auto_change_button)
    val shakeChangeButton: ImageView = root.findViewById(R.id.shake_change_button)
    val selectedCountText: TextView = root.findViewById(R.id.selected_count_text)
    val selectedWallpaperRecycler: RecyclerView = root.findViewById(R.id.selected_wallpaper_list)
    val imageTabButton: View = root.findViewById(R.id.image_tab_button)
    /**
     * This is the indicator image, not the tab's clickable view. ivImageTab and ivWallpaperTab
     * both return it, while imageTabButton is a separate View.
     */
    val imageTabIndicator: ImageView = root.findViewById(R.id.image_tab_indicator)
    val gradientTabButton: View = root.findViewById(R.id.gradient_tab_button)
    val gradientTabIndicator: ImageView = root.findViewById(R.id.gradient_tab_indicator)
    val imageWallpaperList: RecyclerView = root.findViewById(R.id.image_wallpaper_list)
    val gradientWallpaperList: RecyclerView = root.findViewById(R.id.gradient_wallpaper_list)

    val ivApply get() = addButton
    val ivAutoChange get() = autoChangeButton
    val autoChangeToggle get() = autoChangeButton
    val ivShakeChange get() = shakeChangeButton
    val tvSelectedCount get() = selectedCountText
    val selectedRecycler get() = selectedWallpaperRecycler
    val ivImageTab get() = imageTabIndicator
    /**
     * The same view as ivImageTab, so the two names cannot show different states.
     */
    val ivWallpaperTab get() = imageTabIndicator
    /**
     * Returns the gradient indicator, so the color tab and the gradient tab are one view.
     */
    val ivColorTab get() = gradientTabIndicator
    val rvImageWallpapers get() = imageWallpaperList
    val rvWallpaper get() = imageWallpaperList
    val wallpaperRecycler get() = imageWallpaperList
    val wallpaperList get() = imageWallpaperList
    /**
     * The color list is the gradient list: rvColorWallpapers and gradientRecycler both return
     * gradientWallpaperList.
     */
    val rvColorWallpapers get() = gradientWallpaperList
    val gradientRecycler get() = gradientWallpaperList

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ChangeWallpaperBinding(inflater.inflate(R.layout.activity_change_wallpaper, null, false))
    }
}
