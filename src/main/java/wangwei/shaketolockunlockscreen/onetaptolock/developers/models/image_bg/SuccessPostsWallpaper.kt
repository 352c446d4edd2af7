/*
 * One wallpaper entry in ImageBackground's list: JsonName binds the snake_case JSON keys, and only
 * the reward flag has a default, false.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg

import com.google.gson.annotations.SerializedName as JsonName

data class SuccessPostsWallpaper(
    @JsonName("id")
    var id:String,
    @JsonName("wallpaper_background")
    var wallpaperBackground:String,
    @JsonName("wallpaper_reward")
    var wallpaperReward:Boolean = false
)
