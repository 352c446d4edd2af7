package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import layouts.WallpaperGridItemBinding

// A cell of SelectionListAdapter's wallpaper grid; the adapter sets binding when it creates the cell.
class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: WallpaperGridItemBinding
}
