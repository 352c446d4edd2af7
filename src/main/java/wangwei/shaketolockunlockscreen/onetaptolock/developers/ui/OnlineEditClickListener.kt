/*
 * Dispatches clicks on the online lock screen editor, with each listener bound to one action code.
 * Codes 0 and 1 open SelectAppActivity through the activity's launcher and differ only in the
 * isSelectAppOne extra. Codes 2 and 3 toggle or hide the card view. Any other code first checks
 * for a network, then downloads the selected wallpaper background into the activity's root folder
 * under backgroundImageFile's name, with a PermissionRequestCallback receiving the download
 * events.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.ui.PermissionRequestCallback
import com.downloader.PRDownloader
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import com.google.android.material.snackbar.Snackbar

class OnlineEditClickListener(private val activity: OnlineLockScreenOSEditActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val intent = Intent(activity, SelectAppActivity::class.java)
                // FLAG_ACTIVITY_SINGLE_TOP stops a second instance from being created when
                // SelectAppActivity is already at the top of the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("isLockScreenOs", true)
                intent.putExtra("isSelectAppOne", true)
                activity.launcher.launch(intent)
            }
            1 -> {
                val intent = Intent(activity, SelectAppActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("isLockScreenOs", true)
                intent.putExtra("isSelectAppOne", false)
                activity.launcher.launch(intent)
            }
            2 -> {
                // This toggles between VISIBLE and GONE. A card that is INVISIBLE counts as not
                // visible, so it becomes VISIBLE.
                if (activity.mBinding.cardView.visibility == View.VISIBLE) {
                    activity.mBinding.cardView.visibility = View.GONE
                } else {
                    activity.mBinding.cardView.visibility = View.VISIBLE
                }
            }
            3 -> {
                activity.mBinding.cardView.visibility = View.GONE
            }
            else -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                // This is the same Wi-Fi or mobile check as on the alarm screen. Without such a
                // network, a snackbar anchored on the download button is shown and nothing is
                // downloaded.
                if (activeNetwork != null && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)) {
                    // The target directory must exist before the download writes into it, and
                    // mkdirs also creates any missing parent folders.
                    if (!activity.rootPath.exists()) {
                        activity.rootPath.mkdirs()
                    }
                    // This requires the static selectedWallpaper and its background URL to be set
                    // before the click. If either is null, the !! throws NullPointerException.
                    val path = LockScreenOSActivity.selectedWallpaper!!.background!!
                    val dirPath = activity.rootPath.absolutePath
                    val fileName = activity.backgroundImageFile.name
                    // The progress dialog is shown before the download starts.
                    activity.showProgressDialog()
                    // The start, pause and cancel listeners are empty. start takes
                    // PermissionRequestCallback(activity, 17) as the download listener, so that
                    // object receives completion and error.
                    PRDownloader.download(path, dirPath, fileName)
                        .build()
                        .setOnStartOrResumeListener {}
                        .setOnPauseListener {}
                        .setOnCancelListener {}
                        .start(PermissionRequestCallback(activity, 17))
                } else {
                    val msg = ContextCompat.getString(activity, R.string.text_internet_required)
                    val bar = Snackbar.make(activity.mBinding.downloadButton, msg, Snackbar.LENGTH_SHORT)
                    bar.setBackgroundTint(activity.getColor(R.color.app_color_primary_dark))
                    bar.setTextColor(activity.getColor(R.color.text_primary_white))
                    bar.show()
                }
            }
        }
    }
}
