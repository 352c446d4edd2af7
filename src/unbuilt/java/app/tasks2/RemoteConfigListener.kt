package app.tasks2

import app.continuations.ConfigContinuation
import com.google.android.gms.internal.measurement.u1_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.a_2
import com.google.firebase.remoteconfig.b_2
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.MultiCallbackListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

class RemoteConfigListener(@JvmField val target: Any?, @JvmField val kind: Int) : b_2 {

    private fun ignoreError(error: FirebaseRemoteConfigException) {}

    private fun ignoreUpdate(configUpdate: a_2) {}

    override fun a(error: FirebaseRemoteConfigException) {
        when (kind) {
            0 -> {
                val tracker = target as ConfigUpdateTracker
                synchronized(tracker) {
                    tracker.stopped = true
                }
                (target as ConfigUpdateTracker).notifyError(error)
            }
            else -> return
        }
    }

    override fun b(configUpdate: a_2) {
        when (kind) {
            0 -> {}
            else -> {
                val activity = target as SplashActivity
                val appKey = activity.appKey
                if (configUpdate.a.contains(appKey)) {
                    val remoteConfig = activity.remoteConfig!!
                    val first = remoteConfig.d.b()
                    val second = remoteConfig.e.b()
                    val combined = u1_2.k(first, second)
                    val continuation = ConfigContinuation(remoteConfig, 6, first, second)
                    combined.continueWith(remoteConfig.c, continuation).addListener(MultiCallbackListener(13))
                }
            }
        }
    }
}
