package dialogs

import android.view.LayoutInflater
import android.view.View
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout dialog_wallpaper_battery, Set wallpaper's question before shake change on Xiaomi: lift the battery saver? */
class BatteryRestrictionDialogBinding(val root: View) {
    val closeButton: View = root.findViewById(R.id.cancel_button)
    val settingsButton: View = root.findViewById(R.id.confirm_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = BatteryRestrictionDialogBinding(inflater.inflate(R.layout.dialog_wallpaper_battery, null))
    }
}
