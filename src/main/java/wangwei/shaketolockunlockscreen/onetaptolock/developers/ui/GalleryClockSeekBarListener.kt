/*
 * Drives the gallery lock screen editor's clock text from a seek bar: mode 0 sets its font size,
 * any other mode sets its vertical position, and each change writes both the activity's stored
 * value and the live view.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.widget.SeekBar

class GalleryClockSeekBarListener(val activity: GalleryLockScreenOSEditActivity, val mode:Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        when(mode){
            0->{
                // Only user drags apply, so progress set from code changes neither the stored size
                // nor the view.
                if (fromUser) {
                    activity.clockTextFontSize = progress.toFloat()
                    activity.mBinding.clockText.textSize = progress.toFloat()
                }
            }
            else ->{
                if (fromUser) {
                    activity.clockTextYPosition = progress.toFloat()
                    // Scaled against 1280, e.g. transY (the image height) 1920 and progress 640 give y = 960. The
                    // stored value stays the raw progress.
                    activity.mBinding.clockText.y = activity.transY * progress.toFloat() / 1280
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }



}
