package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.google.android.play.core.install.zza
import androidx.lifecycle.J_2
import kotlinx.coroutines.z_2
import appupdate.InstallStateListener
import app.task.ResourceStrings
import messagebar.MessageBar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class AppUpdateListener(val activity: HomeActivity) : InstallStateListener {

    override fun onStateUpdate(installState: zza) {
        val act = activity

        when (installState.a) {
            11 -> {
                MessageBar.make(
                    act.mBinding.mainLayout,
                    ResourceStrings.getString(act, R.string.update_downloaded),
                    -1
                ).apply {
                    setBackgroundColor(act.getColor(R.color.colorReprtSafe))
                    setTextColor(act.getColor(R.color.textColor))
                    show()
                }
                z_2.s(J_2.f(act), null, null, { act.completeUpdate() }, 3)
            }
        }
    }

}
