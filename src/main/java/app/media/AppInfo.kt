/*
 * Holds one app's display details: optional icon, name and optional package name.
 */
package app.media

import android.graphics.drawable.Drawable

class AppInfo(
    val icon: Drawable?,
    val appName: String,
    val packageName: String?
)
