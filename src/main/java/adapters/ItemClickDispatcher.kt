/*
 * A single click listener used by several adapters and one activity; it picks its action from kind
 * and casts target to the type that kind expects. Kinds 0 to 7 take the item at position from the
 * target adapter's list and hand it to that adapter's callback, and some then redraw every row.
 * Any other kind treats target as ChangeWallpaperActivity. If a Wi-Fi or mobile network is active,
 * it closes the sheet, shows a lock dialog and runs a wallpaper source picker two seconds later;
 * otherwise it shows a red no-internet Snackbar. If kind does not match target's type, the click
 * throws ClassCastException.
 */
package adapters

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.util.ActivityHelper
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSourcePicker
import app.media.LanguageItem
import app.media.SelectContactModel as SelectedContact
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LanguageSelectionCallback

// The single SOS contact pick: (name, number).
typealias ContactNumberCallback = (String, String) -> Unit

/**
 * position is the row index captured when the listener was created at bind time.
 */
class ItemClickDispatcher(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as AlarmListAdapter
                adapter.onItemClick.invoke(adapter.alarmModelList.get(position))
                return
            }
            1 -> {
                val adapter = target as RingtoneAdapter
                // Passes the ringtone id at position rather than a model.
                adapter.onSelected.invoke(adapter.ringtoneIds.get(position))
                return
            }
            2 -> {
                val adapter = target as OptionAdapter
                @Suppress("UNCHECKED_CAST")
                val list = adapter.items as ArrayList<Any?>
                // clickListener must be set, because the !! throws if the adapter has none.
                adapter.clickListener!!.invoke(list.get(position))
                return
            }
            3 -> {
                val adapter = target as OptionAdapter
                @Suppress("UNCHECKED_CAST")
                val list = adapter.items as List<Any?>
                // Same as kind 2, except the cast to List also accepts item lists that are not an
                // ArrayList.
                adapter.clickListener!!.invoke(list.get(position))
                return
            }
            4 -> {
                // This kind treats bgEditListener1 as the item list and mWallpaperDatabaseHelper
                // as a one-argument callback.
                val adapter = target as ContactPickerAdapter
                @Suppress("UNCHECKED_CAST")
                val contactList = adapter.bgEditListener1 as ArrayList<Any?>
                (adapter.mWallpaperDatabaseHelper as (Any?) -> Any?)
                    .invoke(contactList.get(position))
                return
            }
            5 -> {
                val adapter = target as ContactPickerAdapter
                val contact = (adapter.mGradientList as List<*>).get(position) as SelectedContact
                // Stores the picked number in bgEditListener1, passes the name and number to the
                // callback, then redraws every row.
                adapter.bgEditListener1 = contact.number
                (adapter.mWallpaperDatabaseHelper as ContactNumberCallback).invoke(contact.name, contact.number)
                adapter.notifyDataSetChanged()
                return
            }
            6 -> {
                val adapter = target as OptionAdapter
                @Suppress("UNCHECKED_CAST")
                val languageList = adapter.items as ArrayList<LanguageItem>
                (adapter.clickListener as LanguageSelectionCallback)
                    .invoke(languageList.get(position).code)
                // Only the language code is passed on, and then every row is rebound.
                adapter.notifyDataSetChanged()
                return
            }
            7 -> {
                val adapter = target as OptionAdapter
                @Suppress("UNCHECKED_CAST")
                val list = adapter.items as ArrayList<Any?>
                (adapter.clickListener as SelectedWallpaperDeleter)
                    .invoke(list.get(position))
                return
            }
            else -> {
                val activity = target as ChangeWallpaperActivity
                @Suppress("DEPRECATION")
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                // Types 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. Any other
                // network type, or no active network, leads to the Snackbar.
                if (networkInfo != null &&
                    (networkInfo.getType() == 1 || networkInfo.getType() == 0)
                ) {
                    activity.sheetDialog!!.dismiss()
                    ActivityHelper.showLockDialog(activity)
                    // The picker runs on the main thread 2000 ms later, with the same position.
                    Handler(Looper.getMainLooper()).postDelayed(
                        WallpaperSourcePicker(activity, position), 2000L
                    )
                    return
                }
                // The Snackbar is anchored on the activity's wallpaper list view.
                val bar = Snackbar.make(
                    activity.mBinding.wallpaperList as RecyclerView,
                    ContextCompat.getString(activity, R.string.no_internet_connection),
                    Snackbar.LENGTH_SHORT,
                )
                bar.setBackgroundTint(activity.getColor(R.color.red_shade8))
                bar.setTextColor(activity.getColor(R.color.white))
                bar.show()
                return
            }
        }
    }
}
