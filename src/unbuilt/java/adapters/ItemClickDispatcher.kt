package adapters

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import R3.j_2
import helpers.ActivityHelper
import app.media.SelectedContact
import app.task.ResourceStrings
import widgets.BinderState
import widgets.ItemBinder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactNumberCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactSelectedCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSourcePicker

class ItemClickDispatcher(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> {
                val adapter = target as OptionAdapter
                @Suppress("UNCHECKED_CAST")
                val list = adapter.items as ArrayList<Any?>
                (adapter.callback as SelectedWallpaperDeleter)
                    .invoke(list.get(position))
                return
            }
            8 -> {
                val state = target as BinderState
                if (position != state.selectedIndex) {
                    ItemBinder.select(state.binder, state.items[position])
                }
                state.binder.progressDialog.dismiss()
                return
            }
            else -> {
                val activity = target as ChangeWallpaperActivity
                @Suppress("DEPRECATION")
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null &&
                    (networkInfo.getType() == 1 || networkInfo.getType() == 0)
                ) {
                    activity.sheetDialog!!.dismiss()
                    ActivityHelper.prepare(activity)
                    Handler(Looper.getMainLooper()).postDelayed(
                        WallpaperSourcePicker(activity, position), 2000L
                    )
                    return
                }
                val bar = j_2.f(
                    activity.mBinding.wallpaperList as RecyclerView,
                    ResourceStrings.getString(activity, R.string.no_internet_connection),
                    -1,
                )
                bar.i(activity.getColor(R.color.red_shade8))
                bar.j(activity.getColor(R.color.white))
                bar.k()
                return
            }
        }
    }
}
