/*
 * Binds the back button, the title and the device admin switch of activity_uninstall_app_info,
 * each by id in a view inflated with no parent.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of activity_uninstall_app_info. */
class ActivityUninstallAppInfoBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.back_button)
    val titleText: TextView = root.findViewById(R.id.title_text)
    /**
     * The switch is a plain ImageView, so its on or off look is only the image the screen code
     * sets on it.
     */
    val adminSwitch: ImageView = root.findViewById(R.id.admin_switch)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityUninstallAppInfoBinding(inflater.inflate(R.layout.activity_uninstall_app_info, null))
    }
}
