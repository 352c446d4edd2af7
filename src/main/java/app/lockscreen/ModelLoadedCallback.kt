/*
 * Glide listener that takes the pixel height of a loaded bitmap and uses it to place a clock label
 * on one of three screens. Kind 0 is the accessibility service's lock screen, 1 is the gallery
 * editor and any other value is the online editor. The context must be of the class its kind
 * expects, or the cast throws. In both editors the height also sets the seek bar range, and a
 * delayed runnable is posted to the main thread.
 */
package app.lockscreen

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.DelayedActionRunnable

class ModelLoadedCallback(
    val context: ContextWrapper?, val kind: Int
) : RequestListener<Bitmap> {

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onBitmapLoaded(resource, model, dataSource)
        // Returning false lets Glide still deliver the bitmap to its target as usual.
        return false
    }

    /**
     * Failures are left to Glide's normal handling, and no clock placement happens.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) = false

    fun onBitmapLoaded(
        resource: Any?, model: Any, dataSource: DataSource
    ) {
        when (kind) {
            0 -> {
                val h = (resource as Bitmap).height
                with(context as LockScreenOSAccessibilityService) {
                    val currentBinding = binding
                    val sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // The stored clock position is relative to a 1280 px tall image
                    currentBinding.clockText.y = h * sharedPreferences.getFloat("ClockTextYPosition", 200f) / 1280
                }
            }

            1 -> {
                val h = (resource as Bitmap).height
                with(context as GalleryLockScreenOSEditActivity) {
                    transY = h
                    binding.seekBar.apply {
                        // The seek bar ranges over half the image height, so a 1920 px image gives
                        // a maximum of 960.
                        max = (h / 2)
                    }
                    // Here transY holds the image height and is scaled by the saved position over
                    // 1280, so a height of 2560 and a position of 200 put the clock at 400.
                    binding.clockText.y = (transY * clockTextYPosition / 1280)
                    binding.seekBar.progress = clockTextYPosition.toInt()
                    Handler(Looper.getMainLooper()).postDelayed(
                        GalleryLockScreenRunnable(this, 2), 1000
                    )
                }
            }

            else -> {
                val h = (resource as Bitmap).height
                with(context as OnlineLockScreenOSEditActivity) {
                    imageHeight = h
                    binding.seekBar.apply {
                        max = (h / 2)
                    }
                    // In this screen transY is the saved position and imageHeight is the height,
                    // the reverse of the gallery branch.
                    binding.clockText.y = (imageHeight * transY / 1280).toFloat()
                    binding.seekBar.progress = transY.toInt()
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedActionRunnable(this, 0), 2000
                    )
                }
            }
        }
    }
}
