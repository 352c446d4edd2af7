package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.service.wallpaper.WallpaperService
import app.emoji.DispatchingReceiver
import app.lockscreen.ShakeWallpaperEngine
import app.media.WallpaperItem

/**
 * Live wallpaper that shows one of the selected wallpapers and moves to the next on each
 * "ChangeWallpaper" broadcast of ShakeToChangeWallpaperService (ShakeWallpaperEngine, TaskRunnable
 * kind 3, DispatchingReceiver kind 2).
 */
class MyWallpaperService : WallpaperService() {
    var wallpapers = ArrayList<WallpaperItem>()
    var currentIndex = 0
    val receiver = DispatchingReceiver(this, 2)

    override fun onCreateEngine(): Engine = ShakeWallpaperEngine(this)

    override fun onDestroy() {
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // no engine was created, so nothing registered it
        }
        super.onDestroy()
    }
}
