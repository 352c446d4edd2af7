package previews

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout set_wallpaper_row, a selected wallpaper previewed on Set wallpaper. */
class SetWallpaperRowBinding(val root: ConstraintLayout, val imageView: ImageView)
