package binding

import android.view.LayoutInflater
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * View binding of VideoInstructionsActivity (root, back button, player view) and of its progress
 * dialog (the card of layout progress_dialog).
 */
class MergedViewBinding(val root: View, val firstView: View, val secondView: View?) {
    companion object {
        fun inflateProgressDialog(inflater: LayoutInflater): MergedViewBinding {
            val card = inflater.inflate(R.layout.progress_dialog, null, false)
            return MergedViewBinding(card, card, null)
        }
    }
}
