package adapters

import A.f_2
import R3.j_2
import android.content.Context
import android.view.View
import app.media.SelectedContact
import i1.C_2
import i1.a0_2

class ItemClickListener(val holder: a0_2, val adapter: C_2, val position: Int, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (holder as CheckHolder).let { (adapter as AlarmCompletionListener).listener.invoke(
                it.b(),
                (holder as CheckHolder).binding.imageView.visibility == 0,
                adapter.items[position]
            )
            }
            1 -> (holder as WallpaperViewHolder).let {
                (adapter as SelectionListAdapter).listener.invoke(
                it.b(),
                    (holder as WallpaperViewHolder).binding.selectedIcon.visibility == 0,
                adapter.items[position]
            ) }
            else -> {
                val contactViewHolder = holder as ContactViewHolder
                val adapter2 = adapter as SelectionListAdapter
                val imageView = contactViewHolder.binding.imageView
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
                    false -> if (mutableList2.size < 5) {
                        imageView.isSelected = true
                        mutableList.add(selectedContact.name)
                        mutableList2.add(selectedContact.number)
                    } else {

                        val context = adapter.context as Context
                        val string =
                            f_2.f(context, 2131952164)

                        j_2.f(
                            contactViewHolder.binding.textView,
                            string,
                            -1
                        ).let {
                            context.getColor(2131099716 ).let { it1 ->
                                it.i(
                                    it1
                                )
                            }
                            context.getColor(2131100487 ).let { it1 -> it.j(it1) }
                            it.k()
                        }
                    }

                }
                (adapter2.wallpaperDatabaseHelper as Function2<MutableList<String>, MutableList<String>, Unit>).invoke(
                    mutableList,
                    mutableList2
                )
                adapter2.d()
            }
        }
    }
}
