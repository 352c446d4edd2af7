/*
 * Closes the dialog when any view wired to this listener is clicked: every action code, 0 to 7 and
 * anything else, takes a branch that calls dismiss, and the clicked view is never read.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Dismisses the given dialog for every action
 */
class DialogDismissClickListener(
    private val dialog: AlertDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> dialog.dismiss()
            5 -> dialog.dismiss()
            6 -> dialog.dismiss()
            7 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
