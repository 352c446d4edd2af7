/*
 * Handles a tap on a background or wallpaper item, passed in as position, premium flag and item.
 * Source 0 serves AlarmBackgroundActivity with a SuccessPostsAlarm; any other value serves
 * LockScreenOSActivity with a LockScreenOSWallpaper. A premium item needs a Wi-Fi or mobile
 * connection and then shows a reward dialog. That dialog is built once, kept on the activity, and
 * has click listeners on its two buttons. Without such a connection a red snackbar says so. A free
 * alarm background is downloaded, or closes the screen if it is already selected. A free wallpaper
 * opens OnlineLockScreenOSEditActivity.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import android.net.ConnectivityManager
import androidx.core.graphics.drawable.toDrawable
import databinding.RewardDialogBinding
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.SuccessPostsAlarm
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper

class BackgroundSetHandler(
    private val activity: LocaleAwareActivity,
    private val source: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * x is the list position, y whether the item is premium, and z the item itself. All three are
     * cast without checks, so a wrong type or null throws.
     */
    override fun invoke(x: Any?, y: Any?, z: Any?) {
        when (source) {
            0 -> {
                val position = x as Int
                val isPremium = y as Boolean
                val item = z as SuccessPostsAlarm
                with(activity as AlarmBackgroundActivity) {
                    // The selection is stored on the activity before any network check, so it is
                    // kept even when the snackbar path is taken.
                    selectedIndex = position
                    successPosts = item
                }
                if (isPremium) {
                    val cm = activity.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager?

                    val networkInfo = cm!!.activeNetworkInfo
                    // activeNetworkInfo is null when offline. Only the Wi-Fi and mobile types
                    // pass, so an Ethernet or VPN connection, for example, ends at the snackbar.
                    if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                        val builder = AlertDialog.Builder(activity)
                        val view = RewardDialogBinding.inflate(activity.layoutInflater)
                        // The dialog is created only once per activity; later premium taps reuse
                        // the same dialog object.
                        if (activity.secondaryDialog == null) {
                            activity.secondaryDialog = builder.create()
                            // Because it is not cancelable, it closes only from code, for example
                            // AdLoadCallback dismissing secondaryDialog once an ad loads.
                            activity.secondaryDialog!!.setCancelable(false)
                            activity.secondaryDialog!!.window!!
                                .setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                            // Adds 10 px of spacing on the left and right, and none on the top and
                            // bottom.
                            activity.secondaryDialog!!.setView(
                                view.getRoot(),
                                10, 0,
                                10, 0,
                            )
                        }
                        // Showing a dialog on a finishing or destroyed activity can fail with a
                        // window error, so the show is skipped in that case.
                        if (!activity.isFinishing &&
                            !activity.isDestroyed

                        ) {
                            if (!activity.secondaryDialog!!.isShowing) {
                                activity.secondaryDialog!!.show()
                            }
                        }

                        view.button1.setOnClickListener(
                            AlarmDialogClickListener(activity, 1)
                        )
                        view.button2.setOnClickListener(
                            AlarmDialogClickListener(activity, 2)
                        )
                    } else {
                        // Reached only for premium items when no Wi-Fi or mobile network is
                        // active; free items skip the network check in this branch.
                        val snackbar: Snackbar = Snackbar.make(
                            activity.mBinding.recyclerView,
                            ContextCompat.getString(
                                activity,
                                R.string.no_registration_network_found
                            ),
                            Snackbar.LENGTH_SHORT
                        )
                        snackbar.setBackgroundTint(
                            activity.getColor(R.color.alertRed)
                        )
                        snackbar.setTextColor(
                            activity.getColor(
                                R.color
                                    .colorWhite
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // The stored name is the part of the URL after the last slash; for example,
                    // ".../bg/sunset.jpg" gives "sunset.jpg". A match means this background is
                    // already in use, so the screen just closes.
                    if (activity.selectedBackground
                        == item.alarmBackground.substringAfterLast('/')
                    ) {
                        activity.finish()
                    } else {
                        // Otherwise the file is fetched using that same short name, with the full
                        // URL as its source.
                        AlarmBackgroundActivity.downloadBackground(activity,
                            item.alarmBackground.substringAfterLast('/'),
                            item.alarmBackground
                        )
                    }
                }
            }
            else -> {
                val position = x as Int
                val isPremium = y as Boolean
                val item = z as LockScreenOSWallpaper

                with(activity as LockScreenOSActivity) {
                    // Unlike source 0, the network check comes first here, so it gates free
                    // wallpapers as well.
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                        // requestCode and selectedWallpaper are set only after the network check
                        // passes.
                        requestCode = position
                        LockScreenOSActivity.selectedWallpaper = item
                        if (isPremium) {
                            val builder = AlertDialog.Builder(activity)
                            val view =
                                RewardDialogBinding.inflate(activity.layoutInflater)
                            // This is the same built-once, non-cancelable dialog as in source 0,
                            // kept in loadingDialog. AdLoadCallback closes it after a loaded ad is
                            // shown.
                            if (activity.loadingDialog == null) {
                                loadingDialog = builder.create()
                                loadingDialog!!.setCancelable(false)
                                loadingDialog!!.window!!
                                    .setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                                loadingDialog!!.setView(
                                    view.getRoot(),
                                    10, 0,
                                    10, 0,
                                )
                            }
                            if (!activity.isFinishing &&
                                !activity.isDestroyed
                            ) {
                                if (!activity.loadingDialog!!.isShowing) {
                                    activity.loadingDialog!!.show()
                                }
                            }

                            view.button1.setOnClickListener(
                                LockScreenOsClickListener(activity, 1)
                            )
                            view.button2.setOnClickListener(
                                LockScreenOsClickListener(activity, 2)
                            )
                        } else {
                            // Free wallpapers skip the dialog and go straight to the editor.
                            // SINGLE_TOP avoids a duplicate editor if one is already on top.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    OnlineLockScreenOSEditActivity::class.java
                                )
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            )
                        }
                    } else {
                        val snackbar: Snackbar = Snackbar.make(
                            activity.mBinding.recyclerView,
                            ContextCompat.getString(
                                activity,
                                R.string.no_registration_network_found
                            ),
                            Snackbar.LENGTH_SHORT
                        )
                        snackbar.setBackgroundTint(
                            activity.getColor(R.color.alertRed)
                        )
                        snackbar.setTextColor(
                            activity.getColor(R.color.colorWhite)
                        )
                        snackbar.show()
                    }
                }
            }
        }
    }
}
