/*
 * Serves as one listener object for a rewarded-ad reward and for the download library's start,
 * pause, progress and cancel events, with mode picking the branch inside onUserEarnedReward and
 * onProgress. The start/resume, pause and cancel callbacks have empty bodies, so those events
 * change no state here.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.downloader.OnCancelListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.downloader.OnStartOrResumeListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class MultiCallbackListener(
    val mode: Int
) : OnUserEarnedRewardListener, OnStartOrResumeListener, OnPauseListener, OnProgressListener, OnCancelListener {

    override fun onUserEarnedReward(it: RewardItem) {
        when (mode) {
            0 -> {
                val initialState = AlarmBackgroundActivity.INITIAL_STATE
            }
            else -> {
                val bitmap = LockScreenOSActivity.backgroundBitmap
            }
        }
    }

    // Mode 1 hears the background download start, mode 2 its pause: nothing to do.
    override fun onStartOrResume() {
    }

    override fun onPause() {
    }

    override fun onCancel() {
    }

    // Mode 8 hears a Lock Screen OS theme image download's progress.
    override fun onProgress(it: Progress) {
        // Only mode 8 has a branch, so progress events in any other mode do nothing.
        when (mode) {
            8 -> {
                val bitmap = LockScreenOSActivity.backgroundBitmap
            }
        }
    }
}
