/*
 * Routes callbacks from a carousel, a file download and a Retrofit request into several alarm and
 * wallpaper screens, using `kind` to decide how `target` and `state` are cast. For carousel and
 * download events, `target` is the activity being updated. For the Retrofit result, `target` is
 * the wallpaper list to display and `state` is the ChangeWallpaperActivity. An instance built for
 * one activity type fails with ClassCastException if a callback arrives for a branch that expects
 * another type.
 */
package retrofit2

import adapters.ContactPickerAdapter
import adapters.SelectionListAdapter
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.gtomato.android.ui.widget.CarouselView
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import java.io.File
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.GradientBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.SuccessPostsGradient
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity

class CallbackDispatcher : OnDownloadListener, CarouselView.OnItemSelectedListener, Callback<Any?> {
    /**
     * Receiver of each callback; its expected runtime type depends on `kind` and on which callback
     * fires.
     */
    @JvmField
    var target: Any? = null
    /**
     * Chooses the branch in every `when`; it is fixed at construction, so one instance always
     * takes the same branch.
     */
    @JvmField
    val kind: Int
    /**
     * Per-kind companion value: a Ref.IntRef for carousel selection, the downloaded File for
     * downloads, or the ChangeWallpaperActivity for Retrofit results.
     */
    @JvmField
    var state: Any? = null

