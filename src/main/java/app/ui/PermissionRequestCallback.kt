/*
 * Implements permission, carousel and download callbacks in one class. kind picks the branch, and
 * target must be the activity that branch casts to, or the cast throws ClassCastException. For
 * permission results, kind 15 drives HomeActivity's shake switch and service start, and every
 * other kind closes IntroductionActivity. Carousel selections write the chosen hour into
 * AddAlarmActivity for kind 13 and into EditAlarmActivity otherwise. The download callbacks always
 * treat target as OnlineLockScreenOSEditActivity: a finished download starts a second one for the
 * wallpaper's front image, and a failure ends in a snackbar.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import android.widget.ImageView
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.hjq.permissions.OnPermissionCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.MultiCallbackListener as DownloadEventListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineLockScreenOSEditActivity
import com.hjq.permissions.XXPermissions
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EnableButtonRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SnackbarActionListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import androidx.recyclerview.widget.RecyclerView
import com.gtomato.android.ui.widget.CarouselView
import java.util.Calendar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity

// kind selects which of the merged callbacks an instance serves; target is the object it works on.
class PermissionRequestCallback(
    var target: Any?,
    val kind: Int
) : OnPermissionCallback, CarouselView.OnItemSelectedListener, OnDownloadListener {

    /**
     * The default handling runs first. Only when the user chose not to be asked again is the app's
     * permission settings page opened through XXPermissions, because a plain request can no longer
     * show the dialog at that point.
     */
    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
        when (kind) {
            15 -> {
                super.onDenied(permissions, doNotAskAgain)
                if (doNotAskAgain) {
                    // Before the user is sent to settings, the switch label and animation go back
                    // to the off state, so the screen matches the denied permission.
                    val activity = target as HomeActivity
                    activity.mBinding.tvSwitchNotifications.text =
                        activity.getString(R.string.tv_enable_shake_lock_unlock_screen)
                    activity.mBinding.animationSwitch.setAnimation(R.raw.ic_close)
                    activity.mBinding.animationSwitch.playAnimation()
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }

            else -> {
                super.onDenied(permissions, doNotAskAgain)
                if (doNotAskAgain) {
                    val activity = target as IntroductionActivity
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            }
        }
    }

    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        when (kind) {
            15 -> {
                val activity = target as HomeActivity
                // When isBatteryOptimizationIgnored returns true, the service is started and the
                // switch is shown as on. When it returns false, only togglePanel is called.
                if (activity.isBatteryOptimizationIgnored()) {
                    // The switch is disabled before the service starts, and the runnable posted at
                    // the end of this branch receives the activity 2000 ms later.
                    activity.mBinding.animationSwitch.isEnabled = false

                    // The long snackbar's action button hands its click to SnackbarActionListener
                    // with kind 11.
                    val snackbar = Snackbar.make(
                        activity.mBinding.rootView,
                        ContextCompat.getString(activity, R.string.please_enable_permission_to_allow_apply_working_normally),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setBackgroundTint(activity.getColor(R.color.color_button_en_ability_background))
                    snackbar.setActionTextColor(activity.getColor(2131100487))
                    snackbar.setTextColor(activity.getColor(2131100487))
                    snackbar.setAction(
                        ContextCompat.getString(activity, R.string.ln_the_battery_saving_settings),
                        SnackbarActionListener(activity, 11)
                    )
                    snackbar.show()

                    // API 34 and up, and anything below API 26, use startService. API 26 to 33 use
                    // ContextCompat.startForegroundService, after which the service must call
                    // startForeground within a few seconds or the system ends it with an error.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        activity.startService(Intent(activity, ShakeToLockUnlockScreenService::class.java))
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ContextCompat.startForegroundService(
                            activity,
                            Intent(activity, ShakeToLockUnlockScreenService::class.java)
                        )
                    } else {
                        activity.startService(Intent(activity, ShakeToLockUnlockScreenService::class.java))
                    }

                    activity.mBinding.animationSwitch.setAnimation(R.raw.ic_right)
                    activity.mBinding.animationSwitch.playAnimation()
                    activity.mBinding.tvSwitchNotifications.text =
                        activity.getString(2131952129)
                    Handler(Looper.getMainLooper()).postDelayed(
                        EnableButtonRunnable(activity, 1),
                        2000
                    )
                } else {
                    activity.togglePanel()
                }
            }

            else -> {
                val activity = target as IntroductionActivity
                // enterFromIntent decides whether this screen hands off to HomeActivity. commit
                // writes IsEnableIntro synchronously, so the flag is stored before HomeActivity
                // starts, and FLAG_ACTIVITY_SINGLE_TOP reuses HomeActivity if it is already on
                // top.
                if (activity.enterFromIntent) {
                    val prefs = activity.getSharedPreferences(
                        activity.packageName,
                        Context.MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putBoolean("IsEnableIntro", true)
                    editor.commit()

                    val home = Intent(activity, HomeActivity::class.java)
                    home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(home)
                }
                // finish runs in both cases, so the intro closes even when no HomeActivity is
                // started.
                activity.finish()
            }
        }
    }

    override fun onItemSelected(
        carouselView: CarouselView,
        position: Int,
        adapterPosition: Int, adapter: RecyclerView.Adapter<*>?
    ) {
        when (kind) {
            13 -> {
                val activity = target as AddAlarmActivity
                // An hour value of 7 shows as "07" and sets Calendar.HOUR to 7. The label keeps
                // the value as listed, while the calendar receives only the remainder.
                activity.mBinding.tvAlarmHour.text = "%02d".format(
                    activity.hours[position].toInt(),
                )
                // Calendar.HOUR is the 12-hour field (12 is 0), and AM_PM is left as it was.
                activity.calendar.set(
                    Calendar.HOUR,
                    activity.hours[position].toInt() % 12,
                )
            }

            else -> {
                val activity = target as EditAlarmActivity
                activity.mBinding.tvAlarmHour.text = "%02d".format(
                    activity.hours[position].toInt(),
                )
                activity.calendar.set(
                    Calendar.HOUR,
                    activity.hours[position].toInt() % 12,
                )
            }
        }
    }

    override fun onItemDeselected(carouselView: CarouselView, position: Int, adapterPosition: Int, adapter: RecyclerView.Adapter<*>?) {
    }

    // Kind 17: the online editor's background is in, so its front image follows.
    override fun onDownloadComplete() {
        // Each !! throws NullPointerException when no wallpaper is selected or the wallpaper has
        // no front image, before any download starts.
        val wallpaper = LockScreenOSActivity.selectedWallpaper!!
        val frontImage = wallpaper.frontImage!!
        val activity = target as OnlineLockScreenOSEditActivity
        val absolutePath = activity.rootPath.absolutePath
        val name = activity.frontImageFile.name
        // The front image is saved into rootPath under the name of frontImageFile.
        val request = PRDownloader.download(frontImage, absolutePath, name).build()
        // Start, pause and cancel events go to listeners with kinds 12, 10 and 11. Completion and
        // errors go to ThemeDownloadListener with kind 20.
        request.setOnStartOrResumeListener(DownloadEventListener(12))
        request.setOnPauseListener(DownloadEventListener(10))
        request.setOnCancelListener(DownloadEventListener(11))
        request.start(app.lockscreen.ThemeDownloadListener(activity, 20))
    }

    override fun onError(error: Error) {
        val activity = target as OnlineLockScreenOSEditActivity
        // On failure the progress dialog is dismissed and a short snackbar, anchored on the
        // preview image, shows the error text. Nothing is retried.
        activity.dismissProgressDialog()
        val binding = activity.mBinding
        val message = ContextCompat.getString(activity, 2131951674)
        val snackbar = Snackbar.make(binding.previewImage as ImageView, message, Snackbar.LENGTH_SHORT)
        snackbar.setBackgroundTint(activity.getColor(R.color.color_button_en_ability_background))
        snackbar.setTextColor(activity.getColor(2131100487))
        snackbar.show()
    }
}
