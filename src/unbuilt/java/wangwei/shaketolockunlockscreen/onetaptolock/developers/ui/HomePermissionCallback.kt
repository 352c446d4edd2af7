package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import apicompat.ChannelCompat
import apicompat.ForegroundCompat
import apicompat.ShortcutApi
import apicompat.ShortcutApi33
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import messagebar.MessageBar
import shortcuts.ShortcutSupport
import app.task.ResourceStrings
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService

class HomePermissionCallback(
    val activity: HomeActivity,
    val mode: Int
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        when (mode) {
            0 -> {
                super.onDenied(
                    permissions,
                    doNotAskAgain
                )
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }

            else -> {
                super.onDenied(permissions, doNotAskAgain)
                if (doNotAskAgain) {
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
                if (!HomeActivity.isLockShortcutPinned(activity)) {
                    if (ShortcutSupport.isPinSupported(activity)) {
                        val intent = Intent()
                        val intents = arrayOf(intent)
                        intent.action = Intent.ACTION_MAIN
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.setClassName(activity.packageName, LockScreenActivity::class.java.name)
                        val icon = IconCompat.createWithResource(
                            activity.resources,
                            activity.packageName,
                            R.drawable.ic_launcher_foreground
                        )
                        if (TextUtils.isEmpty("One Tap Lock")) {
                            throw IllegalArgumentException("Shortcut must have a non-empty label")
                        }
                        if (intents.isEmpty()) {
                            throw IllegalArgumentException("Shortcut must have an intent")
                        }
                        val applicationContext = activity.applicationContext
                        if (Build.VERSION.SDK_INT >= 26) {
                            val shortcutManager = applicationContext.getSystemService(ShortcutManager::class.java)
                            ShortcutApi.prepareBuilder()
                            val builder = ShortcutApi.createBuilder(
                                activity,
                                "lock_screen_shortcut"
                            ).setShortLabel("One Tap Lock").setIntents(intents)
                            ShortcutApi.setIcon(
                                builder,
                                icon.toIcon(activity)
                            )
                            if (!TextUtils.isEmpty("One Tap Lock")) {
                                ShortcutApi.setLongLabel(
                                    builder,
                                    "One Tap Lock"
                                )
                            }
                            if (!TextUtils.isEmpty(null)) {
                                ShortcutApi.setDisabledMessage(
                                    builder
                                )
                            }
                            ShortcutApi.setCategories(
                                builder
                            )
                            if (Build.VERSION.SDK_INT >= 29) {
                                ForegroundCompat.setLongLived(
                                    builder
                                )
                            } else {
                                val extras = PersistableBundle()
                                extras.putBoolean(
                                    "extraLongLived",
                                    false
                                )
                                ShortcutApi.setExtras(
                                    builder,
                                    extras
                                )
                            }
                            if (Build.VERSION.SDK_INT >= 33) {
                                ShortcutApi33.setExcludedFromSurfaces(
                                    builder
                                )
                            }
                            val shortcut = builder.build()
                            ChannelCompat.requestPinShortcut(
                                shortcutManager, shortcut
                            )
                        } else if (ShortcutSupport.isPinSupported(applicationContext)) {
                            // Older launchers pin shortcuts through a broadcast
                            val shortcutIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                            shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intents[intents.size - 1])
                                .putExtra("android.intent.extra.shortcut.NAME", "One Tap Lock")
                            // A named resource icon may carry a stale id, so look it up again by name
                            if (icon.mType == 2) {
                                val resource = icon.mObj1
                                if (resource != null) {
                                    val resourceString = resource as String
                                    if (resourceString.contains(":")) {
                                        val typeAndName = resourceString.split(":")[1]
                                        val resourceType = typeAndName.split("/")[0]
                                        val resourceName = typeAndName.split("/")[1]
                                        val resourcePackage = resourceString.split(":")[0]
                                        if ("0_resource_name_obfuscated" == resourceName) {
                                            Log.i(
                                                "IconCompat",
                                                "Found obfuscated resource, not trying to update resource id for it"
                                            )
                                        } else {
                                            val iconPackage = icon.resPackage
                                            val resources: Resources?
                                            if ("android" == iconPackage) {
                                                resources = Resources.getSystem()
                                            } else {
                                                val packageManager = activity.packageManager
                                                resources = try {
                                                    val applicationInfo =
                                                        packageManager.getApplicationInfo(iconPackage!!, 8192)
                                                    if (applicationInfo != null) {
                                                        packageManager.getResourcesForApplication(applicationInfo)
                                                    } else {
                                                        null
                                                    }
                                                } catch (e: PackageManager.NameNotFoundException) {
                                                    Log.e("IconCompat", "Unable to find pkg=$iconPackage for icon", e)
                                                    null
                                                }
                                            }
                                            val identifier =
                                                resources!!.getIdentifier(resourceName, resourceType, resourcePackage)
                                            if (icon.mInt1 != identifier) {
                                                Log.i("IconCompat", "Id has changed for $iconPackage $resourceString")
                                                icon.mInt1 = identifier
                                            }
                                        }
                                    }
                                }
                            }
                            val type = icon.mType
                            if (type != 1) {
                                if (type == 2) {
                                    try {
                                        shortcutIntent.putExtra(
                                            "android.intent.extra.shortcut.ICON_RESOURCE",
                                            Intent.ShortcutIconResource.fromContext(
                                                activity.createPackageContext(icon.resPackage, 0),
                                                icon.mInt1
                                            )
                                        )
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        throw IllegalArgumentException("Can't find package ${icon.mObj1}", e)
                                    }
                                } else {
                                    if (type != 5) {
                                        throw IllegalArgumentException("Icon type not supported for intent shortcuts")
                                    }
                                    val bitmap = IconCompat.createLegacyIconFromAdaptiveIcon(icon.mObj1 as Bitmap, true)
                                    shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap)
                                }
                            } else {
                                val bitmap = icon.mObj1 as Bitmap
                                shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap)
                            }
                            applicationContext.sendBroadcast(shortcutIntent)
                        }
                    } else {
                        MessageBar.make(
                            activity.mBinding.lockAnimation,
                            ResourceStrings.getString(activity, R.string.your_device_does_not_support_this_feature),
                            -1
                        ).apply {
                            setActionTextColor(activity.getColor(R.color.white))
                            setBackgroundColor(activity.getColor(R.color.green))
                            show()
                        }
                    }
                } else {
                    activity.mBinding.lockAnimation.setAnimation(R.raw.shake_success)
                    activity.mBinding.lockAnimation.playAnimation()
                    activity.mBinding.lockStatusText.text = activity.getString(R.string.done)
                    MessageBar.make(
                        activity.mBinding.lockAnimation,
                        ResourceStrings.getString(activity, R.string.already_pinned),
                        -1
                    ).apply {
                        setActionTextColor(activity.getColor(R.color.white))
                        setBackgroundColor(activity.getColor(R.color.green))
                        show()
                    }
                }
            }

            else -> {
                if (activity.isBatteryOptimizationIgnored()) {
                    activity.mBinding.shakeAnimation.isEnabled = false
                    if (Build.VERSION.SDK_INT >= 34) {
                        activity.startService(
                            Intent(
                                activity, WaveToLockUnlockService::class.java
                            )
                        )
                    } else {
                        if (Build.VERSION.SDK_INT >= 26) {
                            kotlin.io.path.g_2.v(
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
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedTask(activity, 3), 2000L
                    )
                } else {
                    activity.requestIgnoreBatteryOptimization()
                }
            }
        }
    }
}
