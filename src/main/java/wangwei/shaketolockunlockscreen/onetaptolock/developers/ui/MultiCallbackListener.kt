package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.downloader.OnCancelListener
import com.downloader.OnPauseListener
import com.downloader.OnStartOrResumeListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class MultiCallbackListener(
    val mode: Int
) : OnUserEarnedRewardListener, OnStartOrResumeListener, OnPauseListener, OnCancelListener {

    override fun onUserEarnedReward(it: RewardItem) {
        when (mode) {
            0 -> {
                val initialState = AlarmBackgroundActivity.INITIAL_STATE
            }
        }
    }

    // Modes 1 and 2 hear the background download start and pause, 4 and 5 the wallpaper download's
    // pause and cancel: nothing to do.
    override fun onStartOrResume() {
    }

    override fun onPause() {
    }

    override fun onCancel() {
    }
}
