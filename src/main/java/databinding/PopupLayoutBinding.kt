/*
 * Inflates the popup suggestion layout and finds its single image at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of XiaomiPopupSuggestionActivity (layout xiaomi_popup_layout). */
class PopupLayoutBinding(val root: View) {
    val popupImage: ImageView = root.findViewById(R.id.popup_image)

    companion object {
        // Inflates with a null parent, so the root's XML layout params are ignored until the root
        // is attached.
        fun inflate(inflater: LayoutInflater) =
            PopupLayoutBinding(inflater.inflate(R.layout.xiaomi_popup_layout, null, false))
    }
}
