/*
 * A RecyclerView adapter that serves three lists from one class: gradient backgrounds (type 0),
 * installed apps (type 1) and contacts (type 2), picked by the constructor used. The four untyped
 * fields are reused and hold different things for each type, so every read casts according to
 * adapterType, and a mismatch fails with ClassCastException. onCreateViewHolder inflates the row
 * for the type and checks its views, then onBindViewHolder fills them and wires clicks. Gradient
 * clicks go straight to the WallpaperSelectListener, while app and contact rows hand their
 * position and this adapter to an ItemClickDispatcher. Rewarded gradients read, and reset each
 * day, an unlock list kept in the app's SharedPreferences.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.wallpaper.TypedDatabase
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.SuccessPostsGradient
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemClickDispatcher as PositionClickListener
import app.media.AppInfo
import com.google.common.reflect.x_2 as ItemViewBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectAppActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ItemBinder
import app.media.SelectContactModel as SelectedContact
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ContactFilterTextWatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity

/**
 * One adapter for several lists; [adapterType] decides what the fields hold:
 * 0 gradients, 1 apps, 2 contacts, anything else player settings.
 */
class ContactPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; every override branches on it. For types other than 0, 1 and 2,
     * getItemCount returns 0, so no rows are created or bound.
     */
    val adapterType: Int
    /**
     * A Context for type 0 and the owning activity for types 1 and 2; it is cast back to inflate
     * rows and to read SharedPreferences.
     */
    var mcontext: Any? = null
    /**
     * Holds the gradient list (type 0), the selected package name (type 1) or the contact list
     * (type 2).
     */
    var mGradientList: Any? = null
    /**
     * Holds the WallpaperSelectListener (type 0), the app list (type 1) or the selected number
     * (type 2).
     */
    var bgEditListener1: Any? = null
    /**
     * The app and contact constructors set this to their callback. Type 0 leaves it unset until
     * the first bind stores a TypedDatabase, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWallpaperDatabaseHelper: Any

    /**
     * Sets only the type; the other fields stay null. Types 0 to 2 built this way fail their first
     * cast in getItemCount.
     */
    constructor(adapterType: Int) : super() {
        this.adapterType = adapterType
    }

    /**
     * Type 0. The gradient list sets the row count, and the listener gets every allowed gradient
     * click.
     */
    constructor(mContext: Context, gradientList: List<SuccessPostsGradient>, bgEditListener: WallpaperSelectListener) : super() {
        adapterType = 0
        mcontext = mContext
        mGradientList = gradientList
        bgEditListener1 = bgEditListener
    }

    // The app list: the click callback (an AppInfo consumer) waits in mWallpaperDatabaseHelper.
    constructor(activity: SelectAppActivity, selectedPackage: String, applicationList: ArrayList<AppInfo>, onClick: (AppInfo) -> Unit) : super() {
        adapterType = 1
        mcontext = activity
        // Compared with each app's packageName during binding to mark the matching row as
        // selected.
        mGradientList = selectedPackage
        bgEditListener1 = applicationList
        mWallpaperDatabaseHelper = onClick
    }

    // The SOS call contact list: the contacts shown, the selected number and the pick callback.
    constructor(activity: SelectContactsActivity, contacts: List<SelectedContact>, number: String, onPick: ContactNumberCallback) : super() {
        adapterType = 2
        mcontext = activity
        mGradientList = contacts
        // Compared with each contact's number during binding to mark the matching row.
        bgEditListener1 = number
        mWallpaperDatabaseHelper = onPick
    }

    // Shows the contacts whose name or number holds the query (all of them for null).
    fun filter(query: String?) = ContactFilterTextWatcher(mcontext as SelectContactsActivity).onTextChanged(query ?: "", 0, 0, 0)

    /**
     * Type 1 counts the app list kept in bgEditListener1; types 0 and 2 count the list in
     * mGradientList.
     */
    override fun getItemCount(): Int {
        return when (adapterType) {
            0 -> (mGradientList as List<*>).size
            1 -> (bgEditListener1 as ArrayList<*>).size
            2 -> (mGradientList as List<*>).size
            else -> 0
        }
    }

    /**
     * Types 0 and 1 look up each child by ID in a fixed order and return only when all are found.
     * Type 2 relies on ItemBinder.inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (adapterType) {
            0 -> {
                val view = LayoutInflater.from(mcontext as Context).inflate(2131558519, parent, false)
                // Updated before each lookup, so the exception below names the first ID that was
                // not found; if the card is present but the next image is missing, it names the
                // image's ID.
                var missingId = 2131361935
                if ((view.findViewById<View>(2131361935) as CardView?) != null) {
                    missingId = 2131362227
                    val imageRewardBg = view.findViewById<View>(2131362227) as ImageView?
                    if (imageRewardBg != null) {
                        missingId = 2131362249
                        val imageDarkLight = view.findViewById<View>(2131362249) as ImageView?
                        if (imageDarkLight != null) {
                            missingId = 2131362267
                            val ivBgImage = view.findViewById<View>(2131362267) as ImageView?
                            if (ivBgImage != null) {
                                // Assumes the layout root is a LinearLayout; any other root throws
                                // ClassCastException here.
                                val layout = view as LinearLayout
                                // first, second and third end up as imageRewardBg, imageDarkLight
                                // and ivBgImage, which onBindViewHolder reads back by those
                                // positions.
                                val binding = ItemViewBinding(layout, imageRewardBg, imageDarkLight, ivBgImage, 7)
                                val holder = GradientHolder(layout)
                                // Set after construction; binding reads it, so every holder must
                                // pass through here first.
                                holder.binding = binding
                                return holder
                            }
                        }
                    }
                }
                // Reached when any lookup returns null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(mcontext as SelectAppActivity).inflate(2131558510, parent, false)
                var missingId = 2131361933
                if ((view.findViewById<View>(2131361933) as CardView?) != null) {
                    missingId = 2131362199
                    val appIcon = view.findViewById<View>(2131362199) as ImageView?
                    if (appIcon != null) {
                        missingId = 2131362254
                        val selectedIcon = view.findViewById<View>(2131362254) as ImageView?
                        if (selectedIcon != null) {
                            missingId = 2131362647
                            val appName = view.findViewById<View>(2131362647) as TextView?
                            if (appName != null) {
                                // The root itself must be a CardView for this cast to work.
                                val card = view as CardView
                                // first is the app icon, second the selection marker and third the
                                // name text.
                                val binding = ItemViewBinding(card, appIcon, selectedIcon, appName, 5)
                                val holder = AppViewHolder(card)
                                holder.binding = binding
                                return holder
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                // Inflated with the activity's inflater and returned without per-view checks.
                val binding = ItemBinder.inflate(LayoutInflater.from(mcontext as SelectContactsActivity), parent)
                val root = binding.root as ConstraintLayout
                val holder = ContactViewHolder(root)
                holder.binding = binding
                return holder
            }
        }
        // Reached for any type other than 0, 1 or 2. Since getItemCount is 0 for those types,
        // RecyclerView does not normally ask.
        throw IllegalArgumentException("Unknown adapter type $adapterType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                val gradientHolder: GradientHolder = holder as GradientHolder
                val context = mcontext as Context
                // A new TypedDatabase replaces the field on every bind; the selection checks below
                // read it.
                mWallpaperDatabaseHelper = TypedDatabase(context, 1)
                val gradients = mGradientList as List<*>
                val binding = gradientHolder.binding
                // The image at gradientBackground loads into the third view, which is also the
                // view dimmed when locked.
                Glide.with(context)
                    .load((gradients[position] as SuccessPostsGradient).gradientBackground)
                    .into(binding.third as ImageView)
                val ivBgImage = binding.third as ImageView
                val imageRewardBg = binding.first as ImageView
                val imageDarkLight = binding.second as ImageView
                // Rewarded gradients stay locked until unlocked on the current day
                if ((gradients[position] as SuccessPostsGradient).gradientReward == true) {
                    val sh =
                        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    // Defaults to an empty string when no date is saved, so the first run goes to
                    // the reset branch.
                    val date = sh.getString("CurrentDate", "")
                    val s = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.getDefault()
                    )

                    // Text in day/month/year form, so the check below matches only within the same
                    // calendar day.
                    val currentDate: String = s.format(Date())

                    if (date.toString() == currentDate) {
                        val sharedPreferences =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )

                        // A JSON list of unlocked positions kept as strings, so position 3 counts
                        // as unlocked only if the list holds "3".
                        val json = sharedPreferences.getString("BgGradientAdsPosition", null)
                        val gson = Gson()
                        val savedList: List<String> = if (json != null) {
                            val type: Type = object : TypeToken<MutableList<String?>?>() {}.type
                            gson.fromJson(json, type)
                        } else {
                            // With no saved list, every rewarded gradient shows as locked.
                            emptyList()
                        }

                        // Unlocked rewarded rows look like free ones: no badge, full opacity, and
                        // a marker if selected.
                        if (savedList.contains(position.toString())) {
                            imageRewardBg.visibility = View.GONE
                            ivBgImage.setAlpha(1F)
                            // Selection is keyed by the text after the last '/', so ".../g1.png"
                            // is looked up as "g1.png".
                            if ((mWallpaperDatabaseHelper as TypedDatabase).isWallpaperSelected(
                                    (gradients[position] as SuccessPostsGradient).gradientBackground.substringAfterLast(
                                        '/'
                                    )
                                )
                            ) {
                                imageDarkLight.visibility = View.VISIBLE
                            } else {
                                imageDarkLight.visibility = View.GONE
                            }
                        } else {
                            // Locked: hide the marker, show the badge and draw the gradient at
                            // half opacity.
                            imageDarkLight.visibility = View.GONE
                            imageRewardBg.visibility = View.VISIBLE
                            ivBgImage.setAlpha(0.5F)
                        }
                    } else {
                        // A new day: store the date and lock every rewarded gradient again
                        val sharedPreferences =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )
                        val editor2 = sharedPreferences.edit()
                        val n = SimpleDateFormat(
                            "dd/MM/yyyy",
                            Locale.getDefault()
                        )

                        val selectedDate: String = n.format(Date())
                        editor2.putString("CurrentDate", selectedDate)
                        // commit writes at once, so later binds in the same pass already see
                        // today's date and skip this reset.
                        editor2.commit()

                        val sharedPreferences1 =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPreferences1.edit()
                        // Saving an empty list clears every unlock from the previous day.
                        val savedList: List<String> = emptyList()
                        val gson = Gson()
                        val json = gson.toJson(savedList)
                        editor.putString("BgGradientAdsPosition", json)
                        editor.apply()
                        imageDarkLight.visibility = View.GONE
                        imageRewardBg.visibility = View.VISIBLE
                        ivBgImage.setAlpha(0.5F)
                    }
                } else {
                    // Free gradients are never dimmed; the marker shows only if the database
                    // reports this file as selected.
                    imageRewardBg.visibility = View.GONE
                    ivBgImage.setAlpha(1F)
                    if ((mWallpaperDatabaseHelper as TypedDatabase).isWallpaperSelected(
                            (gradients[position] as SuccessPostsGradient).gradientBackground.substringAfterLast(
                                '/'
                            )
                        )
                    ) {
                        imageDarkLight.visibility = View.VISIBLE
                    } else {
                        imageDarkLight.visibility = View.GONE
                    }
                }

                // The position captured at bind time is used; the unlock list is read again at
                // click time.
                gradientHolder.itemView.setOnClickListener(View.OnClickListener {
                    if ((gradients[position] as SuccessPostsGradient).gradientReward == true) {
                        val sharedPreferences =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )

                        val json = sharedPreferences.getString("BgGradientAdsPosition", null)
                        val gson = Gson()
                        val savedList: List<String> = if (json != null) {
                            val type: Type = object : TypeToken<MutableList<String?>?>() {}.type
                            gson.fromJson(json, type)
                        } else {
                            emptyList()
                        }
                        // A locked rewarded gradient reports true. An unlocked one does nothing on
                        // click, and free gradients report false.
                        if (!savedList.contains(position.toString())) {
                            (bgEditListener1 as WallpaperSelectListener).invoke(
                                position,
                                true,
                                gradients[position] as SuccessPostsGradient
                            )
                        }
                    } else {
                        (bgEditListener1 as WallpaperSelectListener).invoke(
                            position,
                            false,
                            gradients[position] as SuccessPostsGradient
                        )
                    }
                })
            }
            1 -> {
                val appHolder = holder as AppViewHolder
                val binding = appHolder.binding
                (binding.third as TextView).isSelected = true
                // The position indexes the app list kept in bgEditListener1, not in mGradientList.
                val apps = bgEditListener1 as ArrayList<*>
                (binding.third as TextView).text = (apps[position] as AppInfo).appName
                (binding.first as ImageView).setImageDrawable((apps[position] as AppInfo).icon)
                (binding.second as ImageView).isSelected =
                    (mGradientList as String?) == (apps[position] as AppInfo).packageName
                // A new dispatcher holding this position and this adapter replaces the listener on
                // each bind.
                appHolder.itemView.setOnClickListener(PositionClickListener(position, 4, this))
            }
            2 -> {
                // Name and number both come from the contact at this position; the first view is
                // marked when its number equals the stored one.
                val contactHolder = holder as ContactViewHolder
                val binding = contactHolder.binding
                (binding.secondView as TextView).isSelected = true
                val numberText = binding.thirdView as TextView
                numberText.isSelected = true
                (binding.secondView as TextView).text = ((mGradientList as List<*>)[position] as SelectedContact).name
                numberText.text = ((mGradientList as List<*>)[position] as SelectedContact).number
                (binding.firstView as ImageView).isSelected =
                    (bgEditListener1 as String?) == ((mGradientList as List<*>)[position] as SelectedContact).number
                // As with apps, the click goes to a dispatcher holding the position and this
                // adapter.
                contactHolder.itemView.setOnClickListener(PositionClickListener(position, 5, this))
            }
        }
    }
}
