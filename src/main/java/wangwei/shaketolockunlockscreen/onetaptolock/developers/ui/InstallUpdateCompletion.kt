package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/** Waits five seconds, then completes the downloaded in-app update. */
@OptIn(kotlin.time.ExperimentalTime::class)
suspend fun HomeActivity.completeUpdate() {
    delay(5.seconds)
    appUpdateManager.completeUpdate()
}
