/*
 * Feeds one RecyclerView with one of three row kinds, chosen once when the adapter is built:
 * wallpaper grid cells, lock-sound rows or contact rows. That mode drives both onCreateViewHolder,
 * which inflates the matching binding, and onBindViewHolder, which fills it. The per-row view type
 * that RecyclerView passes in is never consulted. Each constructor fills the loosely typed fields
 * differently, so every read casts them back to what its mode stored. Wallpaper rows read and
 * rewrite shared preferences to track which reward wallpapers are unlocked today. Sound rows share
 * a companion-held playing position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.TypedDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import layouts.WallpaperGridItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener
import app.core.ItemBinder
import rows.SoundRowBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import app.media.SelectContactModel as SelectedContact
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactFilterTextWatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundActivity
/**
 * viewType stays fixed for the adapter's lifetime: 0 means wallpapers, 1 means sounds, and any
 * other value means contacts (the contact constructor passes 2). This primary constructor leaves
 * context and items unset, so a caller using it directly must assign both before the first bind,
 * or the lateinit reads throw.
 */
class SelectionListAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * In sound mode this is cast to SelectLockSoundActivity, and in contact mode and filter it is
     * cast to SelectContactsActivity, so it must be that activity there.
     */
    lateinit var context: Context
    /**
     * The element type depends on the mode: SuccessPostsWallpaper, numeric raw resource ids, or
     * SelectedContact. Sound mode also requires an ArrayList.
     */
    lateinit var items: List<*>
    /**
     * Holds the onChange callback in contact mode. In wallpaper mode every bind overwrites it with
     * a new TypedDatabase built from the context.
     */
    lateinit var wallpaperDatabaseHelper: Any
    /**
     * Holds a SelectedWallpaperDeleter in wallpaper mode and the chosen phone numbers in contact
     * mode, where each row's number is checked against it.
     */
    var selectedNames: Any? = null
    /**
     * Holds a WallpaperSelectListener in wallpaper mode and the chosen names list in contact mode.
     */
    var listener: Any? = null

    /**
     * Because this sits in the companion, the value is shared by every adapter instance and
     * outlives any single adapter.
     */
    companion object {
        // Position of the sound row that is currently playing, -1 when none
        var selectedPosition = -1
    }

    /**
     * Wallpaper-mode constructor: it delegates with viewType 0, then stores the listener and the
     * deleter in the generic fields.
     */
    constructor(
        context: Context,
        items: List<*>,
        listener: WallpaperSelectListener?,
        selectedNames: SelectedWallpaperDeleter?
    ) : this(
        0,
    ) {
        this.context = context
        this.items = items
        this.listener = listener
        this.selectedNames = selectedNames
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

    /**
     * Every branch returns the size of items. The sound branch differs only in casting to
     * ArrayList, which throws ClassCastException if another List type was supplied.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> (items as ArrayList<*>).size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val adapterHolder = holder as WallpaperViewHolder
                // Replaced on every bind, so each wallpaper bind works with a fresh TypedDatabase
                // instead of reusing one.
                wallpaperDatabaseHelper = TypedDatabase(context, 1)

                adapterHolder.binding.run {
                    // Position 0 is never a wallpaper. It shows the options layout instead of the
                    // card, so this mode never reads the first entry of items.
                    if (position == 0) {
                        optionsLayout.visibility = View.VISIBLE
                        wallpaperCard.visibility = View.GONE

                        // Both option buttons use one listener class and differ only in the index
                        // passed, 0 or 1.
                        wp.setOnClickListener(WallpaperClickListener(this@SelectionListAdapter, 0))
                        lp.setOnClickListener(WallpaperClickListener(this@SelectionListAdapter, 1))
                    } else {
                        optionsLayout.visibility = View.GONE
                        wallpaperCard.visibility = View.VISIBLE

                        com.bumptech.glide.Glide
                            .with(context)
                            .asDrawable()
                            .load((items[position] as SuccessPostsWallpaper).wallpaperBackground)
                            .into(wpImage)

                        // A reward wallpaper stays locked unless the stored date is today and its
                        // position is in the unlocked list. Other wallpapers skip all of this and
                        // show as unlocked.
                        if ((items[position] as SuccessPostsWallpaper).wallpaperReward) {
                            val preferences =
                                context.getSharedPreferences(
                                    context.packageName,
                                    Context.MODE_PRIVATE
                                )
                            // When no date has been stored yet, the comparison below fails and the
                            // new-day branch resets the state.
                            val preferenceDate = preferences.getString("CurrentDate", "")

                            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                            val currentDate = simpleDateFormat.format(Date())
                            if (preferenceDate.toString() == currentDate) {
                                val preferences1 =
                                    context.getSharedPreferences(
                                        context.packageName,
                                        Context.MODE_PRIVATE
                                    )
                                // The unlocked list is stored as JSON holding position strings,
                                // and it is parsed again on every bind.
                                val preferenceString =
                                    preferences1.getString("BgWallpaperAdsPosition", null)

                                // Positions of reward wallpapers already unlocked today
                                val selectedWallpaperList: List<String> =
                                    if (preferenceString != null) {
                                        val type =
                                            object : TypeToken<List<String>>() {}.type
                                        Gson().fromJson(
                                            preferenceString,
                                            type
                                        )
                                    } else {
                                        listOf()
                                    }

                                // Positions match as strings, so position 3 is unlocked only if
                                // the list holds "3". Because adapter positions are recorded,
                                // reordering items would change which wallpaper counts as
                                // unlocked.
                                if (selectedWallpaperList.contains(position.toString())) {

                                    lk.visibility = View.GONE
                                    wpImage.setAlpha(1f)

                                    // The lookup uses only the file name: a background ending in
                                    // /img/sea.jpg is checked as sea.jpg.
                                    val isWallpaperSelected =
                                        (wallpaperDatabaseHelper as TypedDatabase).isWallpaperSelected(
                                            (items[position] as SuccessPostsWallpaper).wallpaperBackground.substringAfterLast('/'))
                                    if (isWallpaperSelected) {
                                        selectedIcon.visibility = View.VISIBLE
                                    } else {
                                        selectedIcon.visibility = View.GONE
                                    }

                                } else {

                                    // Locked rows hide the selected marker, show the lock and dim
                                    // the image to half opacity.
                                    selectedIcon.visibility = View.GONE
                                    lk.visibility = View.VISIBLE
                                    wpImage.setAlpha(0.5f)

                                }
                            } else {

                                // New day: store the date and relock all reward wallpapers
                                val preferences1 =
                                    context.getSharedPreferences(
                                        context.packageName,
                                        Context.MODE_PRIVATE
                                    )
                                // The date is saved with commit, which writes synchronously, while
                                // the list reset below uses apply, which writes in the background.
                                // Both update the in-memory preferences at once, so the next bind
                                // already sees today's date and an empty list.
                                preferences1.edit().let {
                                    it.putString(
                                        "CurrentDate",
                                        SimpleDateFormat(
                                            "dd/MM/yyyy",
                                            Locale.getDefault()
                                        ).format(
                                            Date()
                                        )
                                    )
                                    it.commit()
                                }

                                val preferences2 =
                                    context.getSharedPreferences(
                                        context.packageName,
                                        Context.MODE_PRIVATE
                                    )
                                preferences2.edit().run {
                                    this.putString(
                                        "BgWallpaperAdsPosition",
                                        Gson().toJson(emptyList<String>())
                                    )
                                    this.apply()
                                }

                                // Right after a reset nothing is unlocked, so this row is drawn
                                // locked.
                                selectedIcon.visibility = View.GONE
                                lk.visibility = View.VISIBLE
                                wpImage.setAlpha(0.5f)

                            }

                        } else {
                            // Non-reward wallpapers are always fully opaque with no lock. Only the
                            // selection marker varies.
                            lk.visibility = View.GONE
                            wpImage.setAlpha(1f)

                            val isWallpaperSelected =
                                (wallpaperDatabaseHelper as TypedDatabase).isWallpaperSelected(
                                    (items[position] as SuccessPostsWallpaper).wallpaperBackground.substringAfterLast('/'))
                            if (isWallpaperSelected) {
                                selectedIcon.visibility = View.VISIBLE
                            } else {
                                selectedIcon.visibility = View.GONE
                            }

                        }

                        // Attached only to wallpaper cells, not to the options row. Wallpaper
                        // cells pass 1 to ItemClickListener, while contact rows pass 2.
                        val clickListener = ItemClickListener(
                            adapterHolder, this@SelectionListAdapter, position, 1
                        )
                        adapterHolder.itemView.setOnClickListener(clickListener)

                    }
                }
            }

            1 -> {
                (holder as SoundViewHolder).binding.run {
                    val activity = context as SelectLockSoundActivity
                    // Rows are numbered from 1, so position 0 shows the label string followed by "
                    // - 1".
                    textView.setText(
                        activity.getString(R.string.label) + " - " + (position + 1)
                    )
                    // Each item is a raw resource id held as a Number, so any boxed numeric type
                    // converts here.
                    val item = ((items as ArrayList<*>)[position] as Number).toInt()
                    val preferences =
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    // When nothing is stored, the row whose id equals R.raw.screen_lock_sound2 is
                    // shown as selected.
                    val lockSound = preferences.getInt("ScreenLockSound", R.raw.screen_lock_sound2)

                    selection.isSelected = item == lockSound

                    // The shared selectedPosition decides the single row that shows pause,
                    // compared against bindingAdapterPosition. INVISIBLE keeps each button's
                    // space, so the row does not shift when they swap.
                    if (selectedPosition == holder.bindingAdapterPosition) {
                        play.visibility = View.INVISIBLE
                        pause.visibility = View.VISIBLE
                    } else {
                        play.visibility = View.VISIBLE
                        pause.visibility = View.INVISIBLE
                    }

                    // The row, the play button and the pause button each get their own
                    // SoundClickListener. Play and pause use the four-argument form, with 1 and 2.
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
                    // Marking both text views selected lets long text marquee when their layout
                    // enables it.
                    text.isSelected = true
                    number.isSelected = true
                    text.text = (items[position] as SelectedContact).name
                    number.text = (items[position] as SelectedContact).number

                    // Rows are matched by phone number against the numbers list, so two contacts
                    // with the same number always show the same state.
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

    /**
     * Branches on the adapter's own viewType and ignores the parameter, so every row in one
     * adapter uses one layout. Each holder gets its binding assigned right after construction,
     * before any bind reads it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding = WallpaperGridItemBinding.inflate(LayoutInflater.from(context), parent, false)
                WallpaperViewHolder(binding.root).apply { this.binding = binding }
            }
            1 -> {
                val binding = SoundRowBinding.inflate(
                    LayoutInflater.from(context as SelectLockSoundActivity),
                    parent,
                    false
                )
                SoundViewHolder(binding.root).apply { this.binding = binding }

            }
            else -> {
                // Contact rows inflate through ItemBinder with the parent only and require a
                // SelectContactsActivity context.
                val binding =
                    ItemBinder.inflate(
                        LayoutInflater.from(context as SelectContactsActivity),
                        parent
                    )
                ContactViewHolder(binding.root).apply { this.binding = binding }
            }
        }
    }
}
