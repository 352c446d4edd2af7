package backgrounds

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout wallpaper_row, a wallpaper of Change wallpaper's "selected" strip: the picture and its delete button. */
class WallpaperRowBinding(val root: ConstraintLayout, val deleteButton: ImageView, val imageView: ImageView)
