package app.lockscreen

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.dropdown.DropdownView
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
            else -> {
                val dropdown = target as DropdownView
                if (event.action == 1) {
                    val elapsed = System.currentTimeMillis() - dropdown.lastTouchTime
                    if (elapsed < 0 || elapsed > 300) {
                        dropdown.recentlyTouched = false
                    }
                    dropdown.toggle()
                    dropdown.recentlyTouched = true
                    dropdown.lastTouchTime = System.currentTimeMillis()
                }
                false
            }
        }
    }
}
