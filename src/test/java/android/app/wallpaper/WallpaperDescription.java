// Test-only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the
// SDK 35 android-all jar lacks, so WallpaperManager cannot load without it under the tests.
package android.app.wallpaper;

public final class WallpaperDescription {
}
