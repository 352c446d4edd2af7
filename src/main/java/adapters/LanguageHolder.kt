/*
 * Language row holder; binding must be assigned before any read, or lateinit throws.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import languages.LanguageRowBinding

class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: LanguageRowBinding
}
