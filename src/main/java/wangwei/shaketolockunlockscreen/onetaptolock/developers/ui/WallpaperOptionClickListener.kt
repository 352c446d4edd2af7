/*
 * Handles the buttons of ChangeWallpaperActivity, with the action code chosen at construction. The
 * codes cover applying the selection, dismissing the sheet dialog, toggling the auto-change and
 * shake-change modes, and switching between the image and color tabs. All state is read from and
 * written to the activity's binding and fields. The two mode toggles keep at most one mode
 * selected.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import app.util.ActivityHelper
import com.google.android.material.snackbar.Snackbar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService

/**
 * OnClickListener for wallpaper option buttons in ChangeWallpaperActivity
 */
class WallpaperOptionClickListener(
    private val activity: ChangeWallpaperActivity,
    private val actionCode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionCode) {
            // Three checks run in this order, and each shows a Snackbar and returns when it fails:
            // no wallpapers chosen, fewer than two chosen, and no mode selected. For example, one
            // chosen wallpaper passes the first check and stops at the second.
            0 -> {
                val wallpapers = activity.mSelectedWallpaperModelList
                if (wallpapers.isEmpty()) {
                    val bar = Snackbar.make(
                        activity.binding.ivApply,
                        ContextCompat.getString(activity, 2131952036),
                        Snackbar.LENGTH_SHORT
                    )
                    bar.setBackgroundTint(activity.getColor(2131099716))
                    bar.setTextColor(activity.getColor(2131100487))
                    bar.show()
                    return
                }
                if (wallpapers.size < 2) {
                    val bar = Snackbar.make(
                        activity.binding.ivApply,
                        ContextCompat.getString(activity, 2131952062),
                        Snackbar.LENGTH_SHORT
                    )
                    bar.setBackgroundTint(activity.getColor(2131099716))
                    bar.setTextColor(activity.getColor(2131100487))
                    bar.show()
                    return
                }
                if (!activity.binding.ivAutoChange.isSelected && !activity.binding.ivShakeChange.isSelected) {
                    val bar = Snackbar.make(
                        activity.binding.ivApply,
                        ContextCompat.getString(activity, 2131952037),
                        Snackbar.LENGTH_SHORT
                    )
                    bar.setBackgroundTint(activity.getColor(2131099716))
                    bar.setTextColor(activity.getColor(2131100487))
                    bar.show()
                    return
                }
                ActivityHelper.showLockDialog(activity)
                // The lock dialog is shown first, and 2000 ms later WallpaperNavigationRunnable
                // with code 0 runs on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(WallpaperNavigationRunnable(activity, 0), 2000)
            }
            1 -> {
                // The `!!` throws NullPointerException if sheetDialog is null when this is
                // clicked.
                activity.sheetDialog!!.dismiss()
            }
            2 -> {
                val binding = activity.binding
                // Turning auto-change off clears the current wallpaper and disables the
                // AutoChangeWallpaperService component. DONT_KILL_APP keeps the app process
                // running during this. Turning it on only changes the selection state and
                // deselects shake-change.
                if (binding.ivAutoChange.isSelected) {
                    binding.ivAutoChange.isSelected = false
                    val wallpapeManager = WallpaperManager.getInstance(activity)
                    wallpapeManager.clear()
                    val receiver = ComponentName(activity, AutoChangeWallpaperService::class.java)
                    activity.packageManager.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } else {
                    binding.ivShakeChange.isSelected = false
                    binding.ivAutoChange.isSelected = true
                }
            }
            3 -> {
                val binding = activity.binding
                // Turning shake-change off stops ShakeToChangeWallpaperService, clears the
                // wallpaper and disables the MyWallpaperService component.
                if (binding.ivShakeChange.isSelected) {
                    binding.ivShakeChange.isSelected = false
                    val shakeIntent = Intent(activity, ShakeToChangeWallpaperService::class.java)
                    activity.stopService(shakeIntent)
                    val wallpapeManager = WallpaperManager.getInstance(activity)
                    wallpapeManager.clear()
                    val receiver = ComponentName(activity, MyWallpaperService::class.java)
                    activity.packageManager.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } else {
                    val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                    // Shake-change can only be selected when the device has an accelerometer.
                    // Without one, a Snackbar is shown and both selections stay as they were.
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                        binding.ivAutoChange.isSelected = false
                        binding.ivShakeChange.isSelected = true
                    } else {
                        val bar = Snackbar.make(
                            binding.ivShakeChange,
                            ContextCompat.getString(activity, 2131952127),
                            Snackbar.LENGTH_SHORT
                        )
                        bar.setBackgroundTint(activity.getColor(2131099716))
                        bar.setTextColor(activity.getColor(2131100487))
                        bar.show()
                    }
                }
            }
            4 -> {
                // Only the visible list's adapter is refreshed. The hidden RecyclerView is set to
                // GONE, so it takes no layout space.
                activity.binding.ivImageTab.isSelected = true
                activity.binding.ivColorTab.isSelected = false
                activity.binding.rvImageWallpapers.visibility = View.VISIBLE
                activity.binding.rvColorWallpapers.visibility = View.GONE
                activity.wallpaperAdapter?.notifyDataSetChanged()
            }
            else -> {
                activity.binding.ivImageTab.isSelected = false
                activity.binding.ivColorTab.isSelected = true
                activity.binding.rvImageWallpapers.visibility = View.GONE
                activity.binding.rvColorWallpapers.visibility = View.VISIBLE
                activity.colorAdapter?.notifyDataSetChanged()
            }
        }
    }
}
