/*
 * When the service connects, it builds the overlay binding and full-screen window params. It also
 * builds a gesture detector on a swipe listener, a touch listener on the overlay root, and a
 * receiver registered for screen-on. The fields stay public, with binding and viewManager as
 * read-only aliases, and the helper objects are built with this service. openApp and
 * toggleFlashlight act for the overlay's shortcuts. The companion functions check for a flash and
 * load shortcut icons.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import app.emoji.DispatchingReceiver
import app.lockscreen.GestureTouchListener
import app.lockscreen.OverlayHideRunnable
import app.lockscreen.SwipeGestureListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding.LockScreenOsOverlayBinding

/**
 * The Lock Screen OS overlay. Once the user turns the service on, DispatchingReceiver kind 1 hears
 * each screen-on and, over a locked keyguard with the switch on, adds the saved theme as an
 * accessibility overlay; a swipe up (SwipeGestureListener) hides it again.
 */
class LockScreenOSAccessibilityService : AccessibilityService() {
    /**
     * mBinding, layoutParams and gestureDetector are lateinit and are set only in
     * onServiceConnected. Reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: LockScreenOsOverlayBinding
    val binding get() = mBinding
    /**
     * windowManager stays null until the service connects; viewManager returns this same value.
     */
    var windowManager: WindowManager? = null
    val viewManager get() = windowManager
    lateinit var layoutParams: WindowManager.LayoutParams
    lateinit var gestureDetector: GestureDetector
    private var receiver: DispatchingReceiver? = null
    /**
     * Starts false and flips on each toggleFlashlight call that finds a flash camera. It records
     * the state this service last asked for.
     */
    private var torchOn = false

    public override fun onServiceConnected() {
        super.onServiceConnected()
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        mBinding = LockScreenOsOverlayBinding.inflate(LayoutInflater.from(this))
        // The window covers the whole screen as an accessibility overlay, a type that an
        // accessibility service may add by itself. FLAG_LAYOUT_IN_SCREEN lets it lay out over the
        // full screen area. TRANSLUCENT lets transparent parts of the theme show what is behind.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT
        )
        // A GestureDetector only sees the MotionEvents passed to its onTouchEvent, and the touch
        // listener on the root is the place that has them.
        gestureDetector = GestureDetector(this, SwipeGestureListener(this))
        mBinding.root.setOnTouchListener(GestureTouchListener(this, 0))
        receiver = DispatchingReceiver(this, 1)
        // Screen-on can only be received by a receiver registered at runtime. The reference is
        // kept so that onDestroy can unregister it.
        ContextCompat.registerReceiver(this, receiver, IntentFilter(Intent.ACTION_SCREEN_ON), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Accessibility events are ignored. The service is used for its overlay window and its
     * broadcast receiver.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    override fun onDestroy() {
        // receiver is null when onServiceConnected never ran, and then there is nothing to
        // unregister.
        receiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /** A shortcut on the overlay: the overlay goes, the keyguard is dismissed and the app opens. */
    fun openApp(packageName: String) {
        // The hide runnable runs at once on this thread, before the launch intent is built.
        OverlayHideRunnable(this, 1).run()
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher activity. In that case nothing starts, but the overlay is already hidden.
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    fun toggleFlashlight() {
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        // Uses the first camera that reports a flash. Without one, the method returns before
        // torchOn changes.
        val cameraId = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: return
        torchOn = !torchOn
        cameraManager.setTorchMode(cameraId, torchOn)
    }

    companion object {
        /**
         * Checks only that the device declares a camera flash. It does not check whether a camera
         * is free.
         */
        @JvmStatic
        fun canUseFlashlight(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        @JvmStatic
        fun getAppIcon(context: Context, packageName: String): Drawable? = try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
