package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg

import com.google.gson.annotations.SerializedName as b_2

data class ImageBackground(
    @b_2("shaketolockunlockapp")
    var shakeToLockUnlockApp: String? = null,
    @b_2("successpostswallpaper")
    var successPostsWallpapers: List<SuccessPostsWallpaper>? = null,
)
