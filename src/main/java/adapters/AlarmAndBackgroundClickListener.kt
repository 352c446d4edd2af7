/*
 * Handles clicks for three kinds of rows, chosen by type: alarm background tiles, Lock Screen OS
 * wallpaper tiles and an alarm's delete dialog. The two tile kinds report the position, whether
 * the tile's lock badge is showing and the tile's item to the owning adapter's listener. For an
 * alarm, the click dismisses the dialog, cancels the scheduled broadcast, deletes the database row
 * and removes the alarm from the activity's list. It then shows either the list or the empty view.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import app.alarm.AlarmDatabase
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.SuccessPostsAlarm
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper
import adapters.WallpaperAdsAdapter as WallpaperRefreshTask
import adapters.LockScreenThemeHolder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmListActivity

class AlarmAndBackgroundClickListener : View.OnClickListener {
    /**
     * 0 and 1 pick the two tile branches; any other value runs the alarm deletion.
     */
    val type: Int
    val objectRef: Any
    val holder: Any
    val modelRef: Any
    val index: Int

    companion object {
        const val TYPE_BG = 0
        const val TYPE_WALLPAPER = 1
        const val TYPE_ALARM = 2
    }

    constructor(dialog: AlertDialog, activity: AlarmListActivity, alarm: AlarmModel, index: Int) {
        this.type = TYPE_ALARM
        this.objectRef = dialog
        this.holder = activity
        this.modelRef = alarm
        this.index = index
    }

    /**
     * The ViewHolder is kept in objectRef, the adapter in holder, the Int in index and the item in
     * modelRef. onClick casts them back by that mapping, so type must match the objects passed or
     * the cast throws.
     */
    constructor(holder: ViewHolder, objectRef: Adapter<*>, modelRef: Int, index: Any, type: Int) {
        this.modelRef = index
        this.objectRef = holder
        this.holder = objectRef
        this.index = modelRef
        this.type = type
    }



    override fun onClick(v: View?) {
        when(type) {
            TYPE_BG -> {
                (this.holder as AlarmBackgroundAdapter).listener.invoke(
                    this.index, ((this.objectRef as AlarmBackgroundHolder).binding.lockView as ImageView).visibility == View.VISIBLE, this.modelRef as SuccessPostsAlarm
                )
            }

            TYPE_WALLPAPER -> {
                (this.holder as WallpaperRefreshTask).listener.invoke(this.index, ((this.objectRef as LockScreenThemeHolder).binding.f as ImageView).visibility == View.VISIBLE, this.modelRef as LockScreenOSWallpaper)
            }

            else -> {
                AlarmListActivity.selectedAlarm
                val dialog = this.objectRef as AlertDialog
                val activity = this.holder as AlarmListActivity
                dialog.dismiss()
                val alarm = this.modelRef as AlarmModel
                // AlarmScheduler builds the same PendingIntent key here as when scheduling, so
                // this alarm's pending broadcast is dropped.
                app.alarm.AlarmScheduler.cancel(activity, alarm)
                val db = AlarmDatabase.getInstance(activity)
                db.writableDatabase
                    .delete("alarms", "_id=?", arrayOf<String>(alarm.alarmId.toString()))
                // index is the position captured when this listener was built.
                activity.alarms.removeAt(this.index)
                activity.mAlarmAdapter.notifyDataSetChanged()
                // Removing the last alarm swaps the list for the empty view.
                if (activity.alarms.isEmpty()) {
                    (activity.mBinding.emptyView as LinearLayout).visibility = View.VISIBLE
                    (activity.mBinding.recyclerView as RecyclerView).visibility = View.GONE
                } else {
                    (activity.mBinding.emptyView as LinearLayout).visibility = View.GONE
                    (activity.mBinding.recyclerView as RecyclerView).visibility = View.VISIBLE
                }
            }

        }

    }
}
