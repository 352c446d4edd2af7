package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os

import S4.b_2

data class LockScreenOSResponse(
    @b_2("LockScreenOSWallpaper")
    val lockScreenOSWallpaper: List<LockScreenOSWallpaper>? = null
)
