package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Intent
import android.view.View

// The action of a Home snackbar; kind 10 (SOS started) opens the SOS settings.
class SnackbarActionListener(val activity: HomeActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            10 -> activity.startActivity(Intent(activity, SOSSettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }
}
