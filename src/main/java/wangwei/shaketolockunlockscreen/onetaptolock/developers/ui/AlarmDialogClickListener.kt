/*
 * Handles clicks for AlarmBackgroundActivity, with the constructor's mode choosing one of three
 * actions: close the activity, close its secondary dialog, or, when a Wi-Fi or mobile connection
 * is active, close that dialog, show the lock dialog and schedule AlarmBackgroundRunnable mode 0
 * two seconds later. Without such a connection the third action only shows a short Snackbar over
 * the binding's recyclerView.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import views.AlarmBackgroundBinding
import com.google.android.material.snackbar.Snackbar
import app.util.ActivityHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class AlarmDialogClickListener(
    val activity: AlarmBackgroundActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // The !! throws NullPointerException if the activity holds no secondary dialog at
                // click time.
                val secondaryDialog: AlertDialog = activity.secondaryDialog!!
                secondaryDialog.dismiss()
            }

            else -> {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when no network is active, which falls to the Snackbar
                // branch, as do network types other than Wi-Fi and mobile.
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                    val secondaryDialog: AlertDialog = activity.secondaryDialog!!
                    secondaryDialog.dismiss()
                    ActivityHelper.showLockDialog(activity)
                    // Posting to the main looper runs the runnable on the UI thread 2000 ms after
                    // the lock dialog is shown.
                    Handler(Looper.getMainLooper()).postDelayed(AlarmBackgroundRunnable(activity, 0), 2000L)
                } else {
                    val binding: AlarmBackgroundBinding = activity.mBinding
                    val message = ContextCompat.getString(activity, 2131952026)
                    val messageBar = Snackbar.make(binding.recyclerView as RecyclerView, message, Snackbar.LENGTH_SHORT)
                    messageBar.setBackgroundTint(activity.getColor(2131099716))
                    messageBar.setTextColor(activity.getColor(2131100487))
                    messageBar.show()
                }
            }
        }
    }
}
