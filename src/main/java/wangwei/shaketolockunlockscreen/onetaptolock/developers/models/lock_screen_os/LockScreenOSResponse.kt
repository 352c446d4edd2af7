package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os

import com.google.gson.annotations.SerializedName as b_2

data class LockScreenOSResponse(
    @b_2("LockScreenOSWallpaper")
    val lockScreenOSWallpaper: List<LockScreenOSWallpaper>? = null
)
