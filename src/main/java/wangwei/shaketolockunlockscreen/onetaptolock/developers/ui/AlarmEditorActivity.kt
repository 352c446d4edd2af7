/*
 * Holds the alarm form state that both editor subclasses fill: the calendar the time wheels start
 * from, the selected day numbers, the AM/PM value shared through amPmRef, the ringtone and
 * background picks, and the ad objects. A subclass must set mBinding, fill this state, then call
 * setUpForm, which wires the clicks, the save button and the wheels. Ads load only when
 * ActivityHelper.isAppStoreDownloaded is true. loadInterstitial rotates between two ad units based
 * on a stored show count.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.util.ActivityHelper
import bindings.AlarmEditorBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.util.ScreenHelper
import com.gtomato.android.ui.widget.CarouselView
import java.util.Calendar
import kotlin.jvm.internal.Ref
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/**
 * What AddAlarmActivity and EditAlarmActivity share: the form (repeat days, time wheels, label, ringtone,
 * background, vibrate, shake to stop) that their click listeners and ActionClickListener kinds 0 and 1 read, and the ads.
 */
abstract class AlarmEditorActivity : LocaleAwareActivity() {

    lateinit var mBinding: AlarmEditorBinding
    val binding get() = mBinding
    val calendar: Calendar = Calendar.getInstance()
    val hours = TimeWheelAdapter.HOURS
    /**
     * A set, so adding a day twice keeps one entry; EditAlarmActivity stores 1 for Sunday through
     * 7 for Saturday.
     */
    val selectedDays = HashSet<Int>()
    /**
     * One IntRef handed by reference to the save listener, the AM/PM wheel callback and the update
     * runnable, so all of them see the same current value.
     */
    val amPmRef = Ref.IntRef()
    /**
     * Starts as the first bundled ringtone until a pick or the edited alarm replaces it.
     */
    var ringtone = R.raw.alarm1
    /**
     * Alias through a property delegate; both names read and write the one ringtone value.
     */
    var selectedRingtone by ::ringtone
    var background = ""
    var selectedBackground by ::background
    var isCarouselReady = false
    var interstitialAd: InterstitialAd? = null
    val interstitialAds get() = interstitialAd
    var bannerAd: AdView? = null
    var adsInitialized = false
    var adLoaded by ::adsInitialized
    abstract val ringtoneResultLauncher: ActivityResultLauncher<Intent>
    abstract val imageResultLauncher: ActivityResultLauncher<Intent>

    fun addDay(day: Int) = selectedDays.add(day)

    fun removeDay(day: Int) = selectedDays.remove(day)

    /** Shows the form; each view in [clickViews] gets [onClick] of its index; the wheels start at the calendar's time. */
    fun setUpForm(title: Int, clickViews: List<View>, onClick: (Int) -> View.OnClickListener,
                  hourListener: CarouselView.OnItemSelectedListener, amPmListener: CarouselView.OnItemSelectedListener, mode: Int) {
        ScreenHelper.setLightStatusBar(this, true)
        setContentView(mBinding.root)
        mBinding.titleText.setText(title)
        clickViews.forEachIndexed { index, view -> view.setOnClickListener(onClick(index)) }
        mBinding.saveButton.setOnClickListener(ActionClickListener(this, mode, amPmRef))
        // Set before the wheels are attached and the runnable is posted, so both start from the
        // calendar's AM or PM.
        amPmRef.element = calendar.get(Calendar.AM_PM)
        TimeWheelAdapter.attach(mBinding, calendar, hourListener, amPmListener)
        // Posted to the main looper, so the wheels are set only after the current onCreate has
        // finished.
        Handler(Looper.getMainLooper()).post(
            TimePickerUpdateRunnable(this, amPmRef, TimeWheelAdapter.hourOf(calendar), calendar.get(Calendar.MINUTE), mode)
        )
        if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            mBinding.shimmerLayout.visibility = View.VISIBLE
            mBinding.shimmerLayout.startShimmer()
            loadInterstitial()
            loadAds()
        }
    }

    /** Every fourth shown interstitial uses the other ad unit. */
    fun loadInterstitial() {
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        val count = prefs.getInt("InterstitialAdsShowCount", 0)
        // Counts 0 to 3 load the Gaz unit, count 4 loads the other one, 5 to 7 the Gaz unit again
        // and 8 the other.
        val adUnitId = prefs.getString(if (count != 0 && count % 4 == 0) "Shake_To_Lock_Unlock_Interstitial" else "Shake_To_Lock_Unlock_Gaz_Interstitial", "").toString()
        // The callback kind depends on the subclass: 0 for AddAlarmActivity, 2 otherwise.
        InterstitialAd.load(this, adUnitId, AdRequest.Builder().build(), InterstitialAdLoadCallback(this, if (this is AddAlarmActivity) 0 else 2))
    }

    fun loadAds() {
        MobileAds.initialize(this) {}
        val adView = AdView(this)
        bannerAd = adView
        mBinding.adContainer.addView(adView)
        // Banner work waits for a layout pass of the container; the listener kind is 0 for
        // AddAlarmActivity and 4 otherwise.
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, if (this is AddAlarmActivity) 0 else 4))
    }
}
