package dialogs

import android.view.LayoutInflater
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout dialog_wallpaper_autostart, Set wallpaper's question before shake change: allow autostart? */
class AutostartDialogBinding(val contentView: View) {
    val cancelButton: View = contentView.findViewById(R.id.cancel_button)
    val confirmButton: View = contentView.findViewById(R.id.confirm_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = AutostartDialogBinding(inflater.inflate(R.layout.dialog_wallpaper_autostart, null))
    }
}
