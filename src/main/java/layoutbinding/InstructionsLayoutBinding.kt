package layoutbinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

// View binding of the SOS instructions screen (activity_instructions): its root and back button.
class InstructionsLayoutBinding(val root: ConstraintLayout, val kind: Int, val imageView: ImageView)
