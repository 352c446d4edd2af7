package storage

import android.content.Context
import org.json.JSONArray

/** Reads the lock vibration pattern that the Settings picker saves (a JSON array of 4 ms values). */
class VibrationPatternReader(val context: Context) {

    /** The saved pattern, or null while none is chosen. */
    fun getVibrationPattern(): LongArray? {
        val saved = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getString("ScreenLockVibratePattern", null) ?: return null
        val array = JSONArray(saved)
        return LongArray(array.length()) { array.getLong(it) }
    }
}
