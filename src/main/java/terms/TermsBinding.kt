/*
 * Finds the terms dialog's agree row, its check icon and its accept button by id, in a
 * dialog_terms view inflated with no parent.
 */
package terms

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of dialog_terms, the Home terms dialog. */
class TermsBinding(val root: View) {
    val agreeLayout: View = root.findViewById(R.id.agree_layout)
    val agreeCheck: ImageView = root.findViewById(R.id.agree_check)
    /**
     * checkIcon is the same ImageView as agreeCheck, so a change made through either name shows on
     * the one view.
     */
    val checkIcon = agreeCheck
    val acceptButton: View = root.findViewById(R.id.accept_button)

    companion object {
        // With a null parent, the layout_ attributes of the layout's top view are ignored until
        // the view is placed in a container.
        fun inflate(inflater: LayoutInflater) = TermsBinding(inflater.inflate(R.layout.dialog_terms, null))
    }
}
