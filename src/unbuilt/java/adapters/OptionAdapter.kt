package adapters

import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.WallpaperItem
import backgrounds.AlarmBackgroundBinding
import callbacks.ValueCallback
import com.google.android.gms.internal.measurement.s1_2
import i1.C_2
import i1.a0_2
import languages.LanguageRowBinding
import rows.PopupLayoutBinding
import rows.TextRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLanguageActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter

class OptionAdapter : C_2 {

    // 0: colors, 1: clock fonts, 2: languages, 3: selected wallpapers
    val type: Int

    var activity: LocaleAwareActivity? = null
    var items: Any? = null
    var clickListener: ValueCallback? = null


    constructor(
        activity: ChangeWallpaperActivity,
        mSelectedWallpaperModelList: ArrayList<WallpaperItem>,
        clickListener: SelectedWallpaperDeleter
    ) : super() {
        this.type = 3
        this.activity = activity
        this.items = mSelectedWallpaperModelList
        this.clickListener = clickListener
    }

    override fun a():Int {
        return when (type) {
            else -> (items as ArrayList<*>).size
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (type) {
            else -> {
                val holder2 = holder as WallpaperHolder
                holder2.binding.imageView.setImageURI(
                    Uri.parse((items as ArrayList<*>)[position].let { (it as WallpaperItem).path })
                )
                holder2.binding.deleteButton.setOnClickListener(
                    PositionClickListener(position, 7, this)
                )
            }
        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        val view: View
        // id reported when a required child view is missing
        var missingId: Int
        when (type) {
            else -> {
                view = LayoutInflater.from(activity as ChangeWallpaperActivity)
                    .inflate(R.layout.wallpaper_row, parent, false)
                val holder = WallpaperHolder(view)
                missingId = R.id.positive_button
                if ((s1_2.a(view, R.id.positive_button) as CardView?) != null) {
                    missingId = R.id.delete_button
                    val imageView2 = s1_2.a(view, R.id.delete_button) as ImageView?
                    if (imageView2 != null) {
                        missingId = R.id.imageView
                        val findViewById = s1_2.a(view, R.id.imageView) as ImageView?
                        if (findViewById != null) {
                            holder.binding = AlarmBackgroundBinding(
                                view as ConstraintLayout,
                                imageView2,
                                findViewById
                            )
                            return holder
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }
}
