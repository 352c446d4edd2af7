package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.x_2

/** A Lock Screen OS theme tile: binding.f is the lock badge, binding.g the preview. */
class LockScreenThemeHolder(val binding: x_2) : RecyclerView.ViewHolder(binding.first as View)
