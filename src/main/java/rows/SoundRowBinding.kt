/*
 * Holds the views of one lock sound row, each looked up by id in a view inflated from sound_row.
 * The row's code switches play and pause and shows or hides the selection mark through these
 * fields.
 */
package rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of a lock sound row (layout sound_row): pause shows while the row plays. */
class SoundRowBinding(val root: View) {
    val textView: TextView = root.findViewById(R.id.text_view)
    val selection: ImageView = root.findViewById(R.id.selection)
    val play: ImageView = root.findViewById(R.id.play)
    val pause: ImageView = root.findViewById(R.id.pause)
    /**
     * activeIcon and inactiveIcon are only other names for pause and play. They return the same
     * ImageView objects, not copies.
     */
    val activeIcon get() = pause
    val inactiveIcon get() = play

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean) =
            SoundRowBinding(inflater.inflate(R.layout.sound_row, parent, attach))
    }
}
