/*
 * Binds the overlay that the accessibility service inflates: a background and a front image, a
 * TextClock and two app shortcut icons. It is inflated with no parent, because the window it is
 * added to supplies its layout params.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextClock
import androidx.constraintlayout.widget.ConstraintLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of lock_screen_os_overlay, the Lock Screen OS overlay over the keyguard. */
class LockScreenOsOverlayBinding(val root: ConstraintLayout) {
    /**
     * container is the root ConstraintLayout itself, not a child view.
     */
    val container = root
    val backgroundImage: ImageView = root.findViewById(R.id.overlay_background)
    val frontImage: ImageView = root.findViewById(R.id.overlay_front)
    /**
     * A TextClock keeps its own time text current, so no code has to refresh it.
     */
    val clockText: TextClock = root.findViewById(R.id.overlay_clock)
    val appOneIcon: ImageView = root.findViewById(R.id.overlay_app_one)
    val appTwoIcon: ImageView = root.findViewById(R.id.overlay_app_two)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            LockScreenOsOverlayBinding(inflater.inflate(R.layout.lock_screen_os_overlay, null) as ConstraintLayout)
    }
}
