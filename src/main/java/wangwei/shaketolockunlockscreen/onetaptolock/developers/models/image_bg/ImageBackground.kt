/*
 * Gson model for a JSON object: JsonName (Gson's SerializedName) maps each key to a property, and
 * keys absent from the JSON leave the nullable fields at null.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg

import com.google.gson.annotations.SerializedName as JsonName

data class ImageBackground(
    @JsonName("shaketolockunlockapp")
    var shakeToLockUnlockApp: String? = null,
    @JsonName("successpostswallpaper")
    var successPostsWallpapers: List<SuccessPostsWallpaper>? = null,
)
