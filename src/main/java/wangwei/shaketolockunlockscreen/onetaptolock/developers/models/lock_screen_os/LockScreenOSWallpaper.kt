/*
 * Gson model for one lock screen entry: JsonName binds the mixed-case JSON keys, and every field
 * except lockscreenReward is a nullable String that defaults to null. transX and transY are kept
 * as strings, so any numeric use needs parsing first.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os

import com.google.gson.annotations.SerializedName as JsonName

data class LockScreenOSWallpaper(
    @JsonName("id")
    var id: String? = null,
    @JsonName("preview")
    var preview: String? = null,
    @JsonName("background")
    var background: String? = null,
    @JsonName("FrontImage")
    var frontImage: String? = null,
    @JsonName("ClockTextColor")
    var clockTextColor: String? = null,
    @JsonName("FontStyle")
    var fontStyle: String? = null,
    @JsonName("transX")
    var transX: String? = null,
    @JsonName("transY")
    var transY: String? = null,
    @JsonName("lockscreen_reward")
    var lockscreenReward: Boolean
)
