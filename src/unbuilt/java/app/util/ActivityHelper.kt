/*
 * Reads and writes a view's alpha through AlphaCompat and falls back to the View property. The
 * first NoSuchMethodError clears the shared useAlphaApi flag, so from then on both methods skip
 * the compat call.
 */
package app.util

import android.view.View
import app.compat.AlphaCompat

object ActivityHelper {

    @JvmField
    var useAlphaApi = true
    fun getAlpha(view: View): Float {
        if (useAlphaApi) {
            try {
                return AlphaCompat.getAlpha(view)
            } catch (e: NoSuchMethodError) {
                useAlphaApi = false
            }
        }
        return view.alpha
    }

    fun setAlpha(view: View, alpha: Float) {
        if (useAlphaApi) {
            try {
                AlphaCompat.setAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useAlphaApi = false
            }
        }
        view.alpha = alpha
    }
}
