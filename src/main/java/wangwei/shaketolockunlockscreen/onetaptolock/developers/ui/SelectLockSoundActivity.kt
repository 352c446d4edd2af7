/*
 * Lists fifteen bundled sounds in a single-column picker. When ActivityHelper.isAppStoreDownloaded
 * reports true, it also requests an interstitial ad and runs loadAds. The interstitial's ad unit
 * id is chosen from the stored InterstitialAdsShowCount. loadAds configures the Mobile Ads SDK,
 * attaches a new banner view to adContainer and registers a layout listener on that container.
 * System back and the on-screen back button share one InterstitialBackCallback, and onDestroy
 * clears the adapter's shared selection and stops and releases the MediaPlayer.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import adapters.SelectionListAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView as BannerAdView
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import app.ui.InterstitialBackCallback
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ActivityLayoutBinding
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import app.util.ScreenHelper
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import app.util.ActivityHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import java.util.ArrayList

class SelectLockSoundActivity : LocaleAwareActivity() {

    companion object {
        @JvmField
        val adVariant = 0
    }

    var interstitialAd: InterstitialAdHandler? = null
    lateinit var mBinding: ActivityLayoutBinding
    lateinit var adapter: SelectionListAdapter
    var bannerAd: BannerAdView? = null
    /**
     * Starts false; reads and writes through adLoaded change this same field.
     */
    var adShown = false
    // The names the shared ad listeners use for the banner's loaded flag and the binding.
    var adLoaded by ::adShown
    val binding get() = mBinding

    fun loadAds() {

        // The completion lambda is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(
            this
        ) {}
        val testDeviceIds = ArrayList<String>()
        val personalizationState = PublisherPrivacyPersonalizationState.DEFAULT
        val deviceIds = listOf("ABCDEF012345")
        // Clearing before addAll leaves the list holding exactly the entries of deviceIds.
        testDeviceIds.clear()
        testDeviceIds.addAll(deviceIds)
        // The configuration applies to ad requests made after this call, with the default
        // personalization state.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setPublisherPrivacyPersonalizationState(personalizationState).build())


        // The banner view is created from the activity and added as a child of adContainer.
        bannerAd = BannerAdView(this)
        bannerAd?.let {
            mBinding.adContainer.addView(it)
        }


        val layoutChangeListener =
            BannerLayoutListener(
                this,
                13
            )

        // A global layout listener is called on layout passes of the container's view tree for as
        // long as it stays registered.
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)

    }

    /**
     * Created together with the activity; onDestroy stops it if playing and releases it.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        mBinding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()

        val callback =
            InterstitialBackCallback(
                this,
                9
            )

        onBackPressedDispatcher.addCallback(callback)

        // The same callback object is handed to the click listener with code 12, so the on-screen
        // button and system back go through one handler.
        mBinding.backButton.setOnClickListener(ActivityClickListener(callback, 12))

        val context = applicationContext
        if (ActivityHelper.isAppStoreDownloaded(context)) {

            MobileAds.initialize(
                this
            ) {}

            val adRequest = AdRequest.Builder().build()

            // every fourth request uses the primary interstitial ad unit
            InterstitialAdHandler.load(
                this,
                getSharedPreferences(packageName, Context.MODE_PRIVATE).getInt(
                    "InterstitialAdsShowCount",
                    0
                ).let {
                    // Worked example: counts 0 to 3 pick the "Gaz" key, 4 picks the other key, 5
                    // to 7 pick "Gaz" again, and 8 switches once more.
                    if (it == 0 || it % 4 != 0) {
                        getSharedPreferences(packageName, Context.MODE_PRIVATE).getString(
                            "Shake_To_Lock_Unlock_Gaz_Interstitial",
                            ""
                        ).toString()
                    } else {
                        getSharedPreferences(packageName, Context.MODE_PRIVATE).getString(
                            "Shake_To_Lock_Unlock_Interstitial",
                            ""
                        ).toString()
                    }
                },
                adRequest,
                InterstitialAdLoadCallback(
                    this,
                    10
                )
            )

            // Runs only inside this branch, so bannerAd stays null when the download check fails.
            loadAds()
        }

        mBinding.titleText.isSelected = true

        // Raw resource ids, shown in this order.
        val listSound: ArrayList<Int> = arrayListOf()
        listSound.add(R.raw.alarm_beep)
        listSound.add(R.raw.alarm_stream_alert)
        listSound.add(R.raw.bell)
        listSound.add(R.raw.bell_ring)
        listSound.add(R.raw.bell_sound)
        listSound.add(R.raw.cell_phone_ring_tone)
        listSound.add(R.raw.door_bell)
        listSound.add(R.raw.old_phone_ring)
        listSound.add(R.raw.police_siren)
        listSound.add(R.raw.siren_alarm)
        listSound.add(R.raw.alarm_sound_1)
        listSound.add(R.raw.alarm_sound_2)
        listSound.add(R.raw.classic_alarm)
        listSound.add(R.raw.quick_alarm)
        listSound.add(R.raw.short_alarm)

        val itemSelectionListener = AlarmDialogCallback(this, 1)

        val itemClickListener = LockSoundSelectionCallback(this, 0)

        val itemLongClickListener = LockSoundSelectionCallback(this, 1)

        // Two LockSoundSelectionCallback instances, differing only by code 0 and 1, go into
        // selectedNames and wallpaperDatabaseHelper, and the AlarmDialogCallback built with code 1
        // goes into listener.
        adapter = SelectionListAdapter(1).apply {
            this.context = this@SelectLockSoundActivity
            items = listSound
            listener = itemSelectionListener
            selectedNames = itemClickListener
            wallpaperDatabaseHelper = itemLongClickListener
        }
        mBinding.recyclerView!!.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView!!.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()

        // selectedPosition belongs to the adapter class, not to this instance, so it outlives the
        // activity; resetting it to -1 means the next opening does not inherit this one's value.
        SelectionListAdapter.selectedPosition = -1

        // stop is called only while the player is playing, and release follows whenever the player
        // is non-null; after release the instance cannot be reused.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()

    }
}
