/*
 * Takes the service's overlay layout off the window manager and then brings up
 * ScreenLockOnActivity. Kind 0 starts that activity only when the keyguard is not secure, while
 * any other kind starts it unconditionally. Nothing happens when the overlay root has no parent,
 * that is, when it is not attached. Exceptions are printed rather than thrown.
 */
package app.lockscreen

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.ScreenLockOnActivity

class OverlayHideRunnable(
    @JvmField val service: LockScreenOSAccessibilityService,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        val service = this.service
        when (kind) {
            0 -> {
                try {
                    // The parent check skips everything for a detached overlay, including the
                    // activity start, so removeView is only tried on an attached view.
                    if ((service.mBinding.root as ConstraintLayout).parent != null) {
                        (service.mBinding.root as ConstraintLayout).visibility = View.INVISIBLE
                        // The view is hidden first, so it disappears even when windowManager is
                        // null and the view stays attached.
                        val windowManager: ViewManager? = service.windowManager
                        if (windowManager != null) {
                            windowManager.removeView(service.mBinding.root as ConstraintLayout)
                        }
                        val applicationContext: Context = service.applicationContext
                        val systemService = applicationContext.getSystemService(Context.KEYGUARD_SERVICE)
                        // Only start the lock activity when no secure keyguard is set up
                        if (!(systemService as KeyguardManager).isKeyguardSecure) {
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // service context. CLEAR_TOP brings an existing instance forward by
                            // clearing any activities above it, and NO_ANIMATION suppresses the
                            // transition.
                            val intent = Intent(service, ScreenLockOnActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            service.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    // This branch matches kind 0 except that the keyguard is not consulted.
                    if ((service.mBinding.root as ConstraintLayout).parent != null) {
                        (service.mBinding.root as ConstraintLayout).visibility = View.INVISIBLE
                        val windowManager: ViewManager? = service.windowManager
                        if (windowManager != null) {
                            windowManager.removeView(service.mBinding.root as ConstraintLayout)
                        }
                        // The lock activity starts even when a secure keyguard is set.
                        val intent = Intent(service, ScreenLockOnActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        service.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
