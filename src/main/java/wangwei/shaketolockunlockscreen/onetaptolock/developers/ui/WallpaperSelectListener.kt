/*
 * Handles clicks on the two background lists of ChangeWallpaperActivity. Kind 0 treats the data as
 * SuccessPostsWallpaper and any other kind treats it as SuccessPostsGradient; apart from that,
 * both branches follow the same flow. Each accepted click is debounced through
 * activity.lastTimestamp and stores the clicked item and its index on the activity. Premium items
 * need a network connection and go to showWallpaperDialog with 1 or 2, and WallpaperSourcePicker
 * later reads the stored item and index. Free items are saved at once unless they are already in
 * the database.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.SuccessPostsGradient
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Click handler for the background lists: kind 0 handles wallpaper items,
 * any other kind handles gradient items.
 */
class WallpaperSelectListener(
    private val activity: ChangeWallpaperActivity,
    private val kind: Int
) : (Int, Boolean, Any) -> Unit
{
    override fun invoke(index: Int, isPrime: Boolean, data: Any)
    {
        when (kind)
        {
            0 ->
            {
                // The cast comes before the debounce, so data of the wrong type throws even on a
                // click that would be ignored.
                val wallpaper = data as SuccessPostsWallpaper
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastTimestamp >= 1000L)
                {
                    // The timestamp is shared with SelectedWallpaperDeleter through the activity.
                    activity.lastTimestamp = SystemClock.elapsedRealtime()
                    // Both values are stored before branching because WallpaperSourcePicker choice
                    // 1 reads wallpaperBackground with !! and appends selectedIndex to
                    // BgWallpaperAdsPosition.
                    activity.wallpaperBackground = wallpaper
                    activity.selectedIndex = index

                    if (isPrime)
                    {
                        // When offline, only a snackbar is shown; the stored item and index stay
                        // set but nothing else happens.
                        if (ChangeWallpaperActivity.isNetworkAvailable(activity))
                        {
                            activity.showWallpaperDialog(1)
                        }
                        else
                        {
                            Snackbar.make(
                                activity.mBinding.rvWallpaper as RecyclerView,
                                ContextCompat.getString(activity, R.string.txt_check_internet_connection),
                                Snackbar.LENGTH_SHORT
                            ).apply {
                                setBackgroundTint(activity.getColor(R.color.colorThemeWhite))
                                setTextColor(activity.getColor(R.color.red))
                            }.show()
                        }
                    }
                    else
                    {
                        // The key is the text after the last '/', so ".../bg/blue.jpg" gives
                        // "blue.jpg"; with no slash the whole string is used. An item that is
                        // already selected is not saved again.
                        if (!activity.mWallpaperDatabaseHelper.isWallpaperSelected(wallpaper.wallpaperBackground.substringAfterLast('/')))
                            activity.saveWallpaper(wallpaper.wallpaperBackground.substringAfterLast('/'), wallpaper.wallpaperBackground)
                    }
                }
            }

            else ->
            {
                val gradient = data as SuccessPostsGradient
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - activity.lastTimestamp >= 1000L)
                {
                    activity.lastTimestamp = SystemClock.elapsedRealtime()
                    // Set first because WallpaperSourcePicker choice 2 reads gradientBackground
                    // with !! and records this index under BgGradientAdsPosition.
                    activity.gradientBackground = gradient
                    activity.selectedIndex = index

                    if (isPrime)
                    {
                        // Same offline handling as the wallpaper branch.
                        if (ChangeWallpaperActivity.isNetworkAvailable(activity))
                        {
                            activity.showWallpaperDialog(2)
                        }
                        else
                        {
                            Snackbar.make(
                                activity.mBinding.rvWallpaper as RecyclerView,
                                ContextCompat.getString(activity, R.string.txt_check_internet_connection),
                                Snackbar.LENGTH_SHORT
                            ).apply {
                                setBackgroundTint(activity.getColor(R.color.colorThemeWhite))
                                setTextColor(activity.getColor(R.color.red))
                            }.show()
                        }
                    }
                    else
                    {
                        // Uses the same key as the wallpaper branch, the last path segment, so a
                        // gradient that is already selected is skipped.
                        if (!activity.mWallpaperDatabaseHelper.isWallpaperSelected(gradient.gradientBackground.substringAfterLast('/')))
                            activity.saveWallpaper(gradient.gradientBackground.substringAfterLast('/'), gradient.gradientBackground)
                    }
                }
            }
        }
    }
}
