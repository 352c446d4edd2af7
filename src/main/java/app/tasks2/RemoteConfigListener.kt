package app.tasks2

import com.google.firebase.remoteconfig.ConfigUpdate as a_2
import com.google.firebase.remoteconfig.ConfigUpdateListener as b_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

class RemoteConfigListener(@JvmField val target: Any?, @JvmField val kind: Int) : b_2 {

    private fun ignoreError(error: FirebaseRemoteConfigException) {}

    private fun ignoreUpdate(configUpdate: a_2) {}

    override fun onError(error: FirebaseRemoteConfigException) {
        when (kind) {
            else -> return
        }
    }

    override fun onUpdate(configUpdate: a_2) {
        when (kind) {
            else -> {
                val activity = target as SplashActivity
                val appKey = activity.appKey
                if (configUpdate.updatedKeys.contains(appKey)) {
                    val remoteConfig = activity.remoteConfig!!
                    remoteConfig.activate()
                }
            }
        }
    }
}
