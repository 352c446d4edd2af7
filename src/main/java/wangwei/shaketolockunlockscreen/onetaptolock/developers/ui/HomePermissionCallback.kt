/*
 * Reacts to the outcome of an XXPermissions request from HomeActivity, and the constructor's mode
 * picks the feature: 0 handles the one-tap lock shortcut, and any other value handles the shake
 * service. On denial with "do not ask again", both modes send the user to the permission settings
 * screen through XXPermissions; the shake mode first resets its text and animation. On grant, mode
 * 0 either requests a pinned launcher shortcut to LockScreenActivity or reports that it is already
 * pinned. The shake mode starts WaveToLockUnlockService once battery optimization is ignored, and
 * otherwise asks HomeActivity to request that exemption. All UI changes go through the activity's
 * mBinding views.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.google.android.material.snackbar.Snackbar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService

class HomePermissionCallback(
    val activity: HomeActivity,
    val mode: Int
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Only 0 is special-cased, so every non-zero mode takes the shake-service path.
        when (mode) {
            0 -> {
                super.onDenied(
                    permissions,
                    doNotAskAgain
                )
                // A plain denial only calls the default handler, and the settings screen opens
                // only when the system will no longer show the dialog.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }

            else -> {
                super.onDenied(permissions, doNotAskAgain)
                if (doNotAskAgain) {
                    // The status text and battery-optimise animation are reset before leaving the
                    // app for settings.
                    activity.mBinding.shakeStatusText.text = activity.getString(R.string.tap_get_started)
                    activity.mBinding.shakeAnimation.setAnimation(R.raw.shake_battery_optimise)
                    activity.mBinding.shakeAnimation.playAnimation()
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        when (mode) {
            0 -> {
                // A shortcut is requested only when none is pinned; otherwise the success
                // animation and an "already pinned" Snackbar are shown.
                if (!HomeActivity.isLockShortcutPinned(activity)) {
                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                        val intent = Intent()
                        val intents = arrayOf(intent)
                        intent.action = Intent.ACTION_MAIN
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        // NEW_TASK lets the launcher start LockScreenActivity outside any existing
                        // task, and CLEAR_TOP drops activities above an existing instance of it.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.setClassName(activity.packageName, LockScreenActivity::class.java.name)
                        val icon = IconCompat.createWithResource(
                            activity.resources,
                            activity.packageName,
                            R.drawable.ic_launcher_foreground
                        )
                        // The fixed id makes each request refer to the same shortcut rather than
                        // adding new ones.
                        val shortcut = ShortcutInfoCompat.Builder(activity, "lock_screen_shortcut")
                            .setShortLabel("One Tap Lock").setLongLabel("One Tap Lock").setIcon(icon).setIntents(intents).build()
                        // The callback IntentSender is null, so this class gets no signal when the
                        // user accepts the pin dialog.
                        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
                    } else {
                        Snackbar.make(
                            activity.mBinding.lockAnimation,
                            ContextCompat.getString(activity, R.string.your_device_does_not_support_this_feature),
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            setActionTextColor(activity.getColor(R.color.white))
                            setBackgroundTint(activity.getColor(R.color.green))
                            show()
                        }
                    }
                } else {
                    activity.mBinding.lockAnimation.setAnimation(R.raw.shake_success)
                    activity.mBinding.lockAnimation.playAnimation()
                    activity.mBinding.lockStatusText.text = activity.getString(R.string.done)
                    Snackbar.make(
                        activity.mBinding.lockAnimation,
                        ContextCompat.getString(activity, R.string.already_pinned),
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        setActionTextColor(activity.getColor(R.color.white))
                        setBackgroundTint(activity.getColor(R.color.green))
                        show()
                    }
                }
            }

            else -> {
                // The service starts only after the exemption is in place; otherwise
                // requestIgnoreBatteryOptimization is called and nothing else changes.
                if (activity.isBatteryOptimizationIgnored()) {
                    // The shake animation view is disabled here, and this class never re-enables
                    // it itself.
                    activity.mBinding.shakeAnimation.isEnabled = false
                    // SDK 34 and up uses startService, SDK 26 to 33 uses startForegroundService,
                    // and anything below 26 uses startService again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        activity.startService(
                            Intent(
                                activity, WaveToLockUnlockService::class.java
                            )
                        )
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(
                                activity,
                                Intent(
                                    activity, WaveToLockUnlockService::class.java
                                )
                            )
                        } else {
                            activity.startService(
                                Intent(
                                    activity, WaveToLockUnlockService::class.java
                                )
                            )
                        }
                    }
                    activity.mBinding.shakeAnimation.setAnimation(R.raw.shake_success)
                    activity.mBinding.shakeAnimation.playAnimation()
                    activity.mBinding.shakeStatusText.text = activity.getString(R.string.done)
                    // EnableButtonRunnable, given the activity and 3, runs on the main thread 2000
                    // ms after the success animation starts.
                    Handler(Looper.getMainLooper()).postDelayed(
                        EnableButtonRunnable(activity, 3), 2000L
                    )
                } else {
                    activity.requestIgnoreBatteryOptimization()
                }
            }
        }
    }
}
