/*
 * Live-wallpaper engine that shows the service's chosen wallpapers as images in an inflated
 * layout. onCreate loads the selected wallpapers into the service, inflates the binding once and
 * registers the service's receiver for the ChangeWallpaper action. onSurfaceCreated posts
 * drawRunnable to the main looper, and onDestroy removes it. The picture shown comes from
 * service.wallpapers at service.currentIndex, so both must be set before showCurrentImage runs.
 */
package app.lockscreen

import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.LayoutInflater
import android.view.SurfaceHolder
import compat.ChannelCompat
import app.views.LiveWallpaperBinding
import app.task.TaskRunnable
import app.wallpaper.TypedDatabase
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService

public class ShakeWallpaperEngine(
    val service: MyWallpaperService,
) : WallpaperServiceEngine(service) {

    /**
     * Last size reported by onSurfaceChanged; both stay 0 until the first change.
     */
    var surfaceWidth = 0
    var surfaceHeight = 0

    lateinit var binding: LiveWallpaperBinding

    val handler: Handler = Handler(Looper.getMainLooper())
    val drawRunnable: Runnable = TaskRunnable(this, 3)

    /**
     * Needs onCreate to have run first, because binding is lateinit, and needs currentIndex to be
     * inside wallpapers; an empty list or an out-of-range index throws.
     */
    fun showCurrentImage() {
        val currentBinding = binding
        val currentWallpaper =
            service.wallpapers[service.currentIndex].path
        currentBinding.image.setImageURI(
            Uri.parse(currentWallpaper)
        )
    }

    override fun onCreate(surfaceHolder: SurfaceHolder) {
        super.onCreate(surfaceHolder)
        val applicationContext = service.applicationContext
        service.wallpapers =
            TypedDatabase(
                applicationContext,
                1
            ).loadSelectedWallpapers()
        if (!::binding.isInitialized) {
            binding = LiveWallpaperBinding.inflate(LayoutInflater.from(service.applicationContext))
        }
        val backgroundReceiver = service.receiver
        // Android 14 (API 34) requires context-registered receivers to state whether they are
        // exported, so newer devices go through ChannelCompat instead of the plain two-argument
        // call.
        if (Build.VERSION.SDK_INT >= 34) {
            ChannelCompat.registerReceiver(
                service,
                backgroundReceiver,
                IntentFilter("ChangeWallpaper"),
            )
        } else {
            service.registerReceiver(
                backgroundReceiver,
                IntentFilter("ChangeWallpaper"),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(drawRunnable)
    }

    override fun onSurfaceChanged(
        surfaceHolder: SurfaceHolder?,
        format: Int,
        width: Int,
        height: Int,
    ) {
        super.onSurfaceChanged(surfaceHolder, format, width, height)
        surfaceWidth = width
        surfaceHeight = height
    }

    override fun onSurfaceCreated(surfaceHolder: SurfaceHolder?) {
        super.onSurfaceCreated(surfaceHolder)
        handler.post(drawRunnable)
    }
}
