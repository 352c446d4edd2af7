package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.x_2

// A cell of ContactPickerAdapter's gradient grid; the adapter sets binding when it creates the cell.
class GradientHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: x_2
}
