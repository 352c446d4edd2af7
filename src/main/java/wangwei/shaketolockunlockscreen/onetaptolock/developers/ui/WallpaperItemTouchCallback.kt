package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.ContentValues
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper.Callback as DragCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ListItemHolder

class WallpaperItemTouchCallback(val activity: ChangeWallpaperActivity) :
    DragCallback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ListItemHolder): Int {
        // drag in all four directions, no swipe
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    // The dragged wallpaper takes the place of the one it is dropped on.
    override fun onMove(recyclerView: RecyclerView, viewHolder: ListItemHolder, target: ListItemHolder): Boolean {
        val list = activity.mSelectedWallpaperModelList
        list.add(target.bindingAdapterPosition, list.removeAt(viewHolder.bindingAdapterPosition))
        recyclerView.adapter?.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: ListItemHolder, direction: Int) {}

    // When the drag ends, the strip's order is stored as WlPosition 1, 2, ..., the order the live wallpapers show.
    override fun clearView(recyclerView: RecyclerView, viewHolder: ListItemHolder) {
        super.clearView(recyclerView, viewHolder)
        val db = activity.mWallpaperDatabaseHelper.writableDatabase
        activity.mSelectedWallpaperModelList.forEachIndexed { index, item ->
            item.sortKey = index + 1
            db.update("SelectedWallpaper", ContentValues().apply { put("WlPosition", index + 1) }, "Id = ?", arrayOf(item.id.toString()))
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
