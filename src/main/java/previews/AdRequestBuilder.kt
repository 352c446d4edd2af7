package previews

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of layout set_wallpaper_row, a selected wallpaper previewed on Set wallpaper. */
class AdRequestBuilder(val root: ConstraintLayout, val imageView: ImageView)
