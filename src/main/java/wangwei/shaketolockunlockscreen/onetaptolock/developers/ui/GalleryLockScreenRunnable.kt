/*
 * Handles the end of the gallery editor's work, chosen by idx, and every branch first dismisses
 * the progress dialog. idx 1 reports a failed image save. idx 0 closes at once unless
 * ActivityHelper reports a store install; in that case it counts the ad attempt and then either
 * finishes or shows the lock dialog and schedules GalleryDelayedRunnable.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.util.ActivityHelper

class GalleryLockScreenRunnable(
    val activity: GalleryLockScreenOSEditActivity,
    val idx: Int
) : Runnable {

    override fun run() {
        when (idx) {
            0 -> {
                activity.dismissProgressDialog()

                if (ActivityHelper.isAppStoreDownloaded(activity.applicationContext)) {
                    val editor = activity.getSharedPreferences(
                        activity.packageName,
                        MODE_PRIVATE
                    ).edit()
                    // The counter is read, incremented and written back, so a stored 3 becomes 4;
                    // commit() writes synchronously before the interval check.
                    editor.putInt(
                        "InterstitialAdsShowCount",
                        activity.getSharedPreferences(activity.packageName, MODE_PRIVATE)
                            .getInt("InterstitialAdsShowCount", 0) + 1
                    )
                    editor.commit()
                    val currentTime = System.currentTimeMillis()
                    // Show an interstitial only once the minimum interval since the last one has passed
                    if (currentTime - activity.lastAdTime < activity.adIntervalMillis) {
                        // For example, lastAdTime 10 000, now 40 000 and an interval of 60 000
                        // give 30 000 < 60 000, so the editor finishes without an ad.
                        activity.finish()
                    } else {
                        ActivityHelper.showLockDialog(activity)
                        // After 2000 ms the delayed runnable closes the dialog and shows the ad,
                        // and this currentTime becomes the new lastAdTime.
                        Handler(Looper.getMainLooper()).postDelayed(
                            GalleryDelayedRunnable(activity, currentTime, 0),
                            2000
                        )
                    }
                } else {
                    activity.finish()
                }
            }
            1 -> {
                activity.dismissProgressDialog();
                Toast.makeText(activity, "Failed to save images", Toast.LENGTH_SHORT).show()
            }
            else -> {
                activity.dismissProgressDialog();
            }
        }
    }
}
