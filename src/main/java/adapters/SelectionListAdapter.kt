package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.core.ItemBinder as UninstallAppInfoBinding
import rows.RingtoneRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import app.media.SelectContactModel as SelectedContact
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactFilterTextWatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundActivity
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
            1 -> (items as ArrayList<*>).size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                (holder as SoundViewHolder).binding.run {
                    val activity = context as SelectLockSoundActivity
                    textView.setText(
                        activity.getString(R.string.label) + " - " + (position + 1)
                    )
                    val item = ((items as ArrayList<*>)[position] as Number).toInt()
                    val preferences =
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    val lockSound = preferences.getInt("ScreenLockSound", R.raw.screen_lock_sound2)

                    selection.isSelected = item == lockSound

                    if (selectedPosition == holder.bindingAdapterPosition) {
                        play.visibility = View.INVISIBLE
                        pause.visibility = View.VISIBLE
                    } else {
                        play.visibility = View.VISIBLE
                        pause.visibility = View.INVISIBLE
                    }

                    val clickListener = SoundClickListener(
                        this@SelectionListAdapter, position, holder
                    )
                    holder.itemView.setOnClickListener(clickListener)

                    play.setOnClickListener(SoundClickListener(holder, this@SelectionListAdapter, position, 1))
                    pause.setOnClickListener(SoundClickListener(holder, this@SelectionListAdapter, position, 2))

                }
            }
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
            1 -> {
                val binding = RingtoneRowBinding.inflate(
                    LayoutInflater.from(context as SelectLockSoundActivity),
                    parent,
                    false
                )
                SoundViewHolder(binding.root).apply { this.binding = binding }

            }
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
