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

    /** Runs the main looper until [done] holds, while work off the main thread (HTTP fetches) comes back; at most [timeoutMs]. */
    fun idleMainUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
        }
    }
}
