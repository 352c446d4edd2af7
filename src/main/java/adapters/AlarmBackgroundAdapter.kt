/*
 * Shows alarm background images in a RecyclerView, with a native ad row after every fourth
 * background, and decides for each row whether a reward background is locked for the day. Item
 * positions are mapped in two ways, both by dividing by adInterval + 1: ad rows map to an index
 * into nativeAds and background rows map to an index into alarms. Binding a reward background
 * reads, and on a new day resets, two shared-preference entries: a stored date and a JSON list of
 * unlocked indexes. Taps on a background go to AlarmAndBackgroundClickListener along with the
 * row's list index.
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
import app.emoji.AlarmBackgroundItemBinding
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.SuccessPostsAlarm
import wangwei.shaketolockunlockscreen.onetaptolock.developers.pref.AlarmBgAdsPositionType
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.BackgroundSetHandler as AlarmBackgroundClickCallback

/**
 * selectedBackground is compared with the file-name part of each background path to mark the
 * current choice, and nativeAds may hold fewer ads than there are ad rows.
 */
class AlarmBackgroundAdapter(
    val mContext: Activity, val selectedBackground: String, val alarms: List<SuccessPostsAlarm>,
    val nativeAds: ArrayList<NativeAd>,
    val listener: AlarmBackgroundClickCallback
) : Adapter<ViewHolder>() {
    /**
     * View type returned for background rows; ad rows use 0.
     */
    val viewType = 1
    /**
     * Each group of adInterval + 1 positions ends in one ad row, and a value of 0 or less turns ad
     * rows off wherever it is checked.
     */
    val adInterval = 4 // 4 alarms then ad


    override fun getItemCount(): Int {
        // One ad is added per full group of backgrounds, so 10 backgrounds give 10 + 10 / 4 = 12
        // rows, and a trailing partial group gets no ad.
        return if (adInterval <= 0) alarms.size else alarms.size + (alarms.size / adInterval)
    }

    override fun getItemViewType(position: Int): Int {
        // Position p is an ad when p + 1 is a multiple of 5, so positions 4, 9 and 14 are ads and
        // every other position is a background.
        return if (adInterval > 0 && ((position + 1) % (adInterval + 1) == 0)) 0 // Ad view type
        else viewType // Alarm view type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Ad rows get a NativeAdHolder, and every other view type is built as a background row
        // below.
        if (viewType == 0) {
            return NativeAdHolder(
                com.google.common.reflect.x_2.y(LayoutInflater.from(mContext), parent)
            )
        }

        // The row is inflated without attaching it, because RecyclerView adds the row to the
        // parent itself.
        val view = LayoutInflater.from(mContext).inflate(2131558508, parent, false)
        // Tracks the child that is looked up, so a missing one can be reported
        var missingId = 2131362227
        val firstImage = view.findViewById<View>(2131362227) as ImageView?
        if (firstImage != null) {
            missingId = 2131362249
            val secondImage = view.findViewById<View>(2131362249) as ImageView?
            if (secondImage != null) {
                missingId = 2131362262
                val thirdImage = view.findViewById<View>(2131362262) as ImageView?
                if (thirdImage != null) {
                    // The root is cast to CardView, so the layout's root must be one, and the
                    // three images are passed in the order they were looked up.
                    val binding = AlarmBackgroundItemBinding(view as CardView, firstImage, secondImage, thirdImage)
                    return AlarmBackgroundHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }


    override fun onBindViewHolder(holder: ViewHolder, currentPosition: Int) {
        // A branch runs only when both the recomputed type and the holder's class match it.
        val viewType = getItemViewType(currentPosition)

        if (viewType == 0 && holder is NativeAdHolder) {

            // Picks the ad for this row, so position 9 gives 9 / 5 = 1, the second ad; each ad row
            // uses its own ad, and no ad is repeated.
            val adHeaderIndex = currentPosition / (adInterval + 1)

            // When there are fewer ads than ad rows, this row is not bound and keeps whatever the
            // holder already shows.
            if (adHeaderIndex < nativeAds.size) {
                // A new ad view is inflated on every bind, and the container is cleared first so a
                // recycled row never holds two of them.
                val unifiedNativeAdView = mContext.layoutInflater.inflate(R.layout.view_native_ad_alarm_background, null) as NativeAdView

                (holder.binding.f as LinearLayout).removeAllViews()
                (holder.binding.f as LinearLayout).addView(unifiedNativeAdView)

                // Set the Native Ad View with the Native Ad
                val unifiedNativeAd: NativeAd = nativeAds[adHeaderIndex]

                // Assigning the asset views tells NativeAdView which children hold which part of
                // the ad, and findViewById returns null for an id the layout lacks.
                unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline)
                unifiedNativeAdView.starRatingView = unifiedNativeAdView.findViewById(R.id.ad_stars)
                unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.ad_body)
                unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.ad_call_to_action)
                unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(2131361866)

                (unifiedNativeAdView.headlineView as? TextView)?.text = unifiedNativeAd.headline
                (unifiedNativeAdView.iconView as? ImageView)?.setImageDrawable(
                    unifiedNativeAd.icon?.drawable as Drawable?
                )
                (unifiedNativeAdView.callToActionView as? Button)?.text = unifiedNativeAd.callToAction

                // A missing body keeps its space reserved with INVISIBLE, while a missing rating
                // collapses its view with GONE; because bodyView is dereferenced with !!, the
                // layout must contain the body view.
                if (unifiedNativeAd.body == null) {
                    unifiedNativeAdView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    unifiedNativeAdView.bodyView!!.visibility = View.VISIBLE
                    (unifiedNativeAdView.bodyView as TextView?)!!.text = unifiedNativeAd.body
                }

                // The rating is written only when the view really is a RatingBar, and the double
                // value is converted to a float.
                if (unifiedNativeAd.starRating != null) {
                    val starRatingBar = unifiedNativeAdView.starRatingView as? RatingBar
                    if (starRatingBar != null) starRatingBar.rating =
                        unifiedNativeAd.starRating!!.toFloat()
                    unifiedNativeAdView.starRatingView?.visibility = View.VISIBLE
                } else {
                    unifiedNativeAdView.starRatingView?.visibility = View.GONE
                }

                // Called last, after every asset view has been assigned and filled.
                unifiedNativeAdView.setNativeAd(unifiedNativeAd)
               // The shimmer is stopped and hidden only once an ad has been bound to the row.
               val shimmer = holder.binding.g as ShimmerFrameLayout
                shimmer.stopShimmer()
                shimmer.visibility = View.GONE
            }
        } else if (holder is AlarmBackgroundHolder) {

            // Calculate the adjusted index to fetch the correct alarm from the list
            val index =
                if (adInterval > 0) currentPosition - (currentPosition / (adInterval + 1))
                else currentPosition


            // Ad rows before this position are subtracted, so position 7 gives 7 - 7 / 5 = 6;
            // positions that map past the end of the list are left unbound.
            if (index >= alarms.size) {
                return
            }

            val alarm = alarms[index]

            // Loading with the application context ties the image request to the app rather than
            // to this activity's lifecycle.
            Glide.with(mContext.applicationContext)
                .load(alarm.alarmBackground)
                .into(holder.binding.backgroundView as ImageView)

            val lockView = holder.binding.lockView as ImageView
            val backgroundView = holder.binding.backgroundView as ImageView
            val selectedView = holder.binding.selectedView as ImageView

            // A reward background is locked unless its list index was unlocked earlier on the same
            // day, and every other background is shown unlocked.
            if (alarm.alarmReward) {
                // The preferences file is named after the package, and every read and write in
                // this method uses that same file.
                val sharedPref =
                    mContext.getSharedPreferences(
                        mContext.packageName, Context.MODE_PRIVATE
                    )
                val editor = sharedPref.edit()
                // An absent date reads as an empty string, which never equals a formatted date, so
                // the first run always takes the new-day branch.
                val lastDate = sharedPref.getString("CurrentDate", "").toString()
                // Because formatted day strings are compared, unlocks expire when the local
                // calendar day changes, not after a fixed number of hours.
                val currentDate = SimpleDateFormat(
                    "dd/MM/yyyy", Locale.getDefault()
                ).format(Date())

                if (lastDate == currentDate) {
                    val sharedPref1 =
                        mContext.getSharedPreferences(
                            mContext.packageName,
                            Context.MODE_PRIVATE
                        )
                    val prefsEditor = sharedPref1.edit()
                    // This entry is a JSON array of list indexes stored as strings, and a missing
                    // entry counts as an empty list; stored text that parses to null makes the !!
                    // throw.
                    val selectedItemsString = sharedPref1.getString("AlarmBgAdsPosition", null)
                    val selectedItems = selectedItemsString?.let {
                        val type = AlarmBgAdsPositionType().type
                        Gson()
                            .fromJson<List<String>>(it, type)!!
                    } ?: emptyList()


                    // Matching is by position in alarms, so if the list order changes, different
                    // backgrounds count as unlocked.
                    if (selectedItems.contains(index.toString())) {
                        lockView.visibility = View.GONE
                        backgroundView.alpha = 1.0f
                        // Only the part after the last '/' is compared, so a path ending in
                        // /bg3.png matches a selectedBackground of bg3.png.
                        if (selectedBackground == alarm.alarmBackground.substringAfterLast('/')) {
                            selectedView.visibility = View.VISIBLE
                        } else {
                            selectedView.visibility = View.GONE
                        }
                    } else {
                        selectedView.visibility = View.GONE
                        lockView.visibility = View.VISIBLE
                        backgroundView.alpha = 0.5f
                    }

                } else {
                    val sharedPref1 =
                        mContext.getSharedPreferences(
                            mContext.packageName, Context.MODE_PRIVATE
                        )
                    val editor1 = sharedPref1.edit()
                    val sdf = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.getDefault()
                    )
                    val currentDate = sdf.format(Date())
                    // commit writes the new date synchronously, before the unlocked list is
                    // cleared.
                    editor1.putString("CurrentDate", currentDate)
                    editor1.commit()


                    val sharedPref =
                        mContext.getSharedPreferences(
                            mContext.packageName, Context.MODE_PRIVATE
                        )
                    val prefsEditor = sharedPref.edit()
                    // On a new day the unlocked list is reset to an empty JSON array, so every
                    // reward background locks again.
                    val initialSelectedItems = emptyList<String>()
                    val selectedItemsString =
                        Gson().toJson(initialSelectedItems)
                    prefsEditor.putString("AlarmBgAdsPosition", selectedItemsString)
                    prefsEditor.apply()

                    // The locked look shows the lock, hides the selection mark and dims the image
                    // to half opacity.
                    selectedView.visibility = View.GONE
                    lockView.visibility = View.VISIBLE
                    backgroundView.alpha = 0.5f

                }
            } else {
                // A non-reward background gets the same look as an unlocked reward background.
                lockView.visibility = View.GONE
                backgroundView.alpha = 1.0f
                if (selectedBackground == alarm.alarmBackground.substringAfterLast('/')) {
                    selectedView.visibility = View.VISIBLE
                } else {
                    selectedView.visibility = View.GONE
                }
            }


            // The listener receives the list index rather than the adapter position, together with
            // the holder and the alarm, and it is attached to locked and unlocked rows alike.
            backgroundView.setOnClickListener(
                AlarmAndBackgroundClickListener(
                    holder, this, index, alarm, AlarmAndBackgroundClickListener.TYPE_BG
                )
            )
        }
    }
}
