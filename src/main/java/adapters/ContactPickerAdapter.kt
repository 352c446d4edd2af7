package adapters

import android.view.LayoutInflater
import android.view.View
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
     * The four untyped fields change meaning with adapterType. For 0, mcontext is a Context,
     * mGradientList is the gradients and bgEditListener1 is the listener. For 1, mcontext is a
     * SelectAppActivity, bgEditListener1 is the AppInfo list and mGradientList is the selected
     * package name. For 2, mcontext is a SelectContactsActivity, mGradientList is the contacts and
     * bgEditListener1 is the selected number. Otherwise they hold the main texts, sub texts and
     * icons.
     */
    val adapterType: Int
    var mcontext: Any? = null
    var mGradientList: Any? = null
    var bgEditListener1: Any? = null
    lateinit var mWallpaperDatabaseHelper: Any

    /**
     * Only the type is set here, so the matching fields must be assigned before the adapter is
     * used. Otherwise the casts in getItemCount and onBindViewHolder throw.
     */
    constructor(adapterType: Int) : super() {
        this.adapterType = adapterType
    }

    // The app list: the click callback (an AppInfo consumer) waits in mWallpaperDatabaseHelper.
    constructor(activity: SelectAppActivity, selectedPackage: String, applicationList: ArrayList<AppInfo>, onClick: (AppInfo) -> Unit) : super() {
        adapterType = 1
        mcontext = activity
        mGradientList = selectedPackage
        bgEditListener1 = applicationList
        mWallpaperDatabaseHelper = onClick
    }

    // The SOS call contact list: the contacts shown, the selected number and the pick callback.
    constructor(activity: SelectContactsActivity, contacts: List<SelectedContact>, number: String, onPick: ContactNumberCallback) : super() {
        adapterType = 2
        mcontext = activity
        mGradientList = contacts
        bgEditListener1 = number
        mWallpaperDatabaseHelper = onPick
    }

    // Shows the contacts whose name or number holds the query (all of them for null).
    fun filter(query: String?) = ContactFilterTextWatcher(mcontext as SelectContactsActivity).onTextChanged(query ?: "", 0, 0, 0)

    override fun getItemCount(): Int {
        return when (adapterType) {
            1 -> (bgEditListener1 as ArrayList<*>).size
            2 -> (mGradientList as List<*>).size
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (adapterType) {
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
                                val card = view as CardView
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
                val binding = ItemBinder.inflate(LayoutInflater.from(mcontext as SelectContactsActivity), parent)
                val root = binding.root as ConstraintLayout
                val holder = ContactViewHolder(root)
                holder.binding = binding
                return holder
            }
        }
        throw IllegalArgumentException("Unknown adapter type $adapterType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            1 -> {
                val appHolder = holder as AppViewHolder
                val binding = appHolder.binding
                (binding.third as TextView).isSelected = true
                val apps = bgEditListener1 as ArrayList<*>
                (binding.third as TextView).text = (apps[position] as AppInfo).appName
                (binding.first as ImageView).setImageDrawable((apps[position] as AppInfo).icon)
                (binding.second as ImageView).isSelected =
                    (mGradientList as String?) == (apps[position] as AppInfo).packageName
                appHolder.itemView.setOnClickListener(PositionClickListener(position, 4, this))
            }
            2 -> {
                val contactHolder = holder as ContactViewHolder
                val binding = contactHolder.binding
                (binding.secondView as TextView).isSelected = true
                val numberText = binding.thirdView as TextView
                numberText.isSelected = true
                (binding.secondView as TextView).text = ((mGradientList as List<*>)[position] as SelectedContact).name
                numberText.text = ((mGradientList as List<*>)[position] as SelectedContact).number
                (binding.firstView as ImageView).isSelected =
                    (bgEditListener1 as String?) == ((mGradientList as List<*>)[position] as SelectedContact).number
                contactHolder.itemView.setOnClickListener(PositionClickListener(position, 5, this))
            }
        }
    }
}
