/*
 * Remote Config update listener for the splash screen: errors are dropped, and an update activates
 * the fetched values only when its changed keys include the activity's appKey.
 */
package app.tasks

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

class RemoteConfigListener(@JvmField val target: Any?, @JvmField val kind: Int) : ConfigUpdateListener {

    private fun ignoreError(error: FirebaseRemoteConfigException) {}

    private fun ignoreUpdate(configUpdate: ConfigUpdate) {}

    override fun onError(error: FirebaseRemoteConfigException) {
        when (kind) {
            else -> return
        }
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        when (kind) {
            else -> {
                val activity = target as SplashActivity
                val appKey = activity.appKey
                // An update that touches only other keys leaves the active values as they were;
                // remoteConfig must be non-null here or the !! throws.
                if (configUpdate.updatedKeys.contains(appKey)) {
                    val remoteConfig = activity.remoteConfig!!
                    remoteConfig.activate()
                }
            }
        }
    }
}
