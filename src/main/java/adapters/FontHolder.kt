/*
 * Holds one TextRowBinding row, whose root view is the item.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import rows.TextRowBinding

class FontHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root)
