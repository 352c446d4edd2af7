package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import com.downloader.OnPauseListener
import com.downloader.OnStartOrResumeListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class MultiCallbackListener(
    val mode: Int
) : OnUserEarnedRewardListener, OnStartOrResumeListener, OnPauseListener {

    override fun onUserEarnedReward(it: RewardItem) {
        when (mode) {
            0 -> {
                val initialState = AlarmBackgroundActivity.INITIAL_STATE
            }
        }
    }

    // Mode 1 hears the background download start, mode 2 its pause: nothing to do.
    override fun onStartOrResume() {
    }

    override fun onPause() {
    }
}
