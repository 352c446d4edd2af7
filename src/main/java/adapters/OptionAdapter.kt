/*
 * Runs one RecyclerView adapter in four modes, picked by which constructor is used: color ints,
 * font asset names, languages and selected wallpapers. Each mode inflates its own row layout and
 * checks that the needed child view exists. It then wraps that view in a binding and a matching
 * holder, which it fills on bind. Row clicks are sent to an ItemClickDispatcher with the position,
 * a per-mode code and this adapter. Activity and items are stored loosely typed, so each mode
 * casts them back and throws if they do not match.
 */
package adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import backgrounds.WallpaperRowBinding
import app.media.WallpaperItem
import androidx.cardview.widget.CardView
import android.net.Uri
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.LanguageItem
import callbacks.ValueCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import languages.LanguageRowBinding
import rows.PopupLayoutBinding
import rows.TextRowBinding
import adapters.ItemClickDispatcher as PositionClickListener
import adapters.ItemClickDispatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LocaleAwareActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLanguageActivity

class OptionAdapter : RecyclerView.Adapter<ViewHolder> {

    // 0: colors, 1: clock fonts, 2: languages, 3: selected wallpapers
    val type: Int

    /**
     * Left null by the no-argument constructor; language rows can only be created once it holds a
     * SelectLanguageActivity.
     */
    var activity: LocaleAwareActivity? = null
    /**
     * Holds the current mode's list as Any, so getItemCount and onBindViewHolder cast it to the
     * type that mode expects.
     */
    var items: Any? = null
    var clickListener: ValueCallback? = null

    /**
     * Kotlin picks this overload over the List one when the argument's static type is ArrayList,
     * so only a value typed as plain List reaches type 1.
     */
    constructor(activity: LocaleAwareActivity, arrayList: ArrayList<*>, clickListener: ValueCallback) : super() {
        this.type = 0
        this.activity = activity
        this.items = arrayList
        this.clickListener = clickListener
    }

    constructor(activity: LocaleAwareActivity, mClockFontStyleList: List<*>, clickListener: ValueCallback) : super() {
        this.type = 1
        this.activity = activity
        this.items = mClockFontStyleList
        this.clickListener = clickListener
    }

    /**
     * Sets only the type; activity, items and clickListener stay null until the caller assigns
     * them.
     */
    constructor() : super() {
        this.type = 2
    }

    /**
     * The wallpaper activity and deleter are stored in the general fields, so they must be a
     * LocaleAwareActivity and a ValueCallback.
     */
    constructor(
        activity: ChangeWallpaperActivity,
        mSelectedWallpaperModelList: ArrayList<WallpaperItem>,
        clickListener: SelectedWallpaperDeleter
    ) : super() {
        this.type = 3
        this.activity = activity
        this.items = mSelectedWallpaperModelList
        this.clickListener = clickListener
    }

    /**
     * Every mode reads the size of items, so with items still null the cast throws before any row
     * is laid out.
     */
    override fun getItemCount():Int {
        return when (type) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as List<*>).size
            2 -> (items as ArrayList<*>).size
            else -> (items as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val holder2 = holder as ColorHolder
                // Items in this mode are color ints, applied as a color filter on the image view.
                holder2.binding.colorView.setColorFilter(
                    (items as ArrayList<*>)[position] as Int
                )

                // Each mode passes its own code (2 here, 3 for fonts, 6 for languages, 7 for the
                // wallpaper delete button), so the one dispatcher class sees which mode the click
                // came from.
                holder2.itemView.setOnClickListener(PositionClickListener(position, 2, this))

            }
            1 -> {
                val holder2 = holder as FontHolder
                // Font names are paths relative to font/ in assets, so an item "x.ttf" loads
                // font/x.ttf. A new Typeface is created on every bind.
                val typeface = Typeface.createFromAsset(activity!!.assets, "font/" + (items as List<*>)[position] as String)
                holder2.binding.textView.typeface = typeface
                holder2.itemView.setOnClickListener(PositionClickListener(position, 3, this))

            }
            2 -> {
                val holder2 = holder as LanguageHolder
                // A row shows as selected when its code equals the static selectedLanguageCode, so
                // a change to that value appears only after rows are bound again.
                holder2.binding.imageView.isSelected =
                    SelectLanguageActivity.selectedLanguageCode == (items as ArrayList<LanguageItem>)[position].code
                val i = (items as ArrayList<LanguageItem>)[position].flagResId
                holder2.binding.imageView.setImageResource(i)
                holder2.itemView.setOnClickListener(ItemClickDispatcher(position, 6, this))

            }
            else -> {
                val holder2 = holder as WallpaperHolder
                holder2.binding.imageView.setImageURI(
                    Uri.parse((items as ArrayList<*>)[position].let { (it as WallpaperItem).path })
                )
                // In this mode only the delete button gets a click listener.
                holder2.binding.deleteButton.setOnClickListener(
                    ItemClickDispatcher(position, 7, this)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        // id reported when a required child view is missing
        var missingId: Int
        // Modes 0 and 1 throw at once when their child view is missing. Modes 3 and 2 fall through
        // to the shared throw at the end, with missingId naming the lookup that failed.
        when (type) {
            0 -> {
                view = LayoutInflater.from(activity!!)
                    .inflate(R.layout.popup_layout, parent, false)
                // Casting to ImageView? turns a missing view into null, so the elvis throws with
                // the resource name.
                val colorView = view.findViewById<View>(R.id.colorView) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.colorView))
                    )
                val binding = PopupLayoutBinding(
                    view as RelativeLayout,
                    colorView
                )

                return ColorHolder(binding)
            }
            1 -> {
                view = LayoutInflater.from(activity!!)
                    .inflate(R.layout.font_row, parent, false)

                val textView = view.findViewById<View>(R.id.fontText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fontText))
                    )
                val binding = TextRowBinding(
                    view as RelativeLayout, textView
                )

                return FontHolder(binding)
            }
            3 -> {
                view = LayoutInflater.from(activity as ChangeWallpaperActivity)
                    .inflate(R.layout.wallpaper_row, parent, false)
                // The holder is created before the checks; if any lookup fails it is dropped and
                // the method throws.
                val holder = WallpaperHolder(view)
                missingId = R.id.positive_button
                // The checks run positive_button, delete_button, then imageView, and missingId
                // advances before each. For example, if delete_button is absent the message names
                // delete_button. The CardView itself is not kept in the binding.
                if ((view.findViewById<CardView>(R.id.positive_button)) != null) {
                    missingId = R.id.delete_button
                    val imageView2 = view.findViewById<ImageView>(R.id.delete_button)
                    if (imageView2 != null) {
                        missingId = R.id.imageView
                        val findViewById = view.findViewById<ImageView>(R.id.imageView)
                        if (findViewById != null) {
                            holder.binding = WallpaperRowBinding(
                                view as ConstraintLayout,
                                imageView2,
                                findViewById
                            )
                            return holder
                        }
                    }
                }
            }
            else -> {
                // Type 2 reaches this branch and needs activity to be a SelectLanguageActivity, or
                // the cast throws.
                view = LayoutInflater.from(activity as SelectLanguageActivity)
                    .inflate(R.layout.language_row, parent, false)
                val holder = LanguageHolder(view)
                val imageView = view.findViewById<ImageView>(R.id.flagImage)
                if (imageView != null) {
                    holder.binding = LanguageRowBinding(view as ConstraintLayout, imageView)

                    return holder
                }
                missingId = R.id.flagImage
            }
        }
        // Reached only from modes 3 and 2 after a lookup returned null. Both paths set missingId
        // before this read, which Kotlin's definite-assignment check requires.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }
}
