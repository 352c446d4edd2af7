package app.emoji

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

   override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            2 ->  {
                val s = target as MyWallpaperService
                s.currentIndex = (s.currentIndex + 1) % s.wallpapers.size
            }
            15 -> {
                val b = (target as SettingActivity).mBinding
                val text = "( " + intent!!.getIntExtra("currentVolume", 0) + " )"
                b.currentVolumeText.text = text
            }
            else -> {
                val splashActivity = target as SplashActivity
                val connectionTypeM =
                    (splashActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (connectionTypeM != null && (connectionTypeM.type == 1 || connectionTypeM.type == 0)) {
                    splashActivity.snackbarM?.dismiss()
                    splashActivity.fetchRemoteConfig()
                    splashActivity.loadNativeAd()
                } else {
                    splashActivity.showSnackbar()
                }
            }
        }
    }
}
