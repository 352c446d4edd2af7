package rows

import android.widget.RelativeLayout
import android.widget.TextView

/** Views of font_row, one sample of the clock font list. */
class TextRowBinding(val root: RelativeLayout, val textView: TextView)
