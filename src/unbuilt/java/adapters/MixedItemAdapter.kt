package adapters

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
import com.google.android.gms.internal.measurement.s1_2
import i1.C_2
import i1.a0_2
import previews.AdRequestBuilder
import rows.TextRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SetWallpaperActivity

class MixedItemAdapter(val activity: LocaleAwareActivity, val items: List<*>, val type: Int) :
    C_2() {
    constructor(activity: SetWallpaperActivity, imagesArrayList: ArrayList<*>) : this(
        activity,
        imagesArrayList,
        3
    )

    override fun a(): Int {
        return when (type) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (type) {
            0 -> (holder as TextHolder).binding.textView.text = items[position] as CharSequence
            1 -> (holder as TextListHolder).binding.textView.text = items[position] as CharSequence
            2 -> (holder as TextOptionHolder).binding.textView.text = items[position] as CharSequence
            else -> {
                val holder2 = holder as ImageHolder
                holder2.binding.imageView.setImageURI(Uri.parse((items[position] as WallpaperItem).path))
            }
        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        val view: View
        when (type) {
            0 -> {
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.text_row, parent, false)

                val textView = s1_2.a(view, R.id.textView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )

                return TextHolder(binding)
            }

            1 -> {
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.text_check_row, parent, false)
                val textView = s1_2.a(view, R.id.textView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )
                return TextListHolder(binding)
            }
            2 -> {
                view = LayoutInflater.from(activity)
                    .inflate(R.layout.text_option_row, parent, false)
                val textView = s1_2.a(view, R.id.textView) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textView))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )
                return TextOptionHolder(binding)
            }

            else -> {
                view = LayoutInflater.from(activity as SetWallpaperActivity)
                    .inflate(R.layout.set_wallpaper_row, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.positive_button
                val binding = (s1_2.a(view, R.id.positive_button) as CardView?)?.let {
                    missingId = R.id.imageView
                    (s1_2.a(view, R.id.imageView) as ImageView?)?.let {
                        AdRequestBuilder(
                            view as ConstraintLayout, it
                        )
                    }
                } ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
                val holder = ImageHolder(view)
                holder.binding = binding
                return holder
            }
        }
    }
}
