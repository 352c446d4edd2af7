/*
 * Tile holder; AlarmAndBackgroundClickListener reads its binding.lockView visibility.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.emoji.AlarmBackgroundItemBinding

class AlarmBackgroundHolder(val binding: AlarmBackgroundItemBinding) : RecyclerView.ViewHolder(binding.root)
