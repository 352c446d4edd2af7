package app.media

/** A row of the SelectedWallpaper table: the picture's file name, row id, place in the order (WlPosition) and path. */
class WallpaperItem(val name: String, val id: Int, var sortKey: Int, val path: String)
