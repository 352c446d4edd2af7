package app.wallpaper

import app.comparator.WallpaperComparator
import app.media.WallpaperItem
import android.database.Cursor

class TypedDatabase {

    fun loadSelectedWallpapers(): ArrayList<WallpaperItem> {
        val db = this.readableDatabase
        val cursor: Cursor = db.rawQuery(" SELECT * FROM SelectedWallpaper", null)
        val wallpapers = ArrayList<WallpaperItem>()

        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("Id"))
                val name: String = cursor.getString(cursor.getColumnIndex("WlName"))
                val path: String = cursor.getString(cursor.getColumnIndex("WlPath"))
                val position = cursor.getInt(cursor.getColumnIndex("WlPosition"))

                val wallpaper = WallpaperItem(
                    name,
                    id,
                    position,
                    path,
                )
                wallpapers.add(wallpaper)
            } while (cursor.moveToNext())
        }
        cursor.close()
        if (wallpapers.size > 1) wallpapers.sortWith(WallpaperComparator(0))
        return wallpapers
    }
}
