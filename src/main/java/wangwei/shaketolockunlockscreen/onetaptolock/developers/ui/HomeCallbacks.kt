package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.task.ResourceStrings
import R3.j_2
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.cb
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * a(result) handles an activity result chosen by action, and i(nativeAd) fills the ad container.
 */
class HomeCallbacks(
    val activity: HomeActivity,
    val action: Int
) : T2.b_2, d.b_2<d.a_2> {

    override fun a(result: d.a_2) {
        val a = activity
        when (action) {
            1 -> {
                // An OK result needs nothing here. Any other result code falls through to the
                // message below.
                if (result.c == Activity.RESULT_OK) {
                    return
                }
                val mb = j_2.f(
                    a.mBinding.mainLayout,
                    ResourceStrings.getString(a, 2131952103),
                    -1
                )
                mb.i(a.getColor(R.color.primary))
                mb.j(a.getColor(R.color.white))
                mb.k()
            }
            else -> {
                if (result.c == Activity.RESULT_OK) {
                    val data = result.d!!
                    // toString on a missing extra stores the text "null" rather than skipping the
                    // key. The !! above throws if an OK result carries no data intent.
                    val code = data.getStringExtra("appPackageName").toString()
                    val name = data.getStringExtra("appName").toString()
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

    override fun i(nativeAd: cb) {
        val a = activity
        // An ad arriving while the activity is finishing, destroyed or recreating is passed to h()
        // and never shown.
        if (a.isDestroyed || a.isFinishing || a.isChangingConfigurations) {
            nativeAd.h()
            return
        }
        // The previous ad gets the same h() call before it is replaced, so only one is held.
        a.adHandle?.h()
        a.adHandle = nativeAd
        val view = a.layoutInflater.inflate(R.layout.admob_native_layout, null) as NativeAdView
        view.mediaView = view.findViewById<View>(R.id.ad_media) as MediaView
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.bodyView = view.findViewById(R.id.ad_body)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)
        view.iconView = view.findViewById(R.id.ad_app_icon)
        view.storeView = view.findViewById(R.id.ad_store)
        (view.headlineView as TextView).setText(nativeAd.c())
        view.mediaView!!.setMediaContent(nativeAd.j())
        if (nativeAd.a() == null) {
            // INVISIBLE keeps the row's space so the layout doesn't shift, while the icon uses
            // GONE and collapses.
            view.bodyView!!.visibility = View.INVISIBLE
        } else {
            view.bodyView!!.visibility = View.VISIBLE
            (view.bodyView as TextView).setText(nativeAd.a())
        }
        if (nativeAd.b() == null) {
            view.callToActionView!!.visibility = View.INVISIBLE
        } else {
            view.callToActionView!!.visibility = View.VISIBLE
            (view.callToActionView as Button).setText(nativeAd.b())
        }
        if (nativeAd.c == null) {
            view.iconView!!.visibility = View.GONE
        } else {
            (view.iconView as ImageView).setImageDrawable(nativeAd.c!!.f as Drawable)
            view.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.k() == null) {
            view.storeView!!.visibility = View.INVISIBLE
        } else {
            view.storeView!!.visibility = View.VISIBLE
            (view.storeView as TextView).setText(nativeAd.k())
        }
        view.setNativeAd(nativeAd)
        val vc = nativeAd.j()!!.a()
        // The ad has video content when the controller holds a video
        val has = synchronized(vc.d) {
            vc.f != null
        }
        if (has) {
            vc.E(AdVideoCallbacks(0))
        }
        (a.mDialogBinding.adContainer as RelativeLayout).removeAllViews()
        (a.mDialogBinding.adContainer as RelativeLayout).addView(view)
    }
}
