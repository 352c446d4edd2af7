package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickDispatcher(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val adapter = target as ContactPickerAdapter
                @Suppress("UNCHECKED_CAST")
                val contactList = adapter.bgEditListener1 as ArrayList<Any?>
                (adapter.mWallpaperDatabaseHelper as (Any?) -> Any?)
                    .invoke(contactList.get(position))
                return
            }
        }
    }
}
