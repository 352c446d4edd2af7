/*
 * Applies a clock style chosen in OnlineLockScreenOSEditActivity: action 0 treats the value as a
 * font file name, loads it from assets under font/ and sets it on the text clock; any other action
 * treats it as a color int.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.graphics.Typeface
import android.widget.TextClock
import callbacks.ValueCallback

class ClockStyleCallback(
    val activity: OnlineLockScreenOSEditActivity,
    val action: Int
) : ValueCallback {

    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                val clockFontStyle = value as String
                // fontPath and clockTextColor keep the choice on the activity as well as on the
                // view.
                activity.fontPath = "font/$clockFontStyle"
                val typeface = Typeface.createFromAsset(activity.assets, activity.fontPath)
                (activity.mBinding.textClock as TextClock).setTypeface(typeface)
            }

            else -> {
                val color = value as Int
                activity.clockTextColor = color
                (activity.mBinding.textClock as TextClock).setTextColor(color)
            }
        }
        return Unit
    }
}
