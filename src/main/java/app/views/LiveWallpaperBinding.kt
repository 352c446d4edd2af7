package app.views

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout live_wallpaper, what the live wallpaper engines draw: one picture filling its container. */
class LiveWallpaperBinding(val container: View, val image: ImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LiveWallpaperBinding {
            val container = inflater.inflate(R.layout.live_wallpaper, null, false)
            return LiveWallpaperBinding(container, container.findViewById(R.id.wallpaper_image))
        }
    }
}
