/*
 * Gson wrapper for a response whose single key holds a nullable list of LockScreenOSWallpaper
 * entries.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os

import com.google.gson.annotations.SerializedName as JsonName

data class LockScreenOSResponse(
    @JsonName("LockScreenOSWallpaper")
    val lockScreenOSWallpaper: List<LockScreenOSWallpaper>? = null
)
