/*
 * Ringtone row holder; binding is lateinit, so it must be set before reading.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import rowbinding.RingtoneRowBinding

class RingtoneHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: RingtoneRowBinding
}
