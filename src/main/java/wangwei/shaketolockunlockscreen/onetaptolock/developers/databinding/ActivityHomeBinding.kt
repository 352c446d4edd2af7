/*
 * Finds every Home view once by id, in activity_home inflated with no parent. Each of the five
 * features has a Lottie animation and a status text, and there is a row of buttons and an ad
 * container with a shimmer placeholder. Many fields are extra names for a view that is already
 * bound. An alias holds the same object reference, so writing through one name changes what every
 * other name shows.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** Views of activity_home; the callers name some views by more than one name. */
class ActivityHomeBinding(val root: LinearLayout) {
    /**
     * mainLayout, rootView and anchorView are all the root LinearLayout, typed only as View.
     */
    val mainLayout: View = root
    val rootView: View = root
    val anchorView: View = root
    val sosAnimation: LottieAnimationView = root.findViewById(R.id.sos_animation)
    /**
     * sosAnimationView and firstButton are the same LottieAnimationView as sosAnimation.
     */
    val sosAnimationView = sosAnimation
    val firstButton = sosAnimation
    val sosStatusText: TextView = root.findViewById(R.id.sos_status_text)
    val shakeLockAnimation: LottieAnimationView = root.findViewById(R.id.shake_lock_animation)
    /**
     * animationSwitch and secondButton refer to shakeLockAnimation. The next status text is also
     * reachable as tvSwitchNotifications.
     */
    val animationSwitch = shakeLockAnimation
    val secondButton = shakeLockAnimation
    val shakeLockStatusText: TextView = root.findViewById(R.id.shake_lock_status_text)
    val tvSwitchNotifications = shakeLockStatusText
    /**
     * shakeOpenAppView is a separate view from shakeOpenAppAnimation. thirdButton is the
     * animation, not this view.
     */
    val shakeOpenAppView: View = root.findViewById(R.id.shake_open_app_view)
    val shakeOpenAppAnimation: LottieAnimationView = root.findViewById(R.id.shake_open_app_animation)
    val thirdButton = shakeOpenAppAnimation
    val shakeOpenAppStatusText: TextView = root.findViewById(R.id.shake_open_app_status_text)
    val waveLockAnimation: LottieAnimationView = root.findViewById(R.id.wave_lock_animation)
    /**
     * shakeAnimation and fourthButton refer to the wave lock animation, and shakeStatusText refers
     * to the wave lock status text, whatever their names say.
     */
    val shakeAnimation = waveLockAnimation
    val fourthButton = waveLockAnimation
    val waveLockStatusText: TextView = root.findViewById(R.id.wave_lock_status_text)
    val shakeStatusText = waveLockStatusText
    /**
     * lockAnimation and lockStatusText have no aliases.
     */
    val lockAnimation: LottieAnimationView = root.findViewById(R.id.lock_animation)
    val lockStatusText: TextView = root.findViewById(R.id.lock_status_text)
    val lockScreenOsButton: View = root.findViewById(R.id.lock_screen_os_button)
    val chooseAppButton: View = root.findViewById(R.id.choose_app_button)
    val alarmsButton: View = root.findViewById(R.id.alarms_button)
    val wallpaperButton: View = root.findViewById(R.id.wallpaper_button)
    val volumeButton: View = root.findViewById(R.id.volume_button)
    val soundButton: View = root.findViewById(R.id.sound_button)
    val settingsButton: View = root.findViewById(R.id.settings_button)
    val adContainer: FrameLayout = root.findViewById(R.id.ad_container)
    val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmer_layout)

    companion object {
        // The cast throws ClassCastException if the top element of activity_home is not a
        // LinearLayout.
        fun inflate(inflater: LayoutInflater) =
            ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null) as LinearLayout)
    }
}
