package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.x_2

// A row of ContactPickerAdapter's app list; the adapter sets binding when it creates the row.
class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: x_2
}
