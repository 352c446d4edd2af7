package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * View binding of layout wallpaper_grid_item, a cell of Change wallpaper's image grid: the camera
 * and gallery buttons (first cell), or a wallpaper with its lock badge and selected mark.
 */
class WallpaperGridItemBinding(val root: View) {
    val optionsLayout: View = root.findViewById(R.id.options_layout)
    val wp: TextView = root.findViewById(R.id.camera_button)
    val lp: TextView = root.findViewById(R.id.gallery_button)
    val wallpaperCard: View = root.findViewById(R.id.wallpaper_card)
    val wpImage: ImageView = root.findViewById(R.id.wallpaper_image)
    val lk: ImageView = root.findViewById(R.id.lock_badge)
    val selectedIcon: ImageView = root.findViewById(R.id.selected_icon)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            WallpaperGridItemBinding(inflater.inflate(R.layout.wallpaper_grid_item, parent, attach))
    }
}
