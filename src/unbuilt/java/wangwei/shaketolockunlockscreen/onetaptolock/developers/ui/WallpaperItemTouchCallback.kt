package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import androidx.recyclerview.widget.RecyclerView
import recycler.DragCallback
import recycler.ListItemHolder

class WallpaperItemTouchCallback(val activity: ChangeWallpaperActivity) :
    DragCallback() {

    init {
        this.cachedLimit = -1
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ListItemHolder): Int {
        // drag in all four directions, no swipe
        return 983055
    }
}
