package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.os.Looper
import localserver.ContentServer
import org.robolectric.Shadows.shadowOf

/** The local content server for tests: started once per JVM, on a free port unless content.server.port names one. */
object TestServer {
    fun start(): String {
        if (System.getProperty("content.server.port") == null) System.setProperty("content.server.port", "0")
        return ContentServer.start()
    }

    /**
     * Runs the main looper (without moving its clock) until [done] holds, while work off the main thread (HTTP
     * fetches, AsyncTasks) comes back. [timeoutMs] of wall time is only an upper bound for a loaded machine: past it
     * the test fails here.
     */
    fun idleMainUntil(timeoutMs: Long = 60000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("not done within ${timeoutMs / 1000} s")
            Thread.sleep(10)
        }
    }
}
