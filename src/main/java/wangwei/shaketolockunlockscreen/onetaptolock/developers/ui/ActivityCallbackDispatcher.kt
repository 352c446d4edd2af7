/*
 * Routes several framework callbacks to a few screens, picking the screen by the mode given at
 * construction and casting the untyped target to it. Activity results store a chosen app's package
 * in the left or right shortcut slot of a lock screen editor and show a matching icon. Download
 * progress updates a percent label in an open progress dialog. A loaded native ad is bound into an
 * inflated ad layout placed in the language screen, and a success result is handed to a function
 * held as the target. Each mode must be paired with a target of the matching type, since a
 * mismatch fails at the cast.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnSuccessListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import androidx.core.content.ContextCompat
import com.downloader.OnProgressListener
import com.downloader.Progress
/**
 * target is typed Any so one class can serve every interface; mode alone decides what it is cast
 * to, except in onNativeAdLoaded, which ignores mode and always expects a SelectLanguageActivity.
 */
class ActivityCallbackDispatcher(val target: Any, val mode: Int) :
    ActivityResultCallback<ActivityResult>,
    OnSuccessListener<Any?>,
    OnProgressListener,
    NativeAd.OnNativeAdLoadedListener {

    override fun onActivityResult(result: ActivityResult) {
        // Mode 2 targets the gallery editor and every other mode targets the online editor; both
        // branches run the same steps against their own editor type.
        when (mode) {
            2 -> {
                val activity = target as GalleryLockScreenOSEditActivity
                // Cancelled or failed results leave both slots untouched; on RESULT_OK the result
                // must carry an Intent, which the !! asserts.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    // A missing extra becomes the text "null" through toString(), which matches no
                    // special case below and so reaches the else branch.
                    val appPackageName = data.getStringExtra("appPackageName").toString()
                    val isAppOne = data.getBooleanExtra("isSelectAppOne", false)

                    // isSelectAppOne true fills the left slot, while false or an absent extra
                    // fills the right one.
                    if (isAppOne) {
                        activity.leftAppPackage = appPackageName
                        // Camera, dialer and the literal "Flashlight" get bundled drawables; any
                        // other package gets its icon from getAppIcon, and a null result leaves
                        // the view with no image.
                        when {
                            appPackageName == GalleryLockScreenOSEditActivity.getCameraPackageName(activity) -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_camera
                            )

                            appPackageName == GalleryLockScreenOSEditActivity.getDialerPackageName(activity) -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_call
                            )

                            appPackageName == "Flashlight" -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                // leftAppPackage was set just above, so this looks up the same
                                // package as appPackageName.
                                val icon: Drawable? = GalleryLockScreenOSEditActivity.getAppIcon(
                                    activity, activity.leftAppPackage
                                )
                                activity.binding.leftAppIcon.setImageDrawable(icon)
                            }
                        }
                    } else {
                        activity.rightAppPackage = appPackageName
                        when {
                            appPackageName == GalleryLockScreenOSEditActivity.getCameraPackageName(activity) -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_camera
                            )

                            appPackageName == GalleryLockScreenOSEditActivity.getDialerPackageName(activity) -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_call
                            )

                            appPackageName == "Flashlight" -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? = GalleryLockScreenOSEditActivity.getAppIcon(
                                    activity, activity.rightAppPackage
                                )
                                activity.binding.rightAppIcon.setImageDrawable(icon)
                            }
                        }
                    }
                }
            }

            else -> {
                val activity = target as OnlineLockScreenOSEditActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    val appPackageName = data.getStringExtra("appPackageName").toString()
                    val isAppOne = data.getBooleanExtra("isSelectAppOne", false)

                    if (isAppOne) {
                        activity.leftAppPackage = appPackageName
                        when {
                            // The online editor checks the dialer before the camera; the order
                            // matters only if both lookups return the same package.
                            appPackageName == OnlineLockScreenOSEditActivity.getDialerPackageName(
                                activity
                            ) -> activity.binding.leftAppIcon.setImageResource(R.drawable.ic_call)

                            appPackageName == OnlineLockScreenOSEditActivity.getCameraPackageName(
                                activity
                            ) -> activity.binding.leftAppIcon.setImageResource(R.drawable.ic_camera)

                            appPackageName == "Flashlight" -> activity.binding.leftAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? =
                                    OnlineLockScreenOSEditActivity.getAppIcon(
                                        activity, activity.leftAppPackage
                                    )
                                activity.binding.leftAppIcon.setImageDrawable(icon)
                            }
                        }
                    } else {
                        activity.rightAppPackage = appPackageName
                        when {
                            appPackageName == OnlineLockScreenOSEditActivity.getDialerPackageName(
                                activity
                            ) -> activity.binding.rightAppIcon.setImageResource(R.drawable.ic_call)

                            appPackageName == OnlineLockScreenOSEditActivity.getCameraPackageName(
                                activity
                            ) -> activity.binding.rightAppIcon.setImageResource(R.drawable.ic_camera)

                            appPackageName == "Flashlight" -> activity.binding.rightAppIcon.setImageResource(
                                R.drawable.ic_flash
                            )

                            else -> {
                                val icon: Drawable? =
                                    OnlineLockScreenOSEditActivity.getAppIcon(
                                        activity, activity.rightAppPackage
                                    )
                                activity.binding.rightAppIcon.setImageDrawable(icon)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * target must be a one-argument function; its parameter and return types are not checked at
     * run time because of generic erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Mode 3 and every other mode make the same call, so the result always reaches the target
        // function.
        when (mode) {
            3 -> {
                val callback = target as (Any?) -> Unit
                callback(result)
            }

            else -> {
                val callback = target as (Any?) -> Unit
                callback(result)
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val activity = target as SelectLanguageActivity

        // An ad that arrives while the screen is going away is destroyed at once instead of being
        // shown, so nothing is attached to a dying activity.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }

        // The previous ad is destroyed before the new one replaces it, so the activity holds one
        // ad at a time.
        if (activity.nativeAd != null) {
            activity.nativeAd!!.destroy()
        }
        activity.nativeAd = nativeAd
        // Inflated without a parent; it is attached to adContainer only at the end, once fully
        // bound.
        val adView =
            activity.layoutInflater.inflate(R.layout.admob_ad_native, null) as NativeAdView

        // Each asset view is registered on the ad view here, and setNativeAd is called further
        // down after they are filled.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.storeView = adView.findViewById(R.id.ad_store)

        (adView.headlineView as TextView).text = nativeAd.headline
        adView.mediaView!!.setMediaContent(nativeAd.mediaContent)

        // A missing optional asset hides its view: INVISIBLE keeps its space in the layout, while
        // the icon uses GONE so its space collapses.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        adView.setNativeAd(nativeAd)

        val mediaContent = nativeAd.mediaContent
        val vc = mediaContent!!.videoController
        // Video callbacks are attached only when the media holds video.
        if (vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = AdVideoCallbacks(1)
        }

        // Clearing the container first keeps a single ad view in it when ads load more than once.
        activity.binding.adContainer.removeAllViews()
        activity.binding.adContainer.addView(adView)
    }

    override fun onProgress(progress: Progress) {
        // Mode 0 updates the alarm background screen and any other mode the wallpaper screen, both
        // with the same formula.
        when (mode) {
            0 -> {
                val activity = target as AlarmBackgroundActivity

                // Multiplying before dividing keeps integer precision: 1023 of 2048 bytes gives
                // 102300 / 2048 = 49 after truncation, whereas dividing first would give 0.
                val currentProgress = (progress.currentBytes * 100 / progress.totalBytes)
                // The label changes only while the dialog exists and is showing, so progress
                // arriving after it closes is dropped.
                if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
                    activity.mDialogProgressBinding.progressText.text =
                        "${ContextCompat.getString(activity, R.string.installing)} (${currentProgress}%)"
                }
            }
            else -> {
                val activity = target as ChangeWallpaperActivity

                val currentProgress = (progress.currentBytes * 100 / progress.totalBytes)
                if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
                    activity.mDialogProgressBinding.progressText.text =
                        "${ContextCompat.getString(activity, R.string.installing)} (${currentProgress}%)"
                }
            }
        }
    }
}
