/*
 * Gesture listener for the accessibility service's lock screen that treats a long, fast upward
 * fling as a dismiss. It slides the root view up by its own height while fading it out over 500
 * ms, then runs OverlayHideRunnable with kind 1.
 */
package app.lockscreen

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs
import app.lockscreen.OverlayHideRunnable as AnimationEndAction
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

class SwipeGestureListener(
    val service: LockScreenOSAccessibilityService,
) : GestureDetector.SimpleOnGestureListener() {

    val minDistance = 100
    val minVelocity = 100

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Without a start event no distance can be measured, so the fling is ignored.
        e1 ?: return false
        val deltaY = e2.y - e1.y
        // A fling must pass both thresholds, so a 150 px upward move at 800 px/s is handled but a
        // 90 px move is not.
        return if (abs(deltaY) > minDistance && abs(velocityY) > minVelocity) {
            if (deltaY < 0) {
                // An upward fling slides the lock screen out of view; the fling counts as handled even if the animation fails
                try {
                    service.binding.root.animate()
                        .translationY(-service.binding.root.height.toFloat())
                        .alpha(0f)
                        .setDuration(500)
                        .withEndAction(
                            AnimationEndAction(service, 1)
                        )
                        .start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
