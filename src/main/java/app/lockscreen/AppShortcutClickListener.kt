/*
 * Handles a tap on one of two lock-screen shortcuts, chosen by kind. Kind 0 reads the saved
 * "LockScreenOSAppOne" choice and falls back to the default dialer. Any other kind reads
 * "LockScreenOSAppTwo" and falls back to the default camera-capture app. If the saved value is the
 * text "Flashlight", the accessibility service toggles the torch. Otherwise the service opens the
 * resulting package name. Both choices are read from the SharedPreferences file named after the
 * app's own package.
 */
package app.lockscreen

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService

/**
 * The kind is fixed at construction: 0 selects the first shortcut and every other value selects
 * the second.
 */
class AppShortcutClickListener(
    @JvmField val service: LockScreenOSAccessibilityService,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        var defaultPackage: String? = null
        val service = this.service
        when (kind) {
            0 -> {
                val applicationContext: Context = service.applicationContext
                val sharedPreferences: SharedPreferences =
                    applicationContext.getSharedPreferences(applicationContext.packageName, 0)
                sharedPreferences.edit()
                val intent = Intent("android.intent.action.DIAL")
                // This resolves the activity that would handle a plain dial intent. Its package,
                // or null when nothing resolves, is used only as the default when no choice was
                // saved.
                val resolveInfo: ResolveInfo? = applicationContext.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                val packageName: String? = resolveInfo?.activityInfo?.packageName
                // "Flashlight" is a marker value in place of a package name. For example, a saved
                // "Flashlight" toggles the light, while a saved package name or the dialer
                // fallback goes on to openApp.
                if (sharedPreferences.getString("LockScreenOSAppOne", packageName).toString() == "Flashlight") {
                    val applicationContext2: Context = service.applicationContext
                    // The torch is toggled only when canUseFlashlight allows it for the
                    // application context; otherwise the tap has no effect.
                    if (LockScreenOSAccessibilityService.canUseFlashlight(applicationContext2)) {
                        service.toggleFlashlight()
                    }
                } else {
                    val applicationContext2: Context = service.applicationContext
                    val sharedPreferences2: SharedPreferences =
                        applicationContext2.getSharedPreferences(applicationContext2.packageName, 0)
                    sharedPreferences2.edit()
                    val intent2 = Intent("android.intent.action.DIAL")
                    // The dial intent is resolved again here to get the fallback package, stepping
                    // null-safely down to activityInfo.
                    val resolveInfo2: ResolveInfo? = applicationContext2.packageManager.resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resolveInfo2 != null) {
                        val activityInfo2: ActivityInfo? = resolveInfo2.activityInfo
                        if (activityInfo2 != null) {
                            defaultPackage = activityInfo2.packageName
                        }
                    }
                    // openApp receives the saved package or, if none was saved, the dialer's
                    // package. If neither exists, toString turns the null into the text "null".
                    service.openApp(sharedPreferences2.getString("LockScreenOSAppOne", defaultPackage).toString())
                }
            }
            else -> {
                val applicationContext: Context = service.applicationContext
                val sharedPreferences: SharedPreferences =
                    applicationContext.getSharedPreferences(applicationContext.packageName, 0)
                sharedPreferences.edit()
                // The second shortcut falls back to whichever app handles an image-capture intent.
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                val resolveInfo: ResolveInfo? = applicationContext.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                val packageName: String? = resolveInfo?.activityInfo?.packageName
                // This is the same "Flashlight" marker check as the first shortcut, applied to the
                // second preference key.
                if (sharedPreferences.getString("LockScreenOSAppTwo", packageName).toString() == "Flashlight") {
                    val applicationContext2: Context = service.applicationContext
                    if (LockScreenOSAccessibilityService.canUseFlashlight(applicationContext2)) {
                        service.toggleFlashlight()
                    }
                } else {
                    val applicationContext2: Context = service.applicationContext
                    val sharedPreferences2: SharedPreferences =
                        applicationContext2.getSharedPreferences(applicationContext2.packageName, 0)
                    sharedPreferences2.edit()
                    val intent2 = Intent("android.media.action.IMAGE_CAPTURE")
                    val resolveInfo2: ResolveInfo? = applicationContext2.packageManager.resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resolveInfo2 != null) {
                        val activityInfo2: ActivityInfo? = resolveInfo2.activityInfo
                        if (activityInfo2 != null) {
                            defaultPackage = activityInfo2.packageName
                        }
                    }
                    // openApp receives the saved package, or else the camera app's package, with
                    // the same "null" text when both are absent.
                    service.openApp(sharedPreferences2.getString("LockScreenOSAppTwo", defaultPackage).toString())
                }
            }
        }
    }
}
