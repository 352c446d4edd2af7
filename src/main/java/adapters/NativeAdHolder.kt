/*
 * Native ad row; binding.first is cast to View to serve as the item root.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.x_2

class NativeAdHolder(val binding: x_2) : RecyclerView.ViewHolder(binding.first as View)
