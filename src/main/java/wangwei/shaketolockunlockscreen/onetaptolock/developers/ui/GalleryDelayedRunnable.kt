/*
 * Works in two stages. idx 0 only re-dispatches itself as idx 1 through runOnUiThread; idx 1
 * dismisses the shared dialog, finishes the gallery editor, shows the interstitial if one is
 * loaded and records currentTime as lastAdTime.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class GalleryDelayedRunnable(
    val activity: GalleryLockScreenOSEditActivity,
    val currentTime: Long,
    val idx: Int
) : Runnable {

    override fun run() {
        when (idx) {
            0 -> activity.runOnUiThread(
                GalleryDelayedRunnable(activity, currentTime, 1)
            )

            else -> {
                ShakeApplication.currentDialog?.dismiss()
                activity.finish()

                activity.interstitialAd?.show(activity)
                activity.lastAdTime = currentTime
            }
        }
    }
}
