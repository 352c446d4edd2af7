/*
 * One listener object answers ad results, download progress and task completion. None of its three
 * methods changes state: onComplete is empty, and onResult (mode 3) and onProgressUpdate only read
 * a REQUEST_CODE constant.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.downloader.Progress
import com.google.android.gms.internal.ads.t6
import adevents.AdResultListener
import download.DownloadProgressListener
import tasks.CompletionListener
import tasks.TaskResult

class MultiCallbackListener(
    val mode: Int
) : AdResultListener, DownloadProgressListener, CompletionListener {

    override fun onComplete(it: TaskResult) {
    }

    override fun onResult(it: t6?) {
        when (mode) {

            3 -> {
                val requestCode = ChangeWallpaperActivity.REQUEST_CODE
            }

        }
    }

    override fun onProgressUpdate(it: Progress?) {
        when (mode) {

            else -> {
                val requestCode = OnlineLockScreenOSEditActivity.REQUEST_CODE
            }
        }
    }
}
