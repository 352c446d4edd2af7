package rows

import android.widget.ImageView
import android.widget.RelativeLayout

/** Views of popup_layout, one colour swatch of the clock colour list. */
class PopupLayoutBinding(val root: RelativeLayout, val colorView: ImageView)
