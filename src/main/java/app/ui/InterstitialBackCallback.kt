package app.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectAppActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.DismissDialogRunnable
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import app.util.ActivityHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ExitActivityRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockPatternVibrateActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLockSoundCloseTask
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SosSettingsCloser
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperNavigationRunnable

/**
 * The back handler of a screen, chosen by [kind]; the screen's back button calls [onBackButton] too.
 */
class InterstitialBackCallback(val activity: Any, val kind: Int) : OnBackPressedCallback(true) {

    fun onBackButton() = handleOnBackPressed()

    override fun handleOnBackPressed() {
        when (kind) {
            2 -> {
                // With an interstitial ready, the lock dialog shows before the close task shows it.
                val screen = activity as ChangeWallpaperActivity
                if (screen.interstitialAd == null) {
                    screen.finish()
                } else {
                    ActivityHelper.showLockDialog(screen)
                    Handler(Looper.getMainLooper()).postDelayed(WallpaperNavigationRunnable(screen, 1), 2000)
                }
            }
            4 -> {
                // With an interstitial ready, the lock dialog shows before ExitActivityRunnable shows it.
                val screen = activity as LockPatternVibrateActivity
                if (screen.interstitialAd == null) {
                    screen.finish()
                } else {
                    ActivityHelper.showLockDialog(screen)
                    Handler(Looper.getMainLooper()).postDelayed(ExitActivityRunnable(screen, 0), 2000)
                }
            }
            6 -> {
                // With an interstitial ready, the lock dialog shows before the close task shows it.
                val screen = activity as SOSSettingsActivity
                if (screen.interstitialAd == null) {
                    screen.finish()
                } else {
                    ActivityHelper.showLockDialog(screen)
                    Handler(Looper.getMainLooper()).postDelayed(SosSettingsCloser(screen, 0), 2000)
                }
            }
            7 -> {
                // With an interstitial ready, the lock dialog shows before DismissDialogRunnable shows it.
                val screen = activity as SelectAppActivity
                if (screen.interstitialAd == null) {
                    screen.finish()
                } else {
                    ActivityHelper.showLockDialog(screen)
                    Handler(Looper.getMainLooper()).postDelayed(DismissDialogRunnable(screen, 0), 2000)
                }
            }
            9 -> {
                // With an interstitial ready, the lock dialog shows before the close task shows it.
                val screen = activity as SelectLockSoundActivity
                if (screen.interstitialAd == null) {
                    screen.finish()
                } else {
                    ActivityHelper.showLockDialog(screen)
                    Handler(Looper.getMainLooper()).postDelayed(SelectLockSoundCloseTask(screen, 0), 2000)
                }
            }
        }
    }
}
