/*
 * Shows wallpaper images in a RecyclerView, loading each row from the file path of a
 * WallpaperItem. A type is stored, but every when has only an else branch, so all types behave
 * alike. Each row view is inflated from set_wallpaper_row and checked for its required children
 * before a holder is returned.
 */
package adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.WallpaperItem
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import previews.SetWallpaperRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SetWallpaperActivity

class MixedItemAdapter(val activity: LocaleAwareActivity, val items: List<*>, val type: Int) :
    Adapter<ViewHolder>() {
    /**
     * Takes a SetWallpaperActivity and sets type to 3.
     */
    constructor(activity: SetWallpaperActivity, imagesArrayList: ArrayList<*>) : this(
        activity,
        imagesArrayList,
        3
    )

    override fun getItemCount(): Int {
        return when (type) {
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (type) {
            else -> {
                val holder2 = holder as ImageHolder
                // Each item must be a WallpaperItem; its path string is parsed into a Uri and
                // handed to the ImageView to load.
                holder2.binding.imageView.setImageURI(Uri.parse((items[position] as WallpaperItem).path))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        when (type) {
            else -> {
                // The activity is cast to SetWallpaperActivity, so building rows with any other
                // LocaleAwareActivity throws ClassCastException.
                view = LayoutInflater.from(activity as SetWallpaperActivity)
                    .inflate(R.layout.set_wallpaper_row, parent, false)
                // id reported when a required child view is missing
                var missingId = R.id.positive_button
                // The lookups run in order, positive_button then imageView, and missingId is moved
                // on before each one. So the thrown message names the first child that is absent.
                // The CardView is only checked for presence and is not kept in the binding.
                val binding = view.findViewById<CardView>(R.id.positive_button)?.let {
                    missingId = R.id.imageView
                    view.findViewById<ImageView>(R.id.imageView)?.let {
                        SetWallpaperRowBinding(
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
