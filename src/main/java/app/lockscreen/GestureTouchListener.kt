/*
 * Forwards every touch on the view to the accessibility service's gesture detector and reports it
 * consumed when kind is 0. For any other kind it returns false, so the touch is not consumed.
 */
package app.lockscreen

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

class GestureTouchListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val target = this.target
        return when (kind) {
            0 -> {
                val service = target as LockScreenOSAccessibilityService
                val gestureDetector: GestureDetector = service.gestureDetector
                gestureDetector.onTouchEvent(event)
                true
            }
            else -> false
        }
    }
}
