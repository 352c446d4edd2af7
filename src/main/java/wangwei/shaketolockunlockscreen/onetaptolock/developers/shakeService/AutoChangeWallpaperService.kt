package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.service.wallpaper.WallpaperService
import app.lockscreen.WallpaperEngine

/** Live wallpaper that shows the selected wallpapers in turn, each for the chosen interval (WallpaperEngine, TaskRunnable kind 2). */
class AutoChangeWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngine(this)
}
