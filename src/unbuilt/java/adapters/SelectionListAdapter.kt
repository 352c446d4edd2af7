package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import i1.C_2
import i1.a0_2

import app.media.SelectedContact
import app.emoji.UninstallAppInfoBinding
import app.wallpaper.TypedDatabase

import layouts.AlarmListBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener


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

    override fun a(): Int {
        return when (viewType) {
            0 -> items.size
        }
    }

    override fun e(holder: a0_2, position: Int) {
        when (viewType) {


            0 -> {
                val adapterHolder = holder as WallpaperViewHolder
                wallpaperDatabaseHelper = TypedDatabase(context, 1)

                adapterHolder.binding.run {
                    if (position == 0) {
                        optionsLayout.visibility = View.VISIBLE
                        wallpaperCard.visibility = View.GONE

                        wp.setOnClickListener(WallpaperClickListener(this@SelectionListAdapter, 0))
                        lp.setOnClickListener(WallpaperClickListener(this@SelectionListAdapter, 1))
                    } else {
                        optionsLayout.visibility = View.GONE
                        wallpaperCard.visibility = View.VISIBLE

                        com.bumptech.glide.b_2
                            .b(context)
                            .b(context)
                            .n((items[position] as SuccessPostsWallpaper).wallpaperBackground)
                            .B(wpImage)

                        if ((items[position] as SuccessPostsWallpaper).wallpaperReward) {
                            val preferences =
                                context.getSharedPreferences(
                                    context.packageName,
                                    Context.MODE_PRIVATE
                                )
                            val preferenceDate = preferences.getString("CurrentDate", "")

                            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                            val currentDate = simpleDateFormat.format(Date())
                            if (preferenceDate.toString() == currentDate) {
                                val preferences1 =
                                    context.getSharedPreferences(
                                        context.packageName,
                                        Context.MODE_PRIVATE
                                    )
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

                                if (selectedWallpaperList.contains(position.toString())) {

                                    lk.visibility = View.GONE
                                    wpImage.setAlpha(1f)

                                    val isWallpaperSelected =
                                        wallpaperDatabaseHelper.isWallpaperSelected(
                                            kotlin.text.s_2.s((items[position] as SuccessPostsWallpaper).wallpaperBackground))
                                    if (isWallpaperSelected) {
                                        selectedIcon.visibility = View.VISIBLE
                                    } else {
                                        selectedIcon.visibility = View.GONE
                                    }

                                } else {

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

                                selectedIcon.visibility = View.GONE
                                lk.visibility = View.VISIBLE
                                wpImage.setAlpha(0.5f)

                            }

                        } else {
                            lk.visibility = View.GONE
                            wpImage.setAlpha(1f)

                            val isWallpaperSelected =
                                wallpaperDatabaseHelper.isWallpaperSelected(
                                    kotlin.text.s_2.s((items[position] as SuccessPostsWallpaper).wallpaperBackground))
                            if (isWallpaperSelected) {
                                selectedIcon.visibility = View.VISIBLE
                            } else {
                                selectedIcon.visibility = View.GONE
                            }

                        }

                        val clickListener = ItemClickListener(
                            adapterHolder, this@SelectionListAdapter, position, 1
                        )
                        adapterHolder.a.setOnClickListener(clickListener)

                    }
                }
            }


        }
    }

    override fun f(parent: ViewGroup, viewType: Int): a0_2 {
        return when (this.viewType) {


            0 -> {
                val binding = AlarmListBinding.inflate(LayoutInflater.from(context), parent, false)
                WallpaperViewHolder(binding.root).apply { this.binding = binding }
            }


        }
    }

}
