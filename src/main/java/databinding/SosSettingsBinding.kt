package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout

// View binding of the SOS settings screen (activity_sos_settings); the click listener names the
// three alert type images ivRadioContact, ivRadioTextMessage and ivRadioBoth.
class SosSettingsBinding(
    val root: ConstraintLayout,
    val adContainer: FrameLayout,
    val contactsMessageLayout: ConstraintLayout,
    val settingsLayout: ConstraintLayout,
    val saveLayout: ConstraintLayout,
    val contactNameLayout: ConstraintLayout,
    val backButton: ImageView,
    val alertTypeThreeImage: ImageView,
    val alertTypeOneImage: ImageView,
    val alertTypeTwoImage: ImageView,
    val frameLayout: FrameLayout,
    val shimmerLayout: ShimmerFrameLayout,
    val messageContactsText: TextView,
    val contactNameText: TextView,
) {
    val ivRadioContact get() = alertTypeOneImage
    val ivRadioTextMessage get() = alertTypeTwoImage
    val ivRadioBoth get() = alertTypeThreeImage
}
