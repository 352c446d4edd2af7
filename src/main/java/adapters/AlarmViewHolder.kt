/*
 * Alarm list row holder; binding is lateinit and must be set before it is read.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.AlarmListItemBinding

class AlarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: AlarmListItemBinding
}
