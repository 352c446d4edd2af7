/*
 * Handles the result of HomeActivity's permission request for the shake-to-open card. A denial
 * changes the card only when the system will no longer ask; the card is then shown as stopped and
 * the app's permission page is opened. A grant disables the card's animation view while the
 * service starts, and EnableButtonRunnable 2 re-enables it later.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService

/**
 * The answer to Home's notification request for the shake-to-open card: a grant starts
 * ShakeToOpenAppService and shows the card as running; the card stays disabled for 2000 ms.
 */
class ShakeOpenAppPermissionCallback(val activity: HomeActivity) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        // A plain denial leaves the card as it was, so the user can be asked again on the next
        // tap.
        if (doNotAskAgain) {
            activity.showServiceState(false, activity.mBinding.shakeOpenAppStatusText, activity.mBinding.shakeOpenAppAnimation)
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // A disabled view receives no clicks, so taps made before the runnable fires are ignored.
        activity.mBinding.shakeOpenAppAnimation.isEnabled = false
        ContextCompat.startForegroundService(activity, Intent(activity, ShakeToOpenAppService::class.java))
        activity.showServiceState(true, activity.mBinding.shakeOpenAppStatusText, activity.mBinding.shakeOpenAppAnimation)
        Handler(Looper.getMainLooper()).postDelayed(EnableButtonRunnable(activity, 2), 2000L)
    }
}
