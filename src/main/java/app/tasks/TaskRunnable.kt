/*
 * Background job for the gallery editor: it saves the shared wallpaper bitmap as the front image
 * and the shared output URI as the background, then reports back through a handler. It shuts down
 * the executor it was given when done, so each executor serves only one run.
 */
package app.tasks

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import java.util.concurrent.ExecutorService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.GalleryLockScreenRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity

/** Runs one of several deferred actions, selected by [kind]. */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val executor = extra as ExecutorService
                val activity = target as GalleryLockScreenOSEditActivity
                val handler = payload as Handler
                // A null static bitmap or URI throws at the !! and lands in the catch, so the
                // handler gets GalleryLockScreenRunnable kind 1 instead of kind 0.
                try {
                    val bitmap: Bitmap = LockScreenOSActivity.wallpaperBitmap!!
                    activity.saveFrontImage(bitmap)
                    val uri: Uri = LockScreenOSActivity.outputUri!!
                    activity.saveBackgroundImage(uri)
                    handler.post(GalleryLockScreenRunnable(activity, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.post(GalleryLockScreenRunnable(activity, 1))
                } finally {
                    executor.shutdown()
                }
            }
        }
    }
}
