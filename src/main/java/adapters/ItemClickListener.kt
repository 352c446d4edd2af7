/*
 * Handles a tap on a row of a SelectionListAdapter in one of two ways, chosen by type. With type 1
 * it passes three things to the adapter's listener: the wallpaper row's live position, whether its
 * lk view is shown, and the item at the stored position. Any other type toggles a contact in two
 * lists held by the adapter, names in listener and numbers in selectedNames, capped at five
 * entries. After that toggle it passes both lists to the adapter's wallpaperDatabaseHelper
 * callback and rebinds the whole list.
 */
package adapters

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.SelectContactModel as SelectedContact
import com.google.android.material.snackbar.Snackbar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener

/**
 * The position is captured when this listener is built and is used to read the item; only the type
 * 1 path also reads the holder's current bindingAdapterPosition.
 */
class ItemClickListener(val holder: RecyclerView.ViewHolder, val adapter: RecyclerView.Adapter<*>, val position: Int, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // A visibility of 0 is View.VISIBLE, so the second argument is true only while the lk
            // view is shown.
            1 -> (holder as WallpaperViewHolder).let {
                ((adapter as SelectionListAdapter).listener as WallpaperSelectListener).invoke(
                it.bindingAdapterPosition,
                    (holder as WallpaperViewHolder).binding.lk.visibility == 0,
                adapter.items[position]!!
            ) }
            else -> {
                val contactViewHolder = holder as ContactViewHolder
                val adapter2 = adapter as SelectionListAdapter
                val imageView = contactViewHolder.binding.imageView
                // The row's current state comes from the image view's selected flag, not from
                // looking the contact up in the lists.
                val isSelected = imageView.isSelected

                val mutableList = adapter.listener as MutableList<String>
                val mutableList2 = adapter.selectedNames as MutableList<String>
                val selectedContact = adapter.items[position] as SelectedContact
                when (isSelected) {
                    true -> {
                        imageView.isSelected = false
                        mutableList.remove(selectedContact.name)
                        mutableList2.remove(selectedContact.number)
                    }
                    // The cap is checked on the numbers list. With five numbers already held,
                    // tapping an unselected contact changes nothing and shows a Snackbar instead.
                    // In both branches name and number are added or removed as a pair, so the two
                    // lists grow and shrink together.
                    false -> if (mutableList2.size < 5) {
                        imageView.isSelected = true
                        mutableList.add(selectedContact.name)
                        mutableList2.add(selectedContact.number)
                    } else {

                        val context = adapter.context as Context
                        val string =
                            ContextCompat.getString(context, 2131952164)

                        Snackbar.make(
                            contactViewHolder.binding.textView,
                            string,
                            Snackbar.LENGTH_SHORT
                        ).let {
                            context.getColor(2131099716 ).let { it1 ->
                                it.setBackgroundTint(
                                    it1
                                )
                            }
                            context.getColor(2131100487 ).let { it1 -> it.setTextColor(it1) }
                            it.show()
                        }
                    }

                }
                (adapter2.wallpaperDatabaseHelper as Function2<MutableList<String>, MutableList<String>, Unit>).invoke(
                    mutableList,
                    mutableList2
                )
                // This runs after every branch above, including the capped one. So the callback
                // receives the current lists and every row is rebound on each tap.
                adapter2.notifyDataSetChanged()
            }
        }
    }
}
