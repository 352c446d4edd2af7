package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backgrounds.WallpaperRowBinding

// A wallpaper of OptionAdapter's selected strip; the adapter sets binding when it creates the row.
class WallpaperHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: WallpaperRowBinding
}
