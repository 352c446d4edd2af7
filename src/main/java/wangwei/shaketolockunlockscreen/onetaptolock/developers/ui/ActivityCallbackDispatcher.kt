package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import androidx.core.content.ContextCompat
import com.downloader.OnProgressListener
import com.downloader.Progress
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class ActivityCallbackDispatcher(val target: Any, val mode: Int) :
    OnProgressListener {

    override fun onProgress(progress: Progress) {
        when (mode) {
            0 -> {
                val activity = target as AlarmBackgroundActivity

                val currentProgress = (progress.currentBytes * 100 / progress.totalBytes)
                if (activity.progressDialog != null && activity.progressDialog!!.isShowing) {
                    activity.mDialogProgressBinding.progressText.text =
                        "${ContextCompat.getString(activity, R.string.installing)} (${currentProgress}%)"
                }
            }
        }
    }
}
