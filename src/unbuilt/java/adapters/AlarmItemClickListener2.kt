package adapters
// Waiting lines of adapters/AlarmItemClickListener2.kt (in the build): the TYPE_WALLPAPER branch (Lock Screen OS list).

import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper

            TYPE_WALLPAPER -> {
                (this.holder as WallpaperRefreshTask).onWallpaperClick.invoke(this.index, ((this.objectRef as WallpaperHolder).binding.lockView as ImageView).visibility == View.VISIBLE, this.modelRef as LockScreenOSWallpaper)
            }

