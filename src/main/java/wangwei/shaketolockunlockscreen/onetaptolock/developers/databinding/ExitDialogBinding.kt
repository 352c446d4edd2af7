/*
 * Finds the exit dialog's views by id in dialog_exit, inflated with no parent. These are the exit,
 * rate and cancel buttons, and the native ad's layout and container.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of dialog_exit, the Home exit dialog with its native ad. */
class ExitDialogBinding(val root: View) {
    val nativeAdLayout: View = root.findViewById(R.id.native_ad_layout)
    /**
     * The declared RelativeLayout type is cast at lookup, so the ad_container in dialog_exit must
     * be a RelativeLayout (or a subclass). Otherwise this line throws ClassCastException.
     */
    val adContainer: RelativeLayout = root.findViewById(R.id.ad_container)
    val exitButton: View = root.findViewById(R.id.exit_button)
    val rateButton: View = root.findViewById(R.id.rate_button)
    val cancelButton: View = root.findViewById(R.id.cancel_button)

    companion object {
        fun inflate(inflater: LayoutInflater) = ExitDialogBinding(inflater.inflate(R.layout.dialog_exit, null))
    }
}
