/*
 * Opens WelcomeBackActivity on each start that follows a stop, unless ShakeApplication.isAdShowing
 * says an ad is on screen.
 */
package ads

import android.app.Application
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WelcomeBackActivity

// Watches the process coming back to the foreground for the welcome-back app-open ad.
class AdLifecycleObserver(val application: Application) : DefaultLifecycleObserver {

    private var wasInBackground = false

    override fun onStop(owner: LifecycleOwner) {
        wasInBackground = true
    }

    override fun onStart(owner: LifecycleOwner) {
        if (wasInBackground && !ShakeApplication.isAdShowing) {
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
            // context such as the application.
            application.startActivity(
                Intent(application, WelcomeBackActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Cleared on every start, so a start with no stop before it opens nothing.
        wasInBackground = false
    }
}
