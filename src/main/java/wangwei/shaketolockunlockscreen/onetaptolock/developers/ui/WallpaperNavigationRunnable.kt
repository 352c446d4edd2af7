/*
 * Runs one of three wallpaper-screen actions, chosen by type. Type 0 closes the shared dialog,
 * opens SetWallpaperActivity with the auto-change toggle state and bumps the interstitial count.
 * Type 1 re-runs this class as type 2 through runOnUiThread. Any other type closes the dialog if
 * it can, finishes the activity and bumps the count.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.widget.ImageView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class WallpaperNavigationRunnable(
    private val activity: ChangeWallpaperActivity,
    private val type:    Int,
) : Runnable {

    override fun run() = activity.run {
        when (type){
            // Type 0 does nothing when the activity is finishing or destroyed.
            0 -> if (!isFinishing && !isDestroyed) {
                ShakeApplication.currentDialog!!.dismiss()
                startActivity(
                    Intent(activity, SetWallpaperActivity::class.java)
                        .putExtra(
                            "isAutoChangeWallpaperService",
                            (mBinding.autoChangeToggle as ImageView).isSelected
                        )
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                // The count is bumped only after the activity has been launched.
                incrementInterstitialCount()
            }

            1 -> {
                // runOnUiThread runs the type 2 action at once on the UI thread, or posts it there
                // from any other thread.
                runOnUiThread(
                    WallpaperNavigationRunnable(activity, 2)
                )
            }


            else -> {
                try {
                    // Ensure we're not in the process of finishing
                    if (!isFinishing && !isDestroyed) {
                        // Dismiss the shared dialog
                        ShakeApplication.currentDialog?.dismiss()
                    }
                } catch (e: Exception) {
                    // Ignored; the activity is finished regardless
                }
                // finish and the count increment run even if dismissing the dialog threw.
                finish()
                incrementInterstitialCount()
            }
        }
    }
}
