package languages

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of language_row, one flag in the language grid. */
class LanguageRowBinding(val root: ConstraintLayout, val imageView: ImageView)
