/*
 * Inflates the ringtone screen and finds its views once, at construction. Each field keeps the
 * view found at that time.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of layout activity_alarm_ringtone (AlarmRingtoneActivity). */
class ActivityAlarmRingtoneBinding(val root: View) {
    val backButton: ImageView = root.findViewById(R.id.back_button)
    /**
     * titleText reads the marquee_text view, not a view with a title id.
     */
    val titleText: TextView = root.findViewById(R.id.marquee_text)
    val recyclerView: RecyclerView = root.findViewById(R.id.ringtone_list)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_frame)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)

    companion object {
        // JvmStatic lets Java callers call inflate directly on the class, without going through
        // Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityAlarmRingtoneBinding(inflater.inflate(R.layout.activity_alarm_ringtone, null, false))
    }
}
