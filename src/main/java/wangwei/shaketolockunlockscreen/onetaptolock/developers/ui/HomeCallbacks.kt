/*
 * Serves HomeActivity both as an activity-result callback and as a native ad listener. For
 * results, action 1 only reports a result that is not OK in a Snackbar, and any other action
 * stores the chosen app's name and package name in preferences. For ads, the new ad replaces the
 * one held in the activity's adHandle, its assets are bound into an inflated NativeAdView, and the
 * ad container is cleared before that view is added, so only one ad view is shown at a time.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * onActivityResult handles an activity result chosen by action, and onNativeAdLoaded fills the ad container.
 */
class HomeCallbacks(
    val activity: HomeActivity,
    val action: Int
) : NativeAd.OnNativeAdLoadedListener, ActivityResultCallback<ActivityResult> {

    /**
     * With action 1 an OK result returns silently; any other code, such as RESULT_CANCELED, shows
     * the Snackbar.
     */
    override fun onActivityResult(result: ActivityResult) {
        val a = activity
        when (action) {
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    return
                }
                val mb = Snackbar.make(
                    a.mBinding.mainLayout,
                    ContextCompat.getString(a, 2131952103),
                    Snackbar.LENGTH_SHORT
                )
                mb.setBackgroundTint(a.getColor(R.color.primary))
                mb.setTextColor(a.getColor(R.color.white))
                mb.show()
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The !! throws if an OK result arrives without an intent.
                    val data = result.data!!
                    // A missing extra makes getStringExtra return null, and Kotlin's toString on a
                    // null String? gives the text "null", which is what gets stored.
                    val code = data.getStringExtra("appPackageName").toString()
                    val name = data.getStringExtra("appName").toString()
                    // The name and the package name go to the same package-named preferences file
                    // in two separate synchronous commits, the name first.
                    val sp = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    editor.putString("ShakeToOpenAppName", name)
                    editor.commit()
                    val sp2 = a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE)
                    val editor2 = sp2.edit()
                    editor2.putString("ShakeToOpenAppPackageName", code)
                    editor2.commit()
                }
            }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val a = activity
        // An ad arriving while the activity is finishing, destroyed or recreating is passed to destroy()
        // and never shown.
        if (a.isDestroyed || a.isFinishing || a.isChangingConfigurations) {
            nativeAd.destroy()
            return
        }
        // The previous ad gets the same destroy() call before it is replaced, so only one is held.
        a.adHandle?.destroy()
        a.adHandle = nativeAd
        val view = a.layoutInflater.inflate(R.layout.admob_native_layout, null) as NativeAdView
        // Each asset view is registered on the NativeAdView before setNativeAd is called further
        // down.
        view.mediaView = view.findViewById<View>(R.id.ad_media) as MediaView
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.bodyView = view.findViewById(R.id.ad_body)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)
        view.iconView = view.findViewById(R.id.ad_app_icon)
        view.storeView = view.findViewById(R.id.ad_store)
        (view.headlineView as TextView).setText(nativeAd.headline)
        view.mediaView!!.setMediaContent(nativeAd.mediaContent)
        // A missing body, call to action or store hides that view as INVISIBLE so its space is
        // kept, while a missing icon uses GONE and collapses it.
        if (nativeAd.body == null) {
            view.bodyView!!.visibility = View.INVISIBLE
        } else {
            view.bodyView!!.visibility = View.VISIBLE
            (view.bodyView as TextView).setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            view.callToActionView!!.visibility = View.INVISIBLE
        } else {
            view.callToActionView!!.visibility = View.VISIBLE
            (view.callToActionView as Button).setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            view.iconView!!.visibility = View.GONE
        } else {
            (view.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable as Drawable)
            view.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.store == null) {
            view.storeView!!.visibility = View.INVISIBLE
        } else {
            view.storeView!!.visibility = View.VISIBLE
            (view.storeView as TextView).setText(nativeAd.store)
        }
        // setNativeAd runs only after every asset view has been registered and filled.
        view.setNativeAd(nativeAd)
        // The !! throws if the ad has no media content.
        val vc = nativeAd.mediaContent!!.videoController
        // The ad has video content when the controller holds a video
        val has = vc.hasVideoContent()
        // Video lifecycle callbacks are attached only when the ad carries video.
        if (has) {
            vc.videoLifecycleCallbacks = AdVideoCallbacks(0)
        }
        (a.mDialogBinding.adContainer as RelativeLayout).removeAllViews()
        (a.mDialogBinding.adContainer as RelativeLayout).addView(view)
    }
}
