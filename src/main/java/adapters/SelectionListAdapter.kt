package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.core.ItemBinder as UninstallAppInfoBinding
import app.media.SelectContactModel as SelectedContact
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactFilterTextWatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
class SelectionListAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    lateinit var items: List<*>
    lateinit var wallpaperDatabaseHelper: Any
    var selectedNames: Any? = null
    var listener: Any? = null

    companion object {
        // Position of the sound row that is currently playing, -1 when none
        var selectedPosition = -1
    }

    // The SOS text-message contacts: the chosen names and numbers, and the callback that gets both lists after each change.
    constructor(
        context: Context,
        items: List<*>,
        names: MutableList<String>,
        numbers: MutableList<String>,
        onChange: (MutableList<String>, MutableList<String>) -> Unit
    ) : this(2) {
        this.context = context
        this.items = items
        listener = names
        selectedNames = numbers
        wallpaperDatabaseHelper = onChange
    }

    // Shows the contacts whose name or number holds the query (all of them for null).
    fun filter(query: String?) = ContactFilterTextWatcher(context as SelectContactsActivity).onTextChanged(query ?: "", 0, 0, 0)

    override fun getItemCount(): Int {
        return when (viewType) {
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            else -> {
                holder as ContactViewHolder
                holder.binding.run {
                    text.isSelected = true
                    number.isSelected = true
                    text.text = (items[position] as SelectedContact).name
                    number.text = (items[position] as SelectedContact).number

                    imageView3.isSelected =
                        (selectedNames as List<*>).contains((items[position] as SelectedContact).number)

                    val clickListener = ItemClickListener(
                        holder, this@SelectionListAdapter, position, 2
                    )
                    holder.itemView.setOnClickListener(clickListener)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            else -> {
                val binding =
                    UninstallAppInfoBinding.inflate(
                        LayoutInflater.from(context as SelectContactsActivity),
                        parent
                    )
                ContactViewHolder(binding.root).apply { this.binding = binding }
            }
        }
    }
}
