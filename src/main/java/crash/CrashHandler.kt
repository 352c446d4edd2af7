package crash

import android.util.Log

// The app's handler for uncaught exceptions: logs the crash, then hands it on to the handler that was there before.
class CrashHandler : Thread.UncaughtExceptionHandler {
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("CrashHandler", "Uncaught exception in " + thread.name, throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
