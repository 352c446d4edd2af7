/*
 * Turns layout suppression on or off for a ViewGroup. From Android Q it calls LayoutCompat
 * directly, while older versions try the call and catch a NoSuchMethodError.
 */
package app.util

import android.view.ViewGroup
import app.compat.LayoutCompat

object AdHelper {

    @JvmStatic
    fun setLayoutSuppressed(layout: ViewGroup, suppressed: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            LayoutCompat.suppressLayout(layout, suppressed)
        } else if (useCompat) {
            try {
                LayoutCompat.suppressLayout(layout, suppressed)
            } catch (e: NoSuchMethodError) {
                useCompat = false
            }
        }
    }
}
