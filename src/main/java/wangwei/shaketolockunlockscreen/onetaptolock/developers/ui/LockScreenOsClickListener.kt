/*
 * Handles clicks on LockScreenOSActivity, chosen by mode: closing the screen, closing its loading
 * dialog, starting a lock theme after a network check, toggling the lock-screen service, or
 * picking an image. The service toggle keeps the view's selected state and the
 * isScreenLockOSService preference in step. It turns on only once the accessibility service is
 * enabled.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityHelper
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding.DialogPermissionBinding

class LockScreenOsClickListener(val activity: LockScreenOSActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (mode) {
            0 -> activity.finish()
            1 -> activity.loadingDialog!!.dismiss()
            2 -> {
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Only a Wi-Fi or mobile connection counts. With no active network, or any other
                // network type, the snackbar is shown instead.
                if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                    activity.loadingDialog!!.dismiss()
                    ActivityHelper.showLockDialog(activity)
                    // After 2000 ms, LockScreenOsTaskRunnable mode 0 closes the shown dialog when
                    // a rewarded ad is present and then shows the interstitial.
                    Handler(Looper.getMainLooper()).postDelayed(LockScreenOsTaskRunnable(activity, 0), 2000L)
                } else {
                    // The snackbar is attached to the recycler view, so it has a view from which
                    // to find the screen's layout to show in.
                    Snackbar.make(activity.binding.recyclerView as RecyclerView, ContextCompat.getString(activity, R.string.check_internet_connection), Snackbar.LENGTH_SHORT).apply {
                        setBackgroundTint(activity.getColor(R.color.app_Blue))
                        setTextColor(activity.getColor(R.color.white))
                    }.show()
                }
            }
            3 -> {
                // The toggle image's selected state serves as the current on or off value of the
                // service.
                if ((activity.binding.serviceToggle as ImageView).isSelected) {
                    (activity.binding.serviceToggle as ImageView).isSelected = false
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().putBoolean("isScreenLockOSService", false).commit()
                } else {
                    // Turning the service on needs the accessibility service. Without it, the
                    // permission dialog is shown, and neither the toggle nor the preference
                    // changes.
                    if (!app.util.ScreenHelper.isAccessibilityServiceOn(activity)) {
                        val dialogPermissionBinding = DialogPermissionBinding.inflate(activity.layoutInflater)
                        val alertDialog = DialogBuilder(activity).create()
                        // The dialog cannot be dismissed by back or outside taps, so the user must
                        // press Cancel or Settings.
                        alertDialog.setCancelable(false)
                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                        // The four numbers are left, top, right and bottom spacing in pixels,
                        // giving 10 on each side and none above or below.
                        alertDialog.setView(dialogPermissionBinding.root, 10, 0, 10, 0)
                        alertDialog.show()
                        dialogPermissionBinding.btnCancel.setOnClickListener(DialogDismissClickListener(alertDialog, 5))
                        dialogPermissionBinding.btnSettings.setOnClickListener(ActionClickListener(alertDialog, 2, activity))
                    } else {
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().putBoolean("isScreenLockOSService", true).commit()
                        (activity.binding.serviceToggle as ImageView).isSelected = true
                    }
                }
            }
            else -> activity.cropLauncher.launch("image/*")
        }
    }
}
