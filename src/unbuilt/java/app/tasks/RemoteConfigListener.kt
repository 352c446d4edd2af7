/*
 * Receives remote config callbacks and routes them by kind. Only kind 0 acts, and only on errors:
 * it marks a ConfigUpdateTracker as stopped under the tracker's lock and then passes the error on
 * to it. Updates are accepted for every kind and dropped.
 */
package app.tasks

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
                // stopped is set while holding the tracker's monitor, and notifyError runs only
                // after that lock is released.
                synchronized(tracker) {
                    tracker.stopped = true
                }
                (target as ConfigUpdateTracker).notifyError(error)
            }
        }
    }

    override fun b(configUpdate: a_2) {
        when (kind) {
            0 -> {}
        }
    }
}
