package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.content.Intent
import app.task.TaskRunnable

/**
 * Foreground service (notification 101) that sends "ChangeWallpaper" on each shake, so that the
 * MyWallpaperService live wallpaper shows the next selected wallpaper.
 */
class ShakeToChangeWallpaperService : ShakeService() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TaskRunnable(this, 5).run()
        return START_STICKY
    }

    override fun onShake() {
        sendBroadcast(Intent("ChangeWallpaper").setPackage(packageName))
    }
}
