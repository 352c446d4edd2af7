package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os

import com.google.gson.annotations.SerializedName as b_2

data class LockScreenOSWallpaper(
    @b_2("id")
    var id: String? = null,
    @b_2("preview")
    var preview: String? = null,
    @b_2("background")
    var background: String? = null,
    @b_2("FrontImage")
    var frontImage: String? = null,
    @b_2("ClockTextColor")
    var clockTextColor: String? = null,
    @b_2("FontStyle")
    var fontStyle: String? = null,
    @b_2("transX")
    var transX: String? = null,
    @b_2("transY")
    var transY: String? = null,
    @b_2("lockscreen_reward")
    var lockscreenReward: Boolean
)
