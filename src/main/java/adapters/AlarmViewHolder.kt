package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.Sh

class AlarmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: Sh
}
