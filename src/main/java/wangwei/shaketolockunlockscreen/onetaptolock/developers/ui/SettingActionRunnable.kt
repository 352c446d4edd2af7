/*
 * Runs deferred steps for SettingActivity, chosen by the action code given at construction. Code 0
 * closes the application's current dialog, opens the language picker with isEnter set to false,
 * increments the stored interstitial counter and shows an interstitial if the activity holds one.
 * Codes 1, 2 and 4 re-enable the action button. Every other code smoothly scrolls the settings
 * view to the anchor view's top.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class SettingActionRunnable(
    private val activity: SettingActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // currentDialog is asserted non-null, so code 0 must only be posted after a dialog
                // has been set, or it throws.
                ShakeApplication.currentDialog!!.dismiss()
                val highPriceMarket = Intent(activity, SelectLanguageActivity::class.java)
                highPriceMarket.putExtra("isEnter", false)
                // FLAG_ACTIVITY_SINGLE_TOP reuses the language screen if it is already on top of
                // the task instead of stacking a second copy.
                highPriceMarket.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(highPriceMarket)

                val DayPref = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditor = DayPref.edit()
                val preferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                // The stored count is read and written back plus one, so 0 becomes 1 on the first
                // run; commit writes it synchronously.
                prefsEditor.putInt("InterstitialAdsShowCount", preferences.getInt("InterstitialAdsShowCount", 0) + 1)
                prefsEditor.commit()

                activity.interstitialAds?.show(activity)
            }
            1 -> {
                activity.mBinding.actionButton.isEnabled = true
            }
            2 -> {
                activity.mBinding.actionButton.isEnabled = true
            }
            3 -> {
                // The anchor's top offset becomes the vertical scroll target, with x held at 0;
                // codes 5, 6 and the default branch repeat this.
                val height = activity.mBinding.anchorView.top
                activity.mBinding.scrollView.smoothScrollTo(0, height)
            }
            4 -> {
                activity.mBinding.actionButton.isEnabled = true
            }
            5 -> {
                val height = activity.mBinding.anchorView.top
                activity.mBinding.scrollView.smoothScrollTo(0, height)
            }
            6 -> {
                val height = activity.mBinding.anchorView.top
                activity.mBinding.scrollView.smoothScrollTo(0, height)
            }
            else -> {
                val height = activity.mBinding.anchorView.top
                activity.mBinding.scrollView.smoothScrollTo(0, height)
            }
        }
    }
}
