/*
 * A Runnable for ChangeWallpaperActivity whose two public constructors choose the mode by argument
 * order: (choice, activity) builds kind 1 and (activity, choice) builds kind 0. Kind 0 stores the
 * choice in pendingCount and calls showRewardedAd, first dismissing the current dialog when a
 * rewarded ad is loaded. Kind 1 carries out the choice. Choices 1 and 2 append selectedIndex to a
 * JSON list in preferences and save the stored wallpaper or gradient; 3 and 4 open the gallery or
 * camera for a result. It depends on wallpaperBackground, gradientBackground and selectedIndex,
 * which WallpaperSelectListener sets earlier.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Kind 0 starts the rewarded ad for a choice; kind 1 carries out the choice:
 * 1 wallpaper, 2 gradient, 3 gallery, 4 camera.
 */
class WallpaperSourcePicker private constructor(
    private val kind: Int,
    private val choice: Int,
    private val activity: ChangeWallpaperActivity
) : Runnable
{
    // Only the argument order tells the constructors apart; swapping the arguments switches
    // between showing the ad and acting at once.
    constructor(choice: Int, activity: ChangeWallpaperActivity) : this(1, choice, activity)

    constructor(activity: ChangeWallpaperActivity, choice: Int) : this(0, choice, activity)

    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                if (activity.rewardedAd != null)
                {
                    ShakeApplication.currentDialog!!.dismiss()
                }
                // The choice is recorded before showRewardedAd is called, whether or not an ad was
                // loaded.
                activity.pendingCount = choice
                activity.showRewardedAd(choice)
            }

            else ->
            {
                when (choice)
                {
                    1 ->
                    {
                        val sharedPref = activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
                        val editor = sharedPref.edit()
                        // The list is kept as a JSON array string; a missing key gives an empty
                        // list. For example, ["2","5"] with selectedIndex 7 becomes ["2","5","7"].
                        // Duplicates are not filtered, so the same index can be added twice.
                        val ads = sharedPref.getString("BgWallpaperAdsPosition", null)
                        val positions: List<String> = if (ads != null)
                        {
                            val type = object : TypeToken<List<String>>() {}.type
                            Gson().fromJson(ads, type)
                        }
                        else
                        {
                            emptyList()
                        }
                        val arrayList = positions.toMutableList()
                        arrayList.add(activity.selectedIndex.toString())
                        val sharedPreference = activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
                        val editor2 = sharedPreference.edit()
                        // apply writes asynchronously; the in-memory value is visible to later
                        // reads right away.
                        editor2.putString("BgWallpaperAdsPosition", Gson().toJson(arrayList)).apply()
                        // The key is the last path segment, as in WallpaperSelectListener; !!
                        // throws if no wallpaper was stored first.
                        activity.saveWallpaper(activity.wallpaperBackground!!.wallpaperBackground.substringAfterLast('/'), activity.wallpaperBackground!!.wallpaperBackground)
                    }

                    2 ->
                    {
                        val sharedPref = activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
                        val editor = sharedPref.edit()
                        // Same steps as choice 1, but with the BgGradientAdsPosition key and the
                        // stored gradient.
                        val ads = sharedPref.getString("BgGradientAdsPosition", null)
                        val positions: List<String> = if (ads != null)
                        {
                            val type = object : TypeToken<List<String>>() {}.type
                            Gson().fromJson(ads, type)
                        }
                        else
                        {
                            emptyList()
                        }
                        val arrayList = positions.toMutableList()
                        arrayList.add(activity.selectedIndex.toString())
                        val sharedPreference = activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
                        val editor2 = sharedPreference.edit()
                        editor2.putString("BgGradientAdsPosition", Gson().toJson(arrayList)).apply()
                        activity.saveWallpaper(activity.gradientBackground!!.gradientBackground.substringAfterLast('/'), activity.gradientBackground!!.gradientBackground)
                    }

                    3 ->
                    {
                        // A pick intent limited to images, wrapped in a chooser; the result
                        // returns to the activity's onActivityResult with request code 101.
                        val galleryIntent = Intent()
                        galleryIntent.type = "image/*"
                        galleryIntent.action = Intent.ACTION_PICK
                        activity.startActivityForResult(
                            Intent.createChooser(
                                galleryIntent,
                                "Select Picture"
                            ), 101
                        )
                    }

                    4 ->
                    {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // resolveActivity returns null when no app can take pictures; in that case
                        // nothing happens.
                        if (takePictureIntent.resolveActivity(activity.packageManager) != null)
                        {
                            val photoUri: Uri?
                            var photoFile: File? = null
                            try
                            {
                                // On IOException the trace is printed and photoFile stays null, so
                                // the camera is not started.
                                photoFile = activity.createTempImageFile()
                            }
                            catch (ex: IOException)
                            {
                                ex.printStackTrace()
                            }
                            if (photoFile != null)
                            {
                                // The authority is the package name plus ".provider", and it must
                                // match a FileProvider declared in the manifest. The camera writes
                                // the full image to this URI, and the result comes back with
                                // request code 100.
                                photoUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", photoFile)
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                activity.startActivityForResult(takePictureIntent, 100)
                            }
                        }
                    }
                }
            }
        }
    }
}
