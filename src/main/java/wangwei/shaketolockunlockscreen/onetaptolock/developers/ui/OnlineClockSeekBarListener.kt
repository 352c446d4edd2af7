/*
 * Applies a seek bar's progress to the edit activity's TextClock. Mode 0 sets the text size and
 * any other mode moves the clock vertically. Each value is stored on the activity first and then
 * applied to the clock.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.widget.SeekBar
import android.widget.TextClock

class OnlineClockSeekBarListener(
    val activity: OnlineLockScreenOSEditActivity,
    val mode: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        when (mode) {
            0 -> {
                // Only drags by the user count, so progress set from code changes neither the
                // stored value nor the clock.
                if (fromUser) {
                    val size = progress.toFloat()
                    activity.clockTextSize = size
                    val binding = activity.mBinding
                    (binding.textClock as TextClock).setTextSize(size)
                }
            }

            else -> {
                if (fromUser) {
                    val y = progress.toFloat()
                    activity.transY = y
                    val binding = activity.mBinding
                    // Progress is read against a 1280 reference height and scaled to the image:
                    // with imageHeight 640, progress 320 puts the clock at y 160.
                    val scaledY = activity.imageHeight * y / 1280
                    (binding.textClock as TextClock).setY(scaledY)
                }
            }
        }
    }

    override fun onStartTrackingTouch(
        seekBar: SeekBar?
    ) {}

    override fun onStopTrackingTouch(
        seekBar: SeekBar?
    ) {}
}
