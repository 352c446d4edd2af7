package adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import app.wallpaper.TypedDatabase
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.ViewLookup
import com.google.common.reflect.ItemViewBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.SuccessPostsGradient
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectAppActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener


    constructor(mContext: Context, gradientList: List<SuccessPostsGradient>, bgEditListener: WallpaperSelectListener) : super() {
        adapterType = 0
        mcontext = mContext
        mGradientList = gradientList
        bgEditListener1 = bgEditListener
    }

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
            0 -> (mGradientList as List<*>).size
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
            0 -> {
                val view = LayoutInflater.from(mcontext as Context).inflate(2131558519, parent, false)
                // missingId always holds the id being checked, so the exception names the first
                // child that is absent.
                var missingId = 2131361935
                if ((ViewLookup.findChildViewById(view, 2131361935) as CardView?) != null) {
                    missingId = 2131362227
                    val imageRewardBg = ViewLookup.findChildViewById(view, 2131362227) as ImageView?
                    if (imageRewardBg != null) {
                        missingId = 2131362249
                        val imageDarkLight = ViewLookup.findChildViewById(view, 2131362249) as ImageView?
                        if (imageDarkLight != null) {
                            missingId = 2131362267
                            val ivBgImage = ViewLookup.findChildViewById(view, 2131362267) as ImageView?
                            if (ivBgImage != null) {
                                val layout = view as LinearLayout
                                val binding = ItemViewBinding(layout, imageRewardBg, imageDarkLight, ivBgImage, 7)
                                val holder = GradientHolder(layout)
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
            0 -> {
                val gradientHolder: GradientHolder = holder as GradientHolder
                val context = mcontext as Context
                // The helper is rebuilt on each bind, so this lateinit field is always set before
                // the selection checks below read it.
                mWallpaperDatabaseHelper = TypedDatabase(context, 1)
                val gradients = mGradientList as List<*>
                val binding = gradientHolder.binding
                Glide.with(context)
                    .load((gradients[position] as SuccessPostsGradient).gradientBackground)
                    .into(binding.thirdView as ImageView)
                // thirdView is the gradient image, firstView is the lock badge and secondView is
                // the selected marker.
                val ivBgImage = binding.thirdView as ImageView
                val imageRewardBg = binding.firstView as ImageView
                val imageDarkLight = binding.secondView as ImageView
                // Rewarded gradients stay locked until unlocked on the current day
                if ((gradients[position] as SuccessPostsGradient).gradientReward == true) {
                    val sh =
                        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    // With the "" default a first run never matches today, so it takes the reset
                    // branch.
                    val date = sh.getString("CurrentDate", "")
                    val s = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.getDefault()
                    )

                    val currentDate: String = s.format(Date())

                    // Dates are compared as dd/MM/yyyy strings, so any difference at all counts as
                    // a new day.
                    if (date.toString() == currentDate) {
                        val sharedPreferences =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )

                        val json = sharedPreferences.getString("BgGradientAdsPosition", null)
                        val gson = Gson()
                        // Unlocked entries are stored as a JSON list of position strings, not
                        // gradient ids. If the key is missing, nothing is unlocked. Reordering the
                        // gradient list changes which entry counts as unlocked.
                        val savedList: List<String> = if (json != null) {
                            val type: Type = object : TypeToken<MutableList<String?>?>() {}.type
                            gson.fromJson(json, type)
                        } else {
                            emptyList()
                        }

                        // Position 3 matches the stored string "3".
                        if (savedList.contains(position.toString())) {
                            imageRewardBg.visibility = View.GONE
                            ivBgImage.setAlpha(1F)
                            // Selection is checked by file name only, e.g. ".../bg/blue.png" is
                            // checked as "blue.png".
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
                        // The date is written synchronously with commit, while the unlock list
                        // below is cleared with apply.
                        editor2.commit()

                        val sharedPreferences1 =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )
                        val editor = sharedPreferences1.edit()
                        val savedList: List<String> = emptyList()
                        val gson = Gson()
                        val json = gson.toJson(savedList)
                        editor.putString("BgGradientAdsPosition", json)
                        editor.apply()
                        // Locked look: marker hidden, lock badge shown, image at half alpha.
                        imageDarkLight.visibility = View.GONE
                        imageRewardBg.visibility = View.VISIBLE
                        ivBgImage.setAlpha(0.5F)
                    }
                } else {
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

                // The listener captures the position from this bind, and every lookup inside it
                // uses that index.
                gradientHolder.itemView.setOnClickListener(View.OnClickListener {
                    if ((gradients[position] as SuccessPostsGradient).gradientReward == true) {
                        val sharedPreferences =
                            context.getSharedPreferences(
                                context.packageName,
                                Context.MODE_PRIVATE
                            )

                        // The list is read again at click time so an unlock after binding is seen.
                        // Clicking a rewarded gradient that is already unlocked does nothing here.
                        val json = sharedPreferences.getString("BgGradientAdsPosition", null)
                        val gson = Gson()
                        val savedList: List<String> = if (json != null) {
                            val type: Type = object : TypeToken<MutableList<String?>?>() {}.type
                            gson.fromJson(json, type)
                        } else {
                            emptyList()
                        }
                        if (!savedList.contains(position.toString())) {
                            context.showRewardBgGradient(
                                (gradients[position] as SuccessPostsGradient).gradientBackground,
                                bgEditListener1 as WallpaperSelectListener,
                                position
                            )
                        }
                    } else {
                        (bgEditListener1 as WallpaperSelectListener).wallpaperSelect(
                            (gradients[position] as SuccessPostsGradient).name,
                            (gradients[position] as SuccessPostsGradient).gradientBackground,
                            ivBgImage.drawable as Drawable?,
                            false,
                            position
                        )
                    }
                })
            }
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
