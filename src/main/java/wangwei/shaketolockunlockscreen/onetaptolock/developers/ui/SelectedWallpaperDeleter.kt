/*
 * A one-argument callback for ChangeWallpaperActivity whose meaning depends on kind. Kind 0
 * expects a Boolean and calls showWallpaperDialog with 4 for true or 3 for false, the same codes
 * WallpaperSourcePicker treats as camera and gallery, debounced through activity.lastTimestamp.
 * Any other kind expects a WallpaperItem and removes it from the SelectedWallpaper table and the
 * in-memory list, then refreshes the adapters and the count label.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import app.media.WallpaperItem

/**
 * Kind 0 opens the camera (true) or gallery (false) picker; any other kind
 * removes a selected wallpaper and refreshes the lists.
 */
class SelectedWallpaperDeleter(
    private val activity: ChangeWallpaperActivity,
    private val kind: Int
) : (Any?) -> Unit
{
    override fun invoke(data: Any?)
    {
        when (kind)
        {
            0 ->
            {
                // A null or non-Boolean argument throws here, before the debounce is checked.
                val useCamera = data as Boolean
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastTimestamp >= 1000L)
                {
                    // lastTimestamp lives on the activity and WallpaperSelectListener uses it too,
                    // so a click here also blocks clicks there for one second.
                    activity.lastTimestamp = SystemClock.elapsedRealtime()
                    if (useCamera)
                    {
                        activity.showWallpaperDialog(4)
                    }
                    else
                    {
                        activity.showWallpaperDialog(3)
                    }
                }
            }

            else ->
            {
                val item = data as WallpaperItem
                // Deletes by Id with a bound argument; if the row is already gone, nothing is
                // deleted and the list is still updated.
                activity.mWallpaperDatabaseHelper.writableDatabase.delete(
                    "SelectedWallpaper",
                    "Id = ?",
                    arrayOf(item.id.toString())
                )
                // remove matches by equals, so the list entry must equal the item that was passed
                // in.
                activity.mSelectedWallpaperModelList.remove(item)
                activity.mSelectedWallpaperAdapter?.notifyDataSetChanged()

                // Only the adapter of the visible tab is refreshed: the wallpaper list when its
                // tab icon is selected, otherwise the color list.
                if ((activity.mBinding.ivWallpaperTab as ImageView).isSelected)
                {
                    activity.wallpaperAdapter?.notifyDataSetChanged()
                }
                else
                {
                    activity.colorAdapter?.notifyDataSetChanged()
                }
                (activity.mBinding.tvSelectedCount as TextView).text = "(" + activity.mSelectedWallpaperModelList.size + ")"
            }
        }
    }
}
