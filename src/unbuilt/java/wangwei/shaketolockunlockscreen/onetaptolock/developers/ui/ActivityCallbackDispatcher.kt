/*
 * One object stands in as activity-result, download-progress, task-success and native-ad-loaded
 * callback for target, with mode meant to choose the behaviour for each host. The when in
 * onProgress matches no mode, so a progress report changes nothing.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import A.f_2
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnSuccessListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class ActivityCallbackDispatcher(val target: Any, val mode: Int) :
    ActivityResultCallback<ActivityResult>,
    OnProgressListener,
    OnSuccessListener<Any?>,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * DownloadRequest.save posts this on the main thread, once per new whole percent, and only
     * when the response length is known.
     */
    override fun onProgress(progress: Progress) {
        when (mode) {

        }
    }

}
