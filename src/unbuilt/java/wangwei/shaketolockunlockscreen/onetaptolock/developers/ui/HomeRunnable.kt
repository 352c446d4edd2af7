// Waiting lines of ui/HomeRunnable.kt (in the build): kinds 1 and 3 open Lock Screen OS.
import android.content.Context
import android.net.ConnectivityManager
import app.task.ResourceStrings
import R3.j_2
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
            1 -> activity.runOnUiThread(HomeRunnable(activity, clickTime, 3))
            else -> {
                val a = activity
                if (ShakeApplication.currentDialog != null) {
                    ShakeApplication.currentDialog?.dismiss()
                }
                val cm = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val info = cm.activeNetworkInfo
                // Any other network type, or no active network, counts as offline.
                if (info != null && (info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_MOBILE)) {
                    a.startActivity(Intent(a, LockScreenOSActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    a.interstitialHelper?.c(a)
                    a.lastPromptTime = clickTime
                } else {
                    val mb = j_2.f(
                        a.mBinding.mainLayout,
                        ResourceStrings.getString(a, 2131952026),
                        -1
                    )
                    mb.i(a.getColor(R.color.primary))
                    mb.j(a.getColor(R.color.white))
                    mb.k()
                }
            }
        }
    }
}
