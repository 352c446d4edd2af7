/*
 * Binds the SOS contact picker. inflate reads activity_select_contacts with no parent, finds each
 * child by id and passes them to the constructor in order. The root stays private and can only be
 * reached through getRoot.
 */
package viewbinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

// View binding of the SOS contact picker (activity_select_contacts); imageView is the add button
// (add contact, or the emergency message with the text-message contacts).
class IntroLayoutBinding(
    private val root: ConstraintLayout,
    val adContainer: FrameLayout,
    val shimmerLayout: ShimmerFrameLayout,
    val backButton: ImageView,
    val headerIcon: ImageView,
    val imageView: ImageView,
    val searchCard: CardView,
    val searchEditText: EditText,
    val contactsRecyclerView: RecyclerView,
    val emptyLayout: LinearLayout,
    val doneButton: TextView,
) {
    fun getRoot(): ConstraintLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): IntroLayoutBinding {
            // The cast holds only while the layout's top element is a ConstraintLayout; any other
            // type throws ClassCastException here.
            val view = inflater.inflate(R.layout.activity_select_contacts, null, false) as ConstraintLayout
            // The arguments match the constructor by position, so reordering either list binds a
            // view to the wrong field. The add_contact_button view becomes imageView. An id that
            // is missing from the layout yields null, and that null fails the non-null constructor
            // parameter.
            return IntroLayoutBinding(
                view, view.findViewById(R.id.ad_container), view.findViewById(R.id.shimmer_layout),
                view.findViewById(R.id.back_button), view.findViewById(R.id.header_icon),
                view.findViewById(R.id.add_contact_button), view.findViewById(R.id.search_card),
                view.findViewById(R.id.search_edit_text), view.findViewById(R.id.contacts_recycler_view),
                view.findViewById(R.id.empty_layout), view.findViewById(R.id.done_button),
            )
        }
    }
}
