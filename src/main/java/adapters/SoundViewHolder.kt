package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import rows.SoundRowBinding

/** Row holder of the lock sound list (SelectionListAdapter kind 1). */
class SoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: SoundRowBinding
}
