package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import previews.SetWallpaperRowBinding

// A preview of MixedItemAdapter's wallpaper list; the adapter sets binding when it creates the row.
class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: SetWallpaperRowBinding
}
