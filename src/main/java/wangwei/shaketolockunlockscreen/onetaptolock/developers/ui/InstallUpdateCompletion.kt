package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/** Waits five seconds, then completes the downloaded in-app update. */
suspend fun HomeActivity.completeInstallUpdate() {
    delay(5.seconds)
    appUpdateManager.completeUpdate()
}
