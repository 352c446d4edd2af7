package app.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.core.view.WindowCompat
import java.util.Locale
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

// The app's screen helpers: the status bar set up in each screen's onCreate, and the system settings the screens check.
object ScreenHelper {

    /** The phone maker, upper case, e.g. XIAOMI. */
    @JvmStatic
    fun brand(): String = Build.BRAND.uppercase(Locale.ROOT)

    // Dark status-bar icons on light screens, light icons on the splash.
    @JvmStatic
    fun setLightStatusBar(activity: Activity, lightStatusBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    /** Opens the system screen that lets the app draw over other apps. */
    @JvmStatic
    fun openOverlaySettings(activity: Activity, anchorView: View) {
        activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
    }

    /** Whether MIUI allows the app-op [code] (e.g. 10020, show on the lock screen) for this app. */
    @JvmStatic
    fun isAppOpAllowed(context: Context, code: Int): Boolean = try {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val check = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.java, Int::class.java, String::class.java)
        check.invoke(ops, code, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        false
    }

    /** Whether the user has turned the app's lock-screen accessibility service on. */
    @JvmStatic
    fun isAccessibilityServiceOn(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        val service = ComponentName(context, LockScreenOSAccessibilityService::class.java)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }
}
