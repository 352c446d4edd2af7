/*
 * Inflates the Set wallpaper screen and finds its views once, at construction. The binding itself
 * sets no text, listeners or values.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout activity_set_wallpaper: the selected wallpapers, the auto-change interval and its unit, save. */
class SetWallpaperBinding(val root: View) {
    val backButton: ImageView = root.findViewById(R.id.back_button)
    val headerText: TextView = root.findViewById(R.id.header_text)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_layout)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
    val wallpaperList: RecyclerView = root.findViewById(R.id.wallpaper_list)
    val autoChangeLayout: LinearLayout = root.findViewById(R.id.auto_change_layout)
    /**
     * Nothing here limits what is typed, so code that reads the interval must handle empty or
     * non-numeric text.
     */
    val intervalInput: EditText = root.findViewById(R.id.interval_input)
    val intervalLayout: LinearLayout = root.findViewById(R.id.interval_layout)
    val statusText: TextView = root.findViewById(R.id.status_text)
    val intervalOptions: LinearLayout = root.findViewById(R.id.interval_options)
    /**
     * The four step texts are separate fields, not a list, so code that picks a step by index has
     * to map the index to a field itself.
     */
    val step1Text: TextView = root.findViewById(R.id.step1_text)
    val step2Text: TextView = root.findViewById(R.id.step2_text)
    val step3Text: TextView = root.findViewById(R.id.step3_text)
    val step4Text: TextView = root.findViewById(R.id.step4_text)
    /**
     * saveButton is a TextView, not a Button.
     */
    val saveButton: TextView = root.findViewById(R.id.save_button)

    companion object {
        // JvmStatic makes inflate a static method for Java callers.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            SetWallpaperBinding(inflater.inflate(R.layout.activity_set_wallpaper, null, false))
    }
}
