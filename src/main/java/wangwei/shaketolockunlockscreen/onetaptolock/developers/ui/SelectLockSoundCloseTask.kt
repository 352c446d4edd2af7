/*
 * Closes SelectLockSoundActivity and then shows its interstitial ad. Kind 0 only wraps a new
 * kind-1 task and posts it with runOnUiThread, so a caller on another thread gets the UI work done
 * on the main thread. Kind 1 dismisses the shared dialog, finishes the activity, adds one to a
 * show counter in the package-named preferences and then shows the ad.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context.MODE_PRIVATE
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

/**
 * Kind 0 reposts the close work to the UI thread; any other kind closes the
 * screen, counts the interstitial and shows it.
 */
class SelectLockSoundCloseTask(
    private val activity: SelectLockSoundActivity,
    private val kind: Int
) : Runnable
{
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                // Runs this class again with kind 1, so the dismiss, finish and ad display happen
                // on the main thread.
                activity.runOnUiThread(SelectLockSoundCloseTask(activity, 1))
            }

            else ->
            {
                try
                {
                    // The dialog is dismissed only while the activity is still alive, and any
                    // exception is swallowed, so finish() below always runs.
                    if (!activity.isFinishing && !activity.isDestroyed)
                        ShakeApplication.currentDialog?.dismiss()
                }
                catch (_: Exception) {}
                activity.finish()
                val prefs = activity.getSharedPreferences(
                    activity.packageName,
                    MODE_PRIVATE
                )
                val editor = prefs.edit()
                val countPrefs = activity.getSharedPreferences(
                    activity.packageName,
                    MODE_PRIVATE
                )
                countPrefs.edit()
                // Reads the stored count, which is 0 when absent, and writes it back plus one, so
                // 3 becomes 4; both handles open the same preferences file.
                editor.putInt(
                    "InterstitialAdsShowCount", countPrefs
                        .getInt("InterstitialAdsShowCount", 0) + 1
                )
                // commit writes synchronously, so the new count is stored before the ad appears.
                editor.commit()
                // The safe call makes this do nothing when no interstitial is loaded.
                activity.interstitialAd?.show(activity)
            }
        }
    }
}
