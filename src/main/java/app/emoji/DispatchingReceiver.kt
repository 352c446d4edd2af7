/*
 * Routes broadcasts to one of several app components, chosen by an integer kind fixed at
 * construction, and casts the held target to the component that kind expects. For kind 1 it builds
 * a lock screen overlay when the screen turns on, using the accessibility service's window
 * manager. The overlay gets cached images, clock styling from shared preferences and two app
 * shortcut icons. Kind 2 advances a wallpaper service's index, kind 15 shows a volume level from
 * the intent in a settings screen, and every other kind makes a splash activity react to network
 * state. The receiver keeps only its target and kind, so each broadcast is handled on its own.
 */
package app.emoji

import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.provider.MediaStore
import android.view.View
import app.lockscreen.AppShortcutClickListener
import app.lockscreen.ModelLoadedCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SettingActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

/**
 * Broadcast receiver whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class DispatchingReceiver(val target: Any, val kind: Int) :BroadcastReceiver(){

   /**
    * The target must match the kind, or the cast in that branch throws ClassCastException. Kinds 1
    * and 15 dereference the intent with !!, so a null intent throws there.
    */
   override fun onReceive(context: Context?, intent: Intent?) {
        // Kinds 1, 2 and 15 have their own branches; any other value, including 0 or a negative,
        // falls to the splash branch.
        when (kind) {
            1 -> {
                val s = target as LockScreenOSAccessibilityService
                // Any action other than screen-on is ignored for kind 1, so the overlay is only
                // built when the display wakes.
                if ("android.intent.action.SCREEN_ON" == intent!!.getAction()) {
                    val keyguardManager =
                        s.getApplicationContext()
                            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // Both conditions must hold: the device is showing its keyguard, and the
                    // preference "isScreenLockOSService" in the package-named preferences file is
                    // true. That flag defaults to false when it was never written.
                    if (keyguardManager.isKeyguardLocked
                        && s.getApplicationContext()
                            .getSharedPreferences(
                                s.getApplicationContext().getPackageName(),
                                0
                            )
                            .also { it.edit() }
                            .getBoolean("isScreenLockOSService", false)
                    ) {
                        val keyguardManager2 =
                            s.getApplicationContext()
                                .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        if (keyguardManager2.isKeyguardLocked) {
                            // The container is made visible before the try block, so it stays
                            // visible even if a later step throws.
                            s.mBinding.container.visibility = View.VISIBLE
                            val ac_container = s.mBinding.container
                            try {
                                // A view that already has a parent cannot be added to a window
                                // again, so a second screen-on while the overlay is attached skips
                                // the whole setup below.
                                if (s.mBinding.container.parent == null) {
                                    // The start values match the animation on the next lines: the
                                    // overlay fades from fully transparent to opaque while sliding
                                    // up 100 pixels over 500 ms.
                                    s.mBinding.container.alpha = 0f
                                    s.mBinding.container.translationY = 100f
                                    s.viewManager?.addView(ac_container, s.layoutParams)
                                    s.mBinding.container.animate().alpha(1f).translationY(0f)
                                        .setDuration(500L).start()
                                    s.mBinding.clockText.invalidate()
                                    // The "LockScreenOS" folder in the cache directory is created
                                    // if absent, so the image paths below always have a parent
                                    // folder, even when the image files themselves do not exist
                                    // yet.
                                    val file = File(s.getCacheDir(), "LockScreenOS")
                                    if (!file.exists()) {
                                        file.mkdirs()
                                    }
                                    val backgoundimage = File(file.getAbsolutePath(), "backgroundImage.png")
                                    val frontimage = File(file.getAbsolutePath(), "frontImage.png")
                                    // Disk and memory caching are both off, so a replaced
                                    // background file is re-read on every screen-on instead of
                                    // coming back stale from Glide's caches. ModelLoadedCallback
                                    // is attached with the argument 0.
                                    Glide.with(s).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .load(backgoundimage.getAbsolutePath())
                                        .listener(
                                            ModelLoadedCallback(
                                                s,
                                                0
                                            )
                                        ).into(
                                            s.mBinding.backgroundImage
                                        )
                                    // The foreground image is loaded the same uncached way but as
                                    // a drawable, with no listener.
                                    Glide.with(s).load(frontimage.absolutePath)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(
                                            s.mBinding.frontImage
                                        )
                                    // Clock color, font and size come from the package-named
                                    // preferences. When unset they default to black, the asset
                                    // "font/aclonica.ttf" and 105.
                                    s.mBinding.clockText.setTextColor(
                                        s.getSharedPreferences(s.packageName, 0)
                                            .also { it.edit() }
                                            .getInt("ClockTextFontColor", Color.parseColor("#000000"))
                                    )
                                    // createFromAsset takes the stored path relative to the app's
                                    // assets, so a stored value that names no existing asset makes
                                    // this throw, and the catch below skips the remaining setup.
                                    s.mBinding.clockText.typeface =
                                        Typeface.createFromAsset(
                                            s.getAssets(),
                                            s.getSharedPreferences(s.packageName, 0)
                                                .also { it.edit() }
                                                .getString("ClockTextFontStyle", "font/aclonica.ttf")
                                                .toString()
                                        )
                                    s.mBinding.clockText.textSize =
                                        s.getSharedPreferences(s.packageName, 0)
                                            .also { it.edit() }
                                            .getFloat("ClockTextFontSize", 105f)

                                    // The first shortcut defaults to the package that handles
                                    // ACTION_DIAL. If nothing resolves and nothing is stored,
                                    // getString returns null and toString turns it into the text
                                    // "null", which matches none of the cases below and goes to
                                    // getAppIcon.
                                    val appOne = s.applicationContext
                                        .getSharedPreferences(s.applicationContext.packageName, 0)
                                        .also { it.edit() }
                                        .getString(
                                            "LockScreenOSAppOne",
                                            s.applicationContext.packageManager
                                                .resolveActivity(
                                                    Intent(Intent.ACTION_DIAL),
                                                    PackageManager.MATCH_DEFAULT_ONLY
                                                )?.activityInfo?.packageName
                                        ).toString()
                                    // The stored value is matched in this order: the dial
                                    // handler's package, the image-capture handler's package, the
                                    // literal "Flashlight", then any other package name. A package
                                    // that handles both intents gets the dialer icon because that
                                    // test comes first.
                                    if (appOne == s.packageManager.resolveActivity(
                                            Intent(Intent.ACTION_DIAL),
                                            PackageManager.MATCH_DEFAULT_ONLY
                                        )?.activityInfo?.packageName
                                    ) {
                                        s.mBinding.appOneIcon.setImageResource(R.drawable.dialer)
                                    } else if (appOne == s.packageManager.resolveActivity(
                                            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                                            PackageManager.MATCH_DEFAULT_ONLY
                                        )?.activityInfo?.packageName
                                    ) {
                                        s.mBinding.appOneIcon.setImageResource(R.drawable.ic_round_photo_camera_24)
                                    } else if (appOne == "Flashlight") {
                                        s.mBinding.appOneIcon.setImageResource(R.drawable.ic_flashlight_on)
                                    } else {
                                        // The preference is read again with the same key and
                                        // default, so getAppIcon receives the same string as
                                        // appOne.
                                        val drawable = LockScreenOSAccessibilityService.getAppIcon(
                                            s,
                                            s.applicationContext.getSharedPreferences(
                                                s.applicationContext.packageName,
                                                0
                                            )
                                                .also { it.edit() }
                                                .getString(
                                                    "LockScreenOSAppOne",
                                                    s.applicationContext.packageManager
                                                        .resolveActivity(
                                                            Intent(Intent.ACTION_DIAL),
                                                            PackageManager.MATCH_DEFAULT_ONLY
                                                        )?.activityInfo?.packageName
                                                )
                                                .toString()
                                        )
                                        s.mBinding.appOneIcon.setImageDrawable(drawable)
                                    }

                                    // The second shortcut defaults to the image-capture handler
                                    // rather than the dialer, so with nothing stored the two icons
                                    // differ.
                                    val appTwo = s.applicationContext
                                        .getSharedPreferences(s.applicationContext.packageName, 0)
                                        .also { it.edit() }
                                        .getString("LockScreenOSAppTwo", s.applicationContext.packageManager.resolveActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName).toString()
                                    // The same four-way matching as for the first shortcut,
                                    // written as nested else blocks.
                                    if (appTwo == s.packageManager.resolveActivity(
                                        Intent(Intent.ACTION_DIAL),
                                        PackageManager.MATCH_DEFAULT_ONLY
                                    )?.activityInfo?.packageName) {
                                        s.mBinding.appTwoIcon.setImageResource(R.drawable.dialer)
                                    } else {
                                        if (appTwo == s.packageManager.resolveActivity(Intent(
                                                MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName) {
                                            s.mBinding.appTwoIcon.setImageResource(R.drawable.ic_round_photo_camera_24)
                                        } else {
                                            if (appTwo == "Flashlight") {
                                                s.mBinding.appTwoIcon.setImageResource(R.drawable.ic_flashlight_on)
                                            } else {
                                                val drawable =
                                                    LockScreenOSAccessibilityService.getAppIcon(s,
                                                            s.applicationContext.getSharedPreferences(s.applicationContext.packageName, 0).also { it.edit() }.getString("LockScreenOSAppTwo", s.applicationContext.packageManager.resolveActivity(
                                                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                                                                    PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName).toString())
                                                s.mBinding.appTwoIcon.setImageDrawable(drawable)
                                            }
                                        }
                                    }
                                    // Both icons share one listener class and are told apart by
                                    // the index passed in: 0 for the first shortcut, 1 for the
                                    // second.
                                    s.mBinding.appOneIcon
                                        .setOnClickListener(AppShortcutClickListener(s, 0))
                                    s.mBinding.appTwoIcon
                                        .setOnClickListener(AppShortcutClickListener(s, 1))
                                }
                            } catch (e: Exception) {
                                // Any failure while building the overlay, including addView or
                                // font loading, is only printed. The steps after the failing one
                                // are skipped for this broadcast.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            2 ->  {
                val s = target as MyWallpaperService
                // The index wraps with modulo. For example, with 3 wallpapers an index of 2
                // becomes (2 + 1) % 3 = 0. An empty wallpaper list makes the modulo throw
                // ArithmeticException.
                s.currentIndex = (s.currentIndex + 1) % s.wallpapers.size
            }
            15 -> {
                val b = (target as SettingActivity).mBinding
                // The integer extra "currentVolume" is wrapped in parentheses. A value of 7 shows
                // "( 7 )", and a missing extra shows "( 0 )".
                val text = "( " + intent!!.getIntExtra("currentVolume", 0) + " )"
                b.currentVolumeText.text = text
            }
            else -> {
                val splashActivity = target as SplashActivity
                // activeNetworkInfo is null when no network is active, which sends control to the
                // snackbar branch.
                val connectionTypeM =
                    (splashActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                // Only network types 0 and 1 count as connected. In that case any shown snackbar
                // is dismissed, then fetchRemoteConfig runs before loadNativeAd.
                if (connectionTypeM != null && (connectionTypeM.type == 1 || connectionTypeM.type == 0)) {
                    splashActivity.snackbarM?.dismiss()
                    splashActivity.fetchRemoteConfig()
                    splashActivity.loadNativeAd()
                } else {
                    // Any other network type, or no network at all, shows the snackbar instead,
                    // and neither remote config nor the ad is requested.
                    splashActivity.showSnackbar()
                }
            }
        }
    }
}
