/*
 * Inflates the settings screen and finds its controls once, at construction. These are seek bars
 * for shake sensitivity and flash blink, toggle images for lock sound, vibration, flash and shake
 * volume, and text rows for the other options. The binding only holds the views and sets no
 * values, text or listeners. The actionButton getter returns the shake volume toggle under another
 * name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import android.widget.FrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** View binding of SettingActivity (layout activity_setting). */
class ActivitySettingBinding(val root: View) {
    /**
     * The back button is a TextView here, not an ImageView as on the other screens, so code that
     * treats it as an ImageView fails.
     */
    val backButton: TextView = root.findViewById(R.id.back_button)
    val scrollView: ScrollView = root.findViewById(R.id.scroll_view)
    val settingsLayout: LinearLayout = root.findViewById(R.id.settings_layout)
    val anchorView: LinearLayout = root.findViewById(R.id.anchor_view)
    /**
     * The binding sets no range and no listener on either seek bar; it only finds them.
     */
    val sensitivitySeekBar: SeekBar = root.findViewById(R.id.sensitivity_seek_bar)
    val shakeSensitivityText: TextView = root.findViewById(R.id.shake_sensitivity_text)
    /**
     * Several rows named layout are TextViews. The view behind each id must match its declared
     * type, or construction throws ClassCastException.
     */
    val lockSoundLayout: TextView = root.findViewById(R.id.lock_sound_layout)
    val lockSoundToggle: ImageView = root.findViewById(R.id.lock_sound_toggle)
    val vibratePatternLayout: TextView = root.findViewById(R.id.vibrate_pattern_layout)
    val lockVibrateToggle: ImageView = root.findViewById(R.id.lock_vibrate_toggle)
    val lockFlashToggle: ImageView = root.findViewById(R.id.lock_flash_toggle)
    val flashBlinkSeekBar: SeekBar = root.findViewById(R.id.flash_blink_seek_bar)
    val flashBlinkText: TextView = root.findViewById(R.id.flash_blink_text)
    val currentVolumeText: TextView = root.findViewById(R.id.current_volume_text)
    val shakeVolumeToggle: ImageView = root.findViewById(R.id.shake_volume_toggle)
    // The toggle is disabled while its service starts and enabled again under this name.
    val actionButton get() = shakeVolumeToggle
    val volumeUpText: TextView = root.findViewById(R.id.volume_up_text)
    val volumeDownText: TextView = root.findViewById(R.id.volume_down_text)
    val sosLayout: TextView = root.findViewById(R.id.sos_layout)
    val videoInstructionsLayout: TextView = root.findViewById(R.id.video_instructions_layout)
    val languageLayout: TextView = root.findViewById(R.id.language_layout)
    val introLayout: TextView = root.findViewById(R.id.intro_layout)
    val uninstallLayout: TextView = root.findViewById(R.id.uninstall_layout)
    val privacyLayout: TextView = root.findViewById(R.id.privacy_layout)
    val rateLayout: TextView = root.findViewById(R.id.rate_layout)
    val shareLayout: TextView = root.findViewById(R.id.share_layout)
    val autoStartLayout: TextView = root.findViewById(R.id.auto_start_layout)
    val batteryLayout: TextView = root.findViewById(R.id.battery_layout)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_layout)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)

    companion object {
        // Inflates with a null parent, so the root's XML layout params are dropped until a parent
        // adds the root.
        fun inflate(inflater: LayoutInflater) =
            ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false))
    }
}
