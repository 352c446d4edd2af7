package app.lockscreen

import android.os.Handler
import android.os.Looper
import app.util.ActivityHelper
import com.downloader.Error
import com.downloader.OnDownloadListener
import java.util.concurrent.Executors
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineEditDelayedTask
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperDownloadTask

/**
 * The download listener of the lock screen's theme images. Kind 19: the default theme's
 * background is in, so its front image follows. Kind 20: the online editor's front image is in, so the
 * edited clock and shortcuts are saved under the lock screen's keys and the editor closes.
 */
class ThemeDownloadListener(val target: Any, val kind: Int) : OnDownloadListener {

    override fun onDownloadComplete() {
        when (kind) {
            19 -> {
                val service = Executors.newSingleThreadExecutor()
                service.execute(WallpaperDownloadTask(target as LockScreenOSActivity, service, 1))
            }
            else -> {
                val activity = target as OnlineLockScreenOSEditActivity
                activity.getSharedPreferences(activity.packageName, 0).edit()
                    .putInt("ClockTextFontColor", activity.clockTextColor)
                    .putString("ClockTextFontStyle", activity.fontPath)
                    .putFloat("ClockTextFontSize", activity.clockTextSize)
                    .putFloat("ClockTextYPosition", activity.transY)
                    .putString("LockScreenOSAppOne", activity.leftAppPackage)
                    .putString("LockScreenOSAppTwo", activity.rightAppPackage)
                    .commit()
                activity.dismissProgressDialog()
                val now = System.currentTimeMillis()
                if (ActivityHelper.isAppStoreDownloaded(activity.applicationContext) && now - activity.lastShownTime >= activity.delayMs) {
                    ActivityHelper.showLockDialog(activity)
                    Handler(Looper.getMainLooper()).postDelayed(OnlineEditDelayedTask(activity, now, 0), 2000)
                } else {
                    activity.finish()
                }
            }
        }
    }

    override fun onError(error: Error) {
        if (kind != 19) (target as OnlineLockScreenOSEditActivity).dismissProgressDialog()
    }
}
