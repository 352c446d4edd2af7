/*
 * A Runnable that performs one wallpaper image fetch and then shuts down the executor it was
 * given. kind 0 fetches the first wallpaper entry's background under backgroundFile's name, and
 * any other kind fetches its front image under frontFile's name, both into rootPath.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import java.util.concurrent.ExecutorService

class WallpaperDownloadTask(private val activity: LockScreenOSActivity, private val executor: ExecutorService, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                try {
                    // Any exception is printed and swallowed. This includes a NullPointerException
                    // from the !! chain, such as a null response or file, and an
                    // IndexOutOfBoundsException from an empty wallpaper list.
                    LockScreenOSActivity.fetchWallpaperBackground(activity, activity.response!!.lockScreenOSWallpaper!![0].background!!, activity.rootPath.absolutePath, activity.backgroundFile!!.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The executor is shut down whether or not the fetch succeeded. After that it
                    // accepts no new tasks, though tasks already submitted still run.
                    executor.shutdown()
                }
            }
            else -> {
                try {
                    LockScreenOSActivity.fetchWallpaperFront(activity, activity.response!!.lockScreenOSWallpaper!![0].frontImage!!, activity.rootPath.absolutePath, activity.frontFile!!.name)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    executor.shutdown()
                }
            }
        }
    }
}
