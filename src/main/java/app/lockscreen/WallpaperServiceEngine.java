package app.lockscreen;

import android.service.wallpaper.WallpaperService;

/** WallpaperService.Engine bound to its service, for engines written in Kotlin, which cannot name an inner class's outer instance. */
public abstract class WallpaperServiceEngine extends WallpaperService.Engine {
    protected WallpaperServiceEngine(WallpaperService service) {
        service.super();
    }
}
