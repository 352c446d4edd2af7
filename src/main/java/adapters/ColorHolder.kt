/*
 * Holds one PopupLayoutBinding row, whose root view is the item.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import rows.PopupLayoutBinding

class ColorHolder(val binding: PopupLayoutBinding) : RecyclerView.ViewHolder(binding.root)
