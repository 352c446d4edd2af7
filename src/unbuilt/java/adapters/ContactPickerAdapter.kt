package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemBinder
import app.media.AppInfo
import app.media.SelectedContact
import app.player.PlayerControls
import app.player.SettingViewHolder
import app.task.PlayerWrapper
import com.google.android.gms.internal.measurement.ViewLookup
import com.google.common.reflect.ItemViewBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectAppActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity


    constructor(controls: PlayerControls, mainTexts: Array<String>, icons: Array<Drawable?>) : super() {
        adapterType = 3
        mWallpaperDatabaseHelper = controls
        mcontext = mainTexts
        // Sub texts start as all null, so every sub label is hidden at first. The array has the
        // same size as mainTexts, so indexing by position stays in range.
        mGradientList = arrayOfNulls<String>(mainTexts.size)
        bgEditListener1 = icons
    }

    override fun getItemCount(): Int {
        return when (adapterType) {
            else -> (mcontext as Array<*>).size
        }
    }

    override fun getItemId(position: Int): Long {
        return when (adapterType) {
            // Player settings use their position as a stable id. Other types keep the default id.
            3 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (adapterType) {
                                holder.binding = binding
                                return holder
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val controls = mWallpaperDatabaseHelper as PlayerControls
                val view = LayoutInflater.from(controls.context).inflate(2131558497, parent, false)
                return SettingViewHolder(controls, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            else -> {
                val settingHolder = holder as SettingViewHolder
                // Settings the player cannot handle collapse to zero size
                if (isSettingAvailable(position)) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. An unavailable setting keeps
                    // its position but gets a 0x0 size, so the text and icon arrays still line up
                    // with positions.
                    settingHolder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                } else {
                    settingHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
                settingHolder.mainText.text = (mcontext as Array<String>)[position]
                val subText = (mGradientList as Array<String?>)[position]
                // A null sub text hides the sub label instead of showing an empty line.
                if (subText == null) {
                    settingHolder.subText.visibility = View.GONE
                } else {
                    settingHolder.subText.text = subText
                }
                val icon = (bgEditListener1 as Array<Drawable?>)[position]
                // A null icon hides the icon view.
                if (icon == null) {
                    settingHolder.icon.visibility = View.GONE
                } else {
                    settingHolder.icon.setImageDrawable(icon)
                }
            }
        }
    }

    /**
     * Without a player no setting is available. Position 0 needs command 13, position 1 needs both
     * 30 and 29, and every later position is always available.
     */
    fun isSettingAvailable(position: Int): Boolean {
        val controls = mWallpaperDatabaseHelper as PlayerControls
        val player = controls.player ?: return false
        if (position != 0) {
            if (position != 1) {
                return true
            }
            return (player as PlayerWrapper).isCommandAvailable(30) &&
                (controls.player as PlayerWrapper).isCommandAvailable(29)
        }
        return (player as PlayerWrapper).isCommandAvailable(13)
    }
}
