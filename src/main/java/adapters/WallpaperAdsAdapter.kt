/*
 * Lists wallpaper tiles with native ad rows mixed in, one ad after every adInterval wallpapers.
 * The item count, the view type and the mapping from a list position to an ad or wallpaper index
 * all come from that spacing. Ad rows get a newly inflated NativeAdView filled from the matching
 * NativeAd, and their shimmer is stopped. Wallpaper rows load their preview with Glide. Reward
 * wallpapers are dimmed and show an overlay unless their index is in a per-day list stored as JSON
 * in shared preferences, and that list is emptied when the saved date is not today.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import androidx.recyclerview.widget.RecyclerView.Adapter as ImageAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import adapters.AlarmAndBackgroundClickListener as WallpaperClickListener
import adapters.NativeAdHolder as AdHolder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.BackgroundSetHandler as WallpaperSelectionCallback

class WallpaperAdsAdapter(
    val mContext: Activity,
    val wallpapers: List<LockScreenOSWallpaper>,
    val nativeAds: ArrayList<NativeAd>,
    val listener: WallpaperSelectionCallback
) : ImageAdapter<ViewHolder>() {

    /**
     * Every (adInterval + 1)th row is an ad; a value of 0 or less turns off ad rows in both
     * getItemCount and getItemViewType.
     */
    val adInterval = 4 // Interval after which an ad should be shown
    /**
     * Ad rows use the literal view type 0, which onCreateViewHolder and onBindViewHolder also test
     * for.
     */
    val wallpaperViewType = 1

    override fun getItemCount(): Int {
        val itemCount = wallpapers.size
        return if (adInterval > 0) {
            // Example: 8 wallpapers with interval 4 give 8 + 2 = 10 rows: wallpapers at 0–3, an ad
            // at 4, wallpapers at 5–8 and an ad at 9, so a full final group is followed by an ad.
            itemCount + (itemCount / adInterval)
        } else {
            itemCount
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the 1-based position: with interval 4, positions 4, 9, 14 and so on are ads.
        return if (adInterval > 0 && (position + 1) % (adInterval + 1) == 0) {
            0 // Ad item
        } else {
            wallpaperViewType // Wallpaper item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            // Create a new binding and pass it to AdHolder
            val binding = com.google.common.reflect.x_2.y((LayoutInflater.from(mContext)), parent)
            AdHolder(binding)
        } else {
            // Inflate the wallpaper tile and look up its image views
            val view = LayoutInflater.from(mContext).inflate(2131558521, parent, false)
            // missingId follows which id is being looked up, so the exception below names the view
            // that was not found.
            var missingId = 2131362227
            val imageView = view.findViewById<View>(2131362227) as ImageView?
            if (imageView != null) {
                missingId = 2131362262
                val secondImageView = view.findViewById<View>(2131362262) as ImageView?
                if (secondImageView != null) {
                    // The inflated root must be a CardView, or this cast throws.
                    val binding = com.google.common.reflect.x_2(view as CardView, 8, imageView, secondImageView)
                    return LockScreenThemeHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // Reached when either image view is absent from the inflated layout.
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // A holder of a different class at an ad position is skipped, and so is an AdHolder at a
        // wallpaper position.
        if (viewType == 0 && holder is AdHolder) {
            // Handle ad item
            val adIndex = position / (adInterval + 1)
            if (adIndex < nativeAds.size) {
                val binding = holder.binding
                // Inflate a fresh ad view for this item
                val adView =
                    mContext.layoutInflater.inflate(R.layout.native_ad_item, null) as NativeAdView

                (binding.f as LinearLayout)
                    .removeAllViews() // Remove any existing view in the container
                    .apply {
                        // Add the ad view to the container
                        (binding.f as LinearLayout)
                            .addView(adView)
                    }

                val nativeAd = nativeAds[adIndex]

                // Bind the ad data into the adView
                adView.headlineView = adView.findViewById(R.id.primary)
                adView.starRatingView = adView.findViewById(R.id.rating_bar)
                adView.bodyView = adView.findViewById(R.id.body)
                adView.callToActionView = adView.findViewById(R.id.cta)
                adView.iconView = adView.findViewById(R.id.icon)

                // Set the ad elements
                (adView.headlineView as? TextView)?.text = nativeAd.headline // Primary
                (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable as Drawable?) // icon
                (adView.callToActionView as? Button)?.text = nativeAd.callToAction // button

                // The layout must contain the body view, or the !! throws. A missing body keeps
                // its space (INVISIBLE), while a missing rating below collapses (GONE).
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }

                if (nativeAd.starRating == null) {
                    adView.starRatingView?.visibility = View.GONE
                } else {
                    (adView.starRatingView as? RatingBar)?.rating = nativeAd.starRating!!.toFloat()
                    adView.starRatingView?.visibility = View.VISIBLE
                }

                // Assign the native ad to the ad view
                adView.setNativeAd(nativeAd)

                // Stop shimmer effect after loading the ad
                (binding.g as ShimmerFrameLayout).stopShimmer()
                (binding.g as ShimmerFrameLayout).visibility = View.GONE
            }
        } else if (holder is LockScreenThemeHolder) {
            // Handle wallpaper item
            val wallpaperIndex = position - (position / (adInterval + 1))
            if (wallpaperIndex >= wallpapers.size) {
                // Guards against a position whose computed index falls past the wallpaper list.
                return
            }

            val wallpaper = wallpapers[wallpaperIndex]

            // Load the wallpaper preview using Glide
            Glide.with(mContext.applicationContext).load(wallpaper.preview)
                .into(holder.binding.g as ImageView)

            if (wallpaper.lockscreenReward) {

                val sharedPref = mContext.getSharedPreferences(
                    mContext.packageName, Context.MODE_PRIVATE
                )
                // The empty default never equals a formatted date, so the first run takes the
                // reset branch.
                val getCurrentDate: String? =
                    sharedPref.getString("CurrentDate", "")

                // The dates are compared as dd/MM/yyyy strings, so a match means the same calendar
                // day in the device's time zone.
                val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val date = Date()
                val currentDate: String = formatter.format(date)

                if (getCurrentDate == currentDate) {
                    val sharedPref1 = mContext.getSharedPreferences(
                        mContext.packageName, Context.MODE_PRIVATE
                    )
                    val backgroundAdsSavedString: String? =
                        sharedPref1.getString("LockScreenOSBgAdsPosition", null)
                    // With nothing saved yet, the list is empty and the wallpaper stays locked.
                    var backgroundAdsList: List<String> = listOf()
                    if (backgroundAdsSavedString != null) {
                        backgroundAdsList = Gson()
                            .fromJson(
                                backgroundAdsSavedString,
                                object : TypeToken<List<String>>() {}.type
                            )
                    }
                    // Indices are stored as strings, so wallpaper 6 matches the entry "6".
                    if (backgroundAdsList.contains(wallpaperIndex.toString())) {
                        (holder.binding.f as ImageView).visibility = View.GONE
                        (holder.binding.g as ImageView).alpha = 1f
                    } else {
                        (holder.binding.f as ImageView).visibility = View.VISIBLE
                        (holder.binding.g as ImageView).alpha = 0.5f
                    }
                } else {
                    val sharedPref2 = mContext.getSharedPreferences(
                        mContext.packageName, Context.MODE_PRIVATE
                    )
                    val editor = sharedPref2.edit()

                    val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    val date = Date()
                    editor.putString("CurrentDate", formatter.format(date))
                    // commit writes the new date synchronously; the emptied list below is written
                    // with apply, which returns before the write is done.
                    editor.commit()

                    val sharedPref21 = mContext.getSharedPreferences(
                        mContext.packageName, Context.MODE_PRIVATE
                    )
                    val editor1 = sharedPref21.edit()
                    // Gson writes an empty list as "[]", so every reward wallpaper starts the new
                    // day locked.
                    val backgroundAdsList = listOf<String>()
                    var backgroundAdsString = Gson().toJson(backgroundAdsList)
                    editor1.putString("LockScreenOSBgAdsPosition", backgroundAdsString)
                    editor1.apply()

                    (holder.binding.f as ImageView).visibility = View.VISIBLE
                    (holder.binding.g as ImageView).alpha = 0.5f
                }
            } else {
                (holder.binding.f as ImageView).visibility = View.GONE
                (holder.binding.g as ImageView).alpha = 1f
            }

            // The listener gets the wallpaper index, not the adapter position, along with the
            // wallpaper and mode 1. It is reset on each bind, so a recycled row always carries its
            // current wallpaper.
            holder.itemView.setOnClickListener(WallpaperClickListener(holder, this, wallpaperIndex, wallpaper, 1))
        }
    }
}