    /**
     * Deselection is ignored; only onItemSelected changes the label and the stored index.
     */
    override fun onItemDeselected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
    }

    override fun onItemSelected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
        // Kind 11 expects an AddAlarmActivity; every other kind falls to the EditAlarmActivity
        // branch.
        when (kind) {
            11 -> {
                // Selections that arrive before the activity sets isCarouselReady are dropped,
                // leaving both the label and the IntRef unchanged. Position 0 shows "AM" and any
                // other position shows "PM", and the position is copied into the shared IntRef for
                // the activity to read later.
                if ((target as AddAlarmActivity).isCarouselReady) {
                    (target as AddAlarmActivity).mBinding.amPmText.text = if (position == 0) "AM" else "PM"
                    (state as Ref.IntRef).element = position
                }
            }
            else -> {
                // Same behaviour as the AddAlarmActivity branch, applied to the edit screen's
                // binding.
                if ((target as EditAlarmActivity).isCarouselReady) {
                    (target as EditAlarmActivity).mBinding.amPmText.text = if (position == 0) "AM" else "PM"
                    (state as Ref.IntRef).element = position
                }
            }
        }
    }

    override fun onDownloadComplete() {
        when (kind) {
            12 -> {
                // Kind 12 closes the progress dialog and hands the downloaded file back to the
                // caller of AlarmBackgroundActivity.
                AlarmBackgroundActivity.dismissProgressDialog((target as AlarmBackgroundActivity?)!!)
                val intent = Intent()
                // The caller receives the file's absolute path under "background"; -1 is
                // Activity.RESULT_OK, and finish() then returns to that caller.
                intent.putExtra("background", (state as File?)!!.absolutePath)
                (target as AlarmBackgroundActivity?)!!.setResult(-1, intent)
                (target as AlarmBackgroundActivity?)!!.finish()
            }
            else -> {
                (target as ChangeWallpaperActivity?)!!.hideProgress()
                // Other kinds record the downloaded file as a new selected wallpaper row, keeping
                // its file name and absolute path.
                val name = (state as File?)!!.name
                val template = (state as File?)!!.absolutePath
                // The new row's position is one past the current in-memory list size; with 4
                // selected wallpapers it gets WlPosition 5.
                val size: Int = (target as ChangeWallpaperActivity?)!!.mSelectedWallpaperModelList.size + 1
                val db: SQLiteDatabase =
                    (target as ChangeWallpaperActivity?)!!.mWallpaperDatabaseHelper.getWritableDatabase()
                val values = ContentValues()
                values.put("WlName", name)
                values.put("WlPath", template)
                values.put("WlPosition", size)
                // The row is inserted before refreshSelectedWallpapers so that the reloaded list
                // already contains it. The three adapters are notified afterwards; the two
                // nullable ones are skipped when they have not been built yet.
                db.insert("SelectedWallpaper", null, values)
                (target as ChangeWallpaperActivity?)!!.refreshSelectedWallpapers()
                (target as ChangeWallpaperActivity).mSelectedWallpaperAdapter.notifyDataSetChanged()
                (target as ChangeWallpaperActivity).wallpaperAdapter?.notifyDataSetChanged()
                (target as ChangeWallpaperActivity).colorAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onError(error: Error?) {
        when (kind) {
            12 -> {
                // A download error shows a short Snackbar with the same string resource in both
                // branches. It differs only in the anchor view, which is the background recycler
                // here.
                val binding = (target as AlarmBackgroundActivity?)!!.mBinding
                Snackbar.make(
                    binding.backgroundRecycler as RecyclerView,
                    ContextCompat.getString(target as AlarmBackgroundActivity, 2131952102),
                    Snackbar.LENGTH_SHORT
                )
                    .setBackgroundTint((target as AlarmBackgroundActivity?)!!.getColor(R.color.secondaryColor))
                    .setTextColor((target as AlarmBackgroundActivity?)!!.getColor(R.color.contentColor))
                    .show()
            }
            else -> {
                // Anchors the Snackbar on the selected-wallpaper recycler of
                // ChangeWallpaperActivity; the colours are the same as in the kind 12 branch.
                val binding = (target as ChangeWallpaperActivity?)!!.mBinding
                Snackbar.make(
                    binding.selectedRecycler as RecyclerView,
                    ContextCompat.getString(target as ChangeWallpaperActivity, 2131952102),
                    Snackbar.LENGTH_SHORT
                )
                    .setBackgroundTint((target as ChangeWallpaperActivity?)!!.getColor(R.color.secondaryColor))
                    .setTextColor((target as ChangeWallpaperActivity?)!!.getColor(R.color.contentColor))
                    .show()
            }
        }
    }

    /**
     * `kind` is not consulted because the `when` has only an `else` branch, so every instance
     * treats `state` as the activity and `target` as the wallpaper list.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            else -> {
                val activity = state as ChangeWallpaperActivity
                // isSuccessful is the OkHttp check for a 2xx status; any other status closes the
                // activity without building either grid.
                if (response.raw().isSuccessful) {
                    val background = response.body() as GradientBackground?
                    val gradient = SuccessPostsWallpaper("0", "", true)
                    val wallpapers = target as MutableList<SuccessPostsWallpaper>
                    wallpapers.add(0, gradient)
                    // Both the body and its gradient list are force-unwrapped, so a null body or
                    // list throws inside the callback.
                    val list: List<SuccessPostsGradient> = background!!.successPostsGradients!!
                    val binding = activity.mBinding
                    // The wallpaper grid uses three columns; the selection listener and deleter
                    // are created with 0 for this grid.
                    var gridLayoutManager = GridLayoutManager(activity, 3)
                    (binding.wallpaperRecycler as RecyclerView).layoutManager = gridLayoutManager
                    activity.wallpaperAdapter = SelectionListAdapter(
                        activity, wallpapers,
                        WallpaperSelectListener(activity, 0),
                        SelectedWallpaperDeleter(activity, 0)
                    )
                    (binding.wallpaperRecycler as RecyclerView).adapter = activity.wallpaperAdapter
                    // A second manager is created because a RecyclerView LayoutManager cannot be
                    // attached to two RecyclerViews at once.
                    gridLayoutManager = GridLayoutManager(activity, 3)
                    (binding.gradientRecycler as RecyclerView).layoutManager = gridLayoutManager
                    // The gradient grid uses a listener created with 1, which separates its
                    // selections from those made in the wallpaper grid.
                    activity.colorAdapter = ContactPickerAdapter(
                        activity, list,
                        WallpaperSelectListener(activity, 1)
                    )
                    (binding.gradientRecycler as RecyclerView).adapter = activity.colorAdapter
                    // Progress is hidden only after both grids have adapters, so the screen never
                    // shows half-built lists.
                    activity.hideProgress()
                } else {
                    activity.finish()
                }
            }
        }
    }

    /**
     * A network failure hides the progress indicator and closes the activity, whatever the value
     * of `kind`.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (kind) {
            else -> {
                (state as ChangeWallpaperActivity).hideProgress()
                (state as ChangeWallpaperActivity).finish()
            }
        }
    }

    /**
     * All three fields are assigned as given; no check ties `target` or `state` to the type that
     * `kind` implies.
     */
    constructor(target: Any?, kind: Int, state: Any?) {
        this.target = target
        this.kind = kind
        this.state = state
    }
}
