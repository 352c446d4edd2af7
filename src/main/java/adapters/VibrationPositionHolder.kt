package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.RingtoneRowBinding

/** Row holder of the vibration pattern list (VibrationPositionAdapter). */
class VibrationPositionHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: RingtoneRowBinding
}
