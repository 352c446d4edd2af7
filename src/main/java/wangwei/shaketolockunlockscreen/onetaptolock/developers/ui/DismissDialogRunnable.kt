/*
 * Closes SelectAppActivity after work that may run off the main thread. Source 0 only reposts this
 * runnable with source 1 through runOnUiThread. Source 1 dismisses ShakeApplication.currentDialog
 * while the activity is alive, finishes the activity, and then calls
 * SelectAppActivity.incrementAdCountAndShow.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class DismissDialogRunnable(
    private val activity: SelectAppActivity,
    private val source: Int
) : Runnable {
    override fun run() {
        when (source) {
            0 -> {
                with(activity) {
                    runOnUiThread(DismissDialogRunnable(this, 1))
                }
            }

            else -> {
                with(activity) {
                    // Any exception from the dismiss is swallowed, so finish and the ad count
                    // still run.
                    try {
                        if (!isFinishing &&
                            !isDestroyed
                        ) {
                            if (ShakeApplication.currentDialog != null) {
                                ShakeApplication.currentDialog!!.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    finish()
                    SelectAppActivity.incrementAdCountAndShow(this!!)
                }
            }
        }
    }
}
