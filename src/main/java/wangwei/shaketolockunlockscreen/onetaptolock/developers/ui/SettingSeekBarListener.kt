package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.widget.SeekBar

/**
 * Saves seek bar changes on the settings screen as they happen and shows each new value as a
 * percentage. Code 0 stores the progress under ShakeSensitive and shows it unchanged. Any other
 * code stores it under FlashBlinking and multiplies it by ten for display.
 */
class SettingSeekBarListener(
    private val activity: SettingActivity,
    private val action: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // This runs on every progress change, whether fromUser is true or the value was set in
        // code, and commits each time.
        when (action) {
            0 -> {
                val ShakeSensitivePref =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val prefsEditor = ShakeSensitivePref.edit()
                prefsEditor.putInt("ShakeSensitive", progress)
                prefsEditor.commit()

                activity.mBinding.shakeSensitivityText.text = "$progress%"
            }
            else -> {
                val FlashBlinkingPref =
                    activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                val flashPrefsEditor = FlashBlinkingPref.edit()
                flashPrefsEditor.putInt("FlashBlinking", progress)
                flashPrefsEditor.commit()

                // Integer math scales the progress by 10 for display, so progress 7 shows 70%; the
                // stored value stays unscaled.
                val percent = (progress * 100) / 10

                activity.mBinding.flashBlinkText.text = "$percent%"
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
