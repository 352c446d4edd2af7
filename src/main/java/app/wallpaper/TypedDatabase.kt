/*
 * Wraps one of two unrelated SQLite files behind a single helper class, chosen by the type given
 * at construction. Type 0 creates and reads custom-notification rows with a blob poster. Any other
 * type creates and queries selected-wallpaper rows. Each method reaches only one table, so it must
 * be called on an instance whose type created that table, otherwise the query meets a missing
 * table. Both files are at version 1, and an upgrade drops the table and rebuilds it empty.
 */
package app.wallpaper

import app.sorting.SelectableComparator as WallpaperComparator
import app.media.WallpaperItem
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

// type 0 opens the custom notification database, any other value the wallpaper database
class TypedDatabase(context: Context, private val type: Int) : SQLiteOpenHelper(
    /* context = */ context,
    /* name = */ when (type) {
        0 -> "CustomNotification"
        else -> "Wallpaper"
    },
    /* factory = */ null,
    /* version = */ 1
) {

    // Creates only the table that belongs to this instance's type, so each database file holds
    // exactly one table.
    override fun onCreate(db: SQLiteDatabase) {
        when (type) {
            0 -> {
                db.execSQL(
                    """
                    CREATE TABLE CustomNotificationData (
                        id INTEGER PRIMARY KEY AUTOINCREMENT,
                        MainTitle TEXT,
                        SubTitle1 TEXT,
                        SubTitle2 TEXT,
                        BgPoster BLOB
                    )
                """.trimIndent()
                )
            }
            else -> {
                val CREATE_TABLE_WALLPAPER = """
                CREATE TABLE SelectedWallpaper (
                    Id INTEGER PRIMARY KEY AUTOINCREMENT,
                    WlName TEXT,              
                    WlPath TEXT,              
                    WlPosition INTEGER)
                """.trimIndent()
                db.execSQL(CREATE_TABLE_WALLPAPER)
            }
        }
    }

    // An upgrade keeps no data: it drops the table and recreates it through onCreate.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        when (type) {
            0 -> {
                db.execSQL("DROP TABLE IF EXISTS CustomNotificationData")
                onCreate(db)
            }
            else -> {
                db.execSQL("DROP TABLE IF EXISTS SelectedWallpaper")
                onCreate(db)
            }
        }
    }


    fun loadCustomNotifications(): ArrayList<CustomNotification> {
        val db = this.readableDatabase
        val cursor: Cursor = db.rawQuery(" SELECT * FROM CustomNotificationData", null)
        val notifications = ArrayList<CustomNotification>()

        // moveToFirst is false for an empty table, which skips the loop and returns an empty list.
        // The do-while reads the first row before advancing, so no row is skipped.
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val mainTitle = cursor.getString(cursor.getColumnIndex("MainTitle"))
                val subTitle1 = cursor.getString(cursor.getColumnIndex("SubTitle1"))
                val subTitle2 = cursor.getString(cursor.getColumnIndex("SubTitle2"))
                // The type is declared non-null ByteArray, so a row whose BgPoster is NULL makes
                // this read throw.
                val bgPosterBlob: ByteArray = cursor.getBlob(cursor.getColumnIndex("BgPoster"))

                val notification = CustomNotification()
                notification.mainTitle = mainTitle
                notification.subTitle1 = subTitle1
                notification.subTitle2 = subTitle2
                notification.bgPoster = bgPosterBlob

                notifications.add(notification)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return notifications
    }

    // Reads every selected wallpaper, then orders the list with the comparator in mode 0 before
    // returning it.
    fun loadSelectedWallpapers(): ArrayList<WallpaperItem> {
        val db = this.readableDatabase
        val cursor: Cursor = db.rawQuery(" SELECT * FROM SelectedWallpaper", null)
        val wallpapers = ArrayList<WallpaperItem>()

        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("Id"))
                // Name and path are declared non-null, so a row whose WlName or WlPath is NULL
                // makes the load throw.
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
        // The sort is skipped for zero or one items, because there is nothing to order.
        if (wallpapers.size > 1) wallpapers.sortWith(WallpaperComparator(0))
        return wallpapers
    }

    // Reports whether at least one row has exactly this name. The name is bound as a parameter
    // instead of being spliced into the SQL. Duplicate rows still give true, and an empty result
    // gives false.
    fun isWallpaperSelected(wlName: String?): Boolean {
        val db = this.readableDatabase
        val selection = "WlName = ?"
        val cursor: Cursor = db.rawQuery(
            "SELECT COUNT(*) FROM SelectedWallpaper WHERE $selection",
            arrayOf(wlName)
        )

        val exists = if (cursor.moveToFirst()) cursor.getInt(0) > 0 else false
        cursor.close()

        return exists
    }
}
