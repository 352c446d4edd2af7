/*
 * Reacts to Play Core install-state updates for the home activity. When an update has finished
 * downloading, it shows a short tinted snackbar on the activity's main layout and then asks the
 * activity to complete the update. Every other install status falls through the when without any
 * effect.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.play.core.install.InstallStateUpdatedListener as InstallStateListener
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class AppUpdateListener(val activity: HomeActivity) : InstallStateListener {

    override fun onStateUpdate(installState: InstallState) {
        val act = activity

        when (installState.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                Snackbar.make(
                    act.mBinding.mainLayout,
                    ContextCompat.getString(act, R.string.update_downloaded),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    setBackgroundTint(act.getColor(R.color.colorReprtSafe))
                    setTextColor(act.getColor(R.color.textColor))
                    show()
                }
                // The completion call runs in the activity's lifecycleScope, so it is cancelled if
                // the activity is destroyed first.
                act.lifecycleScope.launch { act.completeUpdate() }
            }
        }
    }

}
