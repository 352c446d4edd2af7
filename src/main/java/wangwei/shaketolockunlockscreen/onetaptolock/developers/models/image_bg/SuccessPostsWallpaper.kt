package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg

import com.google.gson.annotations.SerializedName as b_2

data class SuccessPostsWallpaper(
    @b_2("id")
    var id:String,
    @b_2("wallpaper_background")
    var wallpaperBackground:String,
    @b_2("wallpaper_reward")
    var wallpaperReward:Boolean = false
)
