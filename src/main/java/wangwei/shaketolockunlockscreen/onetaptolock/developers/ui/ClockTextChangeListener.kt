/*
 * Applies a value picked in the clock editor to the activity's TextClock and records it on the
 * activity. Action 0 takes a font file name, and any other action takes a color Int.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.graphics.Typeface
import android.widget.TextClock
import callbacks.ValueCallback

class ClockTextChangeListener(
    val activity: GalleryLockScreenOSEditActivity,
    val action: Int
) : ValueCallback {

    override fun invoke(value: Any?) {
        when(action){
            0->{
                val font : String = value as String
                // A value of "x.ttf" becomes the asset path "font/x.ttf". The same string is what
                // the save action stores as the font style.
                activity.clockTextFontStyle = "font/$font"
                val typeFace = Typeface.createFromAsset(activity.assets, activity.clockTextFontStyle)
                (activity.mBinding.clockText as TextClock).typeface = typeFace
            }
            else->{
                val color : Int = value as Int
                activity.clockTextFontColor = color
                (activity.mBinding.clockText as TextClock).setTextColor(color)
            }
        }
    }
}
