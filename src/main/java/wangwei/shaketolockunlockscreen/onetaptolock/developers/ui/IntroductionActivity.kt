/*
 * Shows the introduction screen and, when ActivityHelper reports a store install, loads a native
 * ad into it. onCreate inflates the layout, checks the required child views in turn, and copies
 * the found ones into an IntroLayoutBinding. It then sets the content view, starts the ad load and
 * attaches the next and skip listeners. loadNativeAds picks an ad unit id from preferences based
 * on a stored show count, writes a new count back, and requests one native ad. The loaded ad and
 * the ad events go to separate handler objects. onDestroy destroys nativeAd if one has been set.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import app.util.ScreenHelper
import com.google.android.gms.ads.AdLoader.Builder as AdLoaderBuilder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import bindings.IntroLayoutBinding
import app.util.ActivityHelper
import app.core.CallbackRouter as NativeAdLoadedListener
import com.facebook.shimmer.ShimmerFrameLayout

class IntroductionActivity : LocaleAwareActivity() {

    var mode = 1
    /**
     * Read in onCreate from the launching intent's "isEnter" extra, and false when that extra is
     * absent.
     */
    var enterFromIntent = false
    var currentIndex = 0
    /**
     * Null until an ad is stored here, and onDestroy destroys it only when set.
     */
    var nativeAd : NativeAd? = null
    lateinit var mBinding : IntroLayoutBinding

    fun loadNativeAds(){
        // MobileAds.initialize is called before every load, and the SDK reports completion to the
        // InitializationCallback.
        MobileAds.initialize(this, InitializationCallback(8))
        // The count that a_2.c returns decides the ad unit below. The value that a_2.d returns
        // later replaces it in preferences.
        var nativeAdsShowCount = a_2.c(getSharedPreferences(packageName, Context.MODE_PRIVATE), "edit(...)", "NativeAdsShowCount", 0)
        var nativeAdsId = ""
        // every fourth load after the first uses the main native ad unit
        if (nativeAdsShowCount != 0){
            // A count of 0 takes the Gaz unit. Counts of 4 and 8 give a remainder of 0 and take
            // the main unit. Counts of 1, 2, 3 and 5 take the Gaz unit.
            if (nativeAdsShowCount % 4 == 0){
                nativeAdsId = getSharedPreferences(packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Native", "").toString()
            }else{
                nativeAdsId = getSharedPreferences(packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
            }
        }else{
            nativeAdsId = getSharedPreferences(packageName, Context.MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Gaz_Native", "").toString()
        }
        // The editor is taken before a_2.d runs and is used only to store its result under
        // NativeAdsShowCount. commit() writes it synchronously before the ad request goes out.
        val prefsNativeAdsShowCount = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val editorNativeAdsShowCount = prefsNativeAdsShowCount.edit()
        nativeAdsShowCount = a_2.d(getSharedPreferences(packageName, Context.MODE_PRIVATE), "edit(...)", "NativeAdsShowCount", 0, 1)
        editorNativeAdsShowCount.putInt("NativeAdsShowCount", nativeAdsShowCount)
        editorNativeAdsShowCount.commit()
        // The builder is bound to the unit id chosen above. forNativeAd registers the handler that
        // receives the loaded NativeAd, and withAdListener registers the one for ad events such as
        // load failures.
        val builder = AdLoaderBuilder(this, nativeAdsId)
        builder.forNativeAd(NativeAdLoadedListener(this, 17))
        // NativeAdOptions are built with all defaults, so no custom video or media settings are
        // applied.
        val optionsBuilder = NativeAdOptions.Builder()
        var videoOptions = optionsBuilder.build()
        builder.withNativeAdOptions(videoOptions)
        builder.withAdListener(AdCallbackHandler(this, 6))
        val adLoader = builder.build()
        val adRequest = AdRequest.Builder().build()
        // loadAd returns at once, and results arrive later through the listeners registered on the
        // builder.
        adLoader.loadAd(adRequest)
    }

    /**
     * Fails fast with a NullPointerException naming the first missing required view, instead of
     * continuing with a partial binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        val view = layoutInflater.inflate(2131558438, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = 2131361963
        // Each nested check advances id before its lookup, so the exception at the end names the
        // view that was not found. The Guideline, the ScrollView and two of the LinearLayouts are
        // only checked and are not stored in the binding.
        if ((view.findViewById<View?>(2131361963) as ConstraintLayout?) != null) {
            id = 2131362147
            val cardView = view.findViewById<View?>(2131362147) as CardView?
            if (cardView != null) {
                id = 2131362148
                val cardLayout = view.findViewById<View?>(2131362148) as LinearLayout?
                if (cardLayout != null) {
                    id = 2131362154
                    if ((view.findViewById<View?>(2131362154) as Guideline?) != null) {
                        id = 2131362206
                        val firstImage = view.findViewById<View?>(2131362206) as ImageView?
                        if (firstImage != null) {
                            id = 2131362225
                            val secondImage = view.findViewById<View?>(2131362225) as ImageView?
                            if (secondImage != null) {
                                id = 2131362300
                                val linearLayout = view.findViewById<View?>(2131362300) as LinearLayout?
                                if (linearLayout != null) {
                                    id = 2131362315
                                    val nextLayout = view.findViewById<View?>(2131362315) as LinearLayout?
                                    if (nextLayout != null) {
                                        // The inflated root itself is the ConstraintLayout passed
                                        // to setContentView.
                                        val rootLayout = view as ConstraintLayout
                                        id = 2131362395
                                        if ((view.findViewById<View?>(2131362395) as LinearLayout?) != null) {
                                            id = 2131362497
                                            if ((view.findViewById<View?>(2131362497) as ScrollView?) != null) {
                                                id = 2131362521
                                                val shimmerLayout = view.findViewById<View?>(2131362521) as ShimmerFrameLayout?
                                                if (shimmerLayout != null) {
                                                    id = 2131362651
                                                    val textView = view.findViewById<View?>(2131362651) as TextView?
                                                    if (textView != null) {
                                                        id = 2131362675
                                                        val skipText = view.findViewById<View?>(2131362675) as TextView?
                                                        if (skipText != null) {
                                                            // Unlike the lookups before it, this one sets id
                                                            // only after failing, at the assignment below.
                                                            val marqueeText = view.findViewById<View?>(2131362706) as TextView?
                                                            if (marqueeText != null) {
                                                                // The binding is filled field by field, so mBinding
                                                                // is assigned only after every required view has
                                                                // been found.
                                                                val binding = IntroLayoutBinding()
                                                                binding.cardView = cardView
                                                                binding.cardLayout = cardLayout
                                                                binding.firstImage = firstImage
                                                                binding.secondImage = secondImage
                                                                binding.linearLayout = linearLayout
                                                                binding.nextLayout = nextLayout
                                                                binding.shimmerLayout = shimmerLayout
                                                                binding.textView = textView
                                                                binding.skipText = skipText
                                                                binding.marqueeText = marqueeText
                                                                mBinding = binding
                                                                setContentView(rootLayout)
                                                                // Ads are requested only on a store install and only
                                                                // after the content view is set.
                                                                if (ActivityHelper.isAppStoreDownloaded(applicationContext)){
                                                                    loadNativeAds()
                                                                }
                                                                (mBinding.marqueeText as TextView).isSelected = true
                                                                enterFromIntent = intent.getBooleanExtra("isEnter",false)
                                                                (mBinding.marqueeText as TextView).isSelected = true
                                                                (mBinding.nextLayout as LinearLayout).setOnClickListener(IntroNextClickListener(this, 0))
                                                                (mBinding.skipText as TextView).setOnClickListener(IntroNextClickListener(this, 1))
                                                                return
                                                            }
                                                            id = 2131362706
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. id holds that view's resource, which is turned into
        // its name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // NativeAd.destroy releases the ad's resources, and the null check skips it when no ad was
        // ever stored.
        if (nativeAd != null){
            nativeAd!!.destroy()
        }
        super.onDestroy()
    }
}
