package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper

/**
 * Click handler shared by two screens. Source 0 means the host is an AlarmBackgroundActivity
 * showing SuccessPostsAlarm items. Any other value means a LockScreenOSActivity showing
 * LockScreenOSWallpaper items. The casts below throw ClassCastException if the host or the
 * arguments don't match the source.
 */
class BackgroundSetHandler(
    private val activity: BaseActivity,
    private val source: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * x is the clicked position, y says whether the item is premium, and z is the item itself.
     */
    override fun invoke(x: Any?, y: Any?, z: Any?) {
        when (source) {

            else -> {
                val position = x as Int
                val isPremium = y as Boolean
                val item = z as LockScreenOSWallpaper

                // Unlike source 0, nothing is recorded here unless the device is online.
                with(activity as LockScreenOSActivity) {
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = cm.activeNetworkInfo
                    if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                        requestCode = position
                        // The choice goes through the static selectedWallpaper, so the dialog path
                        // and the edit screen both read the same item.
                        LockScreenOSActivity.selectedWallpaper = item
                        if (isPremium) {
                            val builder = g.g_2(activity)
                            val view =
                                BatteryDialogBinding.inflate(activity.layoutInflater)
                            if (activity.loadingDialog == null) {
                                loadingDialog = builder.create()
                                loadingDialog!!.setCancelable(false)
                                loadingDialog!!.window!!
                                    .setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
                                loadingDialog!!.i(
                                    view.getRoot(),
                                    10,
                                    10,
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
                            // FLAG_ACTIVITY_SINGLE_TOP reuses the editor if it is already on top
                            // instead of stacking a second copy.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    OnlineLockScreenOSEditActivity::class.java
                                )
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            )
                        }
                    } else {
                        val snackbar: R3.j_2 = R3.j_2.f(
                            activity.mBinding.recyclerView,
                            ResourceStrings.getString(
                                activity,
                                R.string.no_registration_network_found
                            ),
                            -1
                        )
                        snackbar.i(
                            activity.getColor(R.color.alertRed)
                        )
                        snackbar.j(
                            activity.getColor(R.color.colorWhite)
                        )
                        snackbar.k()
                    }
                }
            }
        }
    }
}
