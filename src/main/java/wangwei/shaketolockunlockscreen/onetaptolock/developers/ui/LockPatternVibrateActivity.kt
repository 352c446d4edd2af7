/*
 * Shows eight vibration patterns in a list and, when isAppStoreDownloaded is true, loads an
 * interstitial and a banner ad. onCreate inflates the layout and starts the ad loads. It then
 * builds the pattern list and hands it to VibrationPositionAdapter along with three
 * VibrationPatternHandler instances. The system back gesture and the back button share one
 * InterstitialBackCallback. onDestroy clears the adapter's shared selection and stops any
 * vibration still running.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import app.ui.InterstitialBackCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import app.util.ScreenHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView as BannerAdView
import databinding.ActivityLayoutBinding
import adapters.VibrationPositionAdapter
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import app.media.VibratePatternModel
import app.util.ActivityHelper.isAppStoreDownloaded
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication

class LockPatternVibrateActivity : LocaleAwareActivity() {
    /**
     * Assigned in onCreate after the ad setup; onDestroy cancels it, so a vibration started from
     * the list stops when the screen closes.
     */
    lateinit var vibrator: Vibrator
    var adsLoaded= false
    /**
     * The only stored interstitial reference: interstitialAd and interstitialAdHandler delegate to
     * it, so setting either one sets this field. It starts null, and nothing in this class assigns
     * it directly.
     */
    var adHelper: InterstitialAdHandler? = null
    var adView: BannerAdView? = null
    // The names the shared ad listeners use for the interstitial, the banner's loaded flag and the binding.
    var interstitialAd by ::adHelper
    var interstitialAdHandler by ::adHelper
    var adLoaded by ::adsLoaded
    val binding get() = mBinding
    fun loadAds() = setupAds()

    lateinit var adapter: VibrationPositionAdapter
    lateinit var mBinding: ActivityLayoutBinding
    companion object{
        const val defaultValue = 0
    }
    /**
     * Initializes the ads SDK and applies a request configuration with the test device list and
     * the default personalization state. It then adds a new banner view to adContainer. The rest
     * of the banner work runs in BannerLayoutListener (mode 7), registered for the container's
     * global layout. Each call adds one more banner view to the container.
     */
    fun setupAds() {
        MobileAds.initialize(this) {}

        val testDeviceIds = listOf("ABCDEF012345")
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setPublisherPrivacyPersonalizationState(RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT).build()
        MobileAds.setRequestConfiguration(configuration)

        adView = BannerAdView(this)

        mBinding.adContainer.addView(adView)
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this,7))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        mBinding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()
        val appPrefs = ShakeApplication.isAppReady
        val appPreferences = applicationContext
        if (isAppStoreDownloaded(appPreferences)) {
            MobileAds.initialize(this) {}
            val adBuilder = AdRequest.Builder()
            val adRequests = adBuilder.build()
            val adsPreference = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            // A missing count reads as 0, which picks the Gaz unit.
            val adNeedsCurrent = adsPreference.getInt("InterstitialAdsShowCount", 0)
            // Every fourth non-zero count uses the main interstitial unit
            val adID = if (adNeedsCurrent == 0) {
                getSharedPreferences(packageName, Context.MODE_PRIVATE)
                    .getString("Shake_To_Lock_Unlock_Gaz_Interstitial", "").toString()
            } else {
                // Worked example: count 8 gives 8 % 4 == 0 and the
                // Shake_To_Lock_Unlock_Interstitial id, while counts 5, 6 and 7 give the Gaz id.
                if (adNeedsCurrent % 4 == 0) {
                    getSharedPreferences(packageName, Context.MODE_PRIVATE)
                        .getString("Shake_To_Lock_Unlock_Interstitial", "").toString()
                } else {
                    getSharedPreferences(packageName, Context.MODE_PRIVATE)
                        .getString("Shake_To_Lock_Unlock_Gaz_Interstitial", "").toString()
                }
            }
            val request = adRequests
            val callback = InterstitialAdLoadCallback(this,5)
            // The load is asynchronous: InterstitialAdLoadCallback (mode 5) receives the result,
            // and setupAds below runs without waiting for it.
            InterstitialAdHandler.load(this,adID,request,callback)
            setupAds()
        }


        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Registered on the dispatcher and also wrapped by the back button's ActivityClickListener
        // (mode 6), so both ways out take the same path.
        val callback = InterstitialBackCallback(this, 4)
        this.onBackPressedDispatcher.addCallback(callback)

        mBinding.backButton.setOnClickListener(ActivityClickListener(callback,6))

        // Each array reads in the platform vibrate-pattern layout [delay, on, off, on] in
        // milliseconds. For example, 0, 800, 800, 1000 vibrates 800 ms, pauses 800 ms, then
        // vibrates 1000 ms. The entries shorten by 100 ms per step, so list position 0 is the
        // longest.
        val patterns = mutableListOf<VibratePatternModel>()

        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 800, 800, 1000
            )

        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 700, 700, 900
            )
        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 600, 600, 800
            )
        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 500, 500, 700
            )
        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 400, 400, 600
            )
        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 300, 300, 500
            )
        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 200, 200, 400
            )
        })
        patterns.add(VibratePatternModel().apply {
            pattern = longArrayOf(
                0, 100, 100, 300
            )
        })

        // The three handlers differ only by mode 0, 1 and 2.
        adapter = VibrationPositionAdapter(
            this,
            patterns,
         VibrationPatternHandler(this,0), VibrationPatternHandler(this,1), VibrationPatternHandler(this,2)
        )
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.setAdapter(adapter)

        mBinding.titleView.setSelected(true)


    }

    override fun onDestroy() {
        super.onDestroy()
        // selectedPosition lives on the adapter's companion and outlasts this activity. Resetting
        // it to -1 keeps the next instance from opening with a stale selection.
        VibrationPositionAdapter.selectedPosition = -1
        vibrator.cancel()
    }
}
