package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * The "battery saving settings" action of the snackbar a Home feature shows when it starts (kind 10
 * SOS, 11 shake to lock): opens the battery optimisation settings.
 */
class SnackbarActionListener(val activity: HomeActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }
}
