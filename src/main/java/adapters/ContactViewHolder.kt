package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemBinder

// A contact row of the SOS contact lists.
class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: ItemBinder
}
