/*
 * Click listener for a list row that acts only when kind is 8, treating target as a BinderState;
 * any other kind ignores the click.
 */
package adapters

import android.view.View
import app.media.SelectedContact
import widgets.BinderState
import widgets.ItemBinder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactNumberCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactSelectedCallback

class ItemClickDispatcher(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            8 -> {
                val state = target as BinderState
                // Clicking the row that is already selected skips the selection but still
                // dismisses the dialog below.
                if (position != state.selectedIndex) {
                    ItemBinder.select(state.binder, state.items[position])
                }
                state.binder.progressDialog.dismiss()
                return
            }
        }
    }
}
