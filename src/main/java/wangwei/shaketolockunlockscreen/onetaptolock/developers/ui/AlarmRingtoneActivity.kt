/*
 * Shows a list of ten alarm sounds and lets the user pick or preview one, starting from the raw
 * resource id passed in the "selectedRingtone" intent extra. onCreate inflates the layout and
 * starts the shimmer placeholder. It wires the back button and loads the banner ad only when
 * ActivityHelper reports an app-store install. It then builds a RingtoneAdapter whose three
 * callbacks each store the chosen id in selectedRingtone before handing it to a
 * RingtoneSelectionCallback with mode 0, 2 or 1. onDestroy resets the adapter's shared
 * selectedPosition to -1 and releases ringtonePlayer.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import app.util.ScreenHelper

import databinding.ActivityAlarmRingtoneBinding as ActivityLayoutBinding
import com.google.android.gms.ads.AdView as BannerAdView
import adapters.RingtoneAdapter
import app.util.ActivityHelper

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

class AlarmRingtoneActivity : LocaleAwareActivity() {
    lateinit var mBinding: ActivityLayoutBinding
    lateinit var adapter: RingtoneAdapter
    var bannerAd: BannerAdView? = null
    var adsInitialized = false
    /**
     * Holds a raw resource id such as R.raw.alarm1, not a list index; it stays 0 until onCreate
     * reads the intent, and every adapter callback overwrites it.
     */
    var selectedRingtone = 0
    /**
     * Created when the activity is constructed and released in onDestroy, so it must not be used
     * after that point.
     */
    var ringtonePlayer: MediaPlayer? = MediaPlayer()


    /**
     * Must run after mBinding is inflated, because it adds the banner view to adContainer.
     */
    fun loadAds() {
        MobileAds.initialize(
            this
        ) { initializationStatus ->

        }

        val testDeviceIds = arrayListOf<String>().apply {
            val unhashedTestDeviceIDs: List<String> = listOf("ABCDEF012345")
            clear()
            addAll(unhashedTestDeviceIDs)
        }
        val personalizationState =
            PublisherPrivacyPersonalizationState.DEFAULT
        val testDeviceList: List<String> = testDeviceIds


        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceList).setPublisherPrivacyPersonalizationState(personalizationState).build()
        MobileAds.setRequestConfiguration(configuration)

        bannerAd = BannerAdView(this)
        mBinding.adContainer.addView(bannerAd)

        // This listener fires on every layout pass; the width check skips passes made before
        // adContainer is measured, so BannerLayoutListener runs only on passes where the container
        // is wider than 0.
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener {
            val adWidth = mBinding.adContainer.width
            if (adWidth > 0) {
                BannerLayoutListener(this, 2).onGlobalLayout()
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenHelper.setLightStatusBar(
            this,
            true
        )
        mBinding = ActivityLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)


        mBinding.shimmerLayout.visibility = View.VISIBLE

        mBinding.shimmerLayout.startShimmer()

        // Falls back to R.raw.alarm1 when the caller sends no extra.
        selectedRingtone = intent.getIntExtra("selectedRingtone", R.raw.alarm1)
        val backButton = mBinding.backButton

        backButton.setOnClickListener(ActivityClickListener(this, 2))

        //Ads
        if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            loadAds()
        }



        mBinding.titleText.isSelected = true
        // List order is display order, so alarm2 appears last.
        val listOfSounds = arrayListOf(
            R.raw.alarm1,
            R.raw.alarm3,
            R.raw.alarm4,
            R.raw.alarm5,
            R.raw.alarm6,
            R.raw.alarm7,
            R.raw.alarm8,
            R.raw.alarm9,
            R.raw.alarm10,
            R.raw.alarm2
        )


        adapter = RingtoneAdapter(
            selectedRingtone, listOfSounds,
            onRingtoneSelected = {selected_id->
                selectedRingtone= selected_id
                RingtoneSelectionCallback(this, 0).invoke(selected_id)
            },
            onStopPlayingSelected = {selected_id->
                selectedRingtone= selected_id
                RingtoneSelectionCallback(this, 2).invoke(selected_id)
            },
            playOnClickedItem = {selected_id->
                selectedRingtone= selected_id
                RingtoneSelectionCallback(this, 1).invoke(selected_id)
            }

        ).apply {
            this.activity = this@AlarmRingtoneActivity
        }


        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

    }


    override fun onDestroy() {
        super.onDestroy()
        // selectedPosition is static on RingtoneAdapter and outlives this activity; resetting it
        // to -1 keeps a later instance from starting with this screen's position.
        RingtoneAdapter.selectedPosition = -1
        // stop() is called only while playing, but release() runs in every case.
        if (ringtonePlayer?.isPlaying == true) {
            ringtonePlayer?.stop()
        }
        ringtonePlayer?.release()
    }

}
