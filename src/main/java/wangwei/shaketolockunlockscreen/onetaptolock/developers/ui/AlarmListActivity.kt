/*
 * Lists the saved alarms, reloading them from AlarmDatabase every time the screen resumes.
 * onCreate checks and binds the layout, starts a shimmer effect and, for app-store installs, sets
 * up a banner ad. It also wires the back and add buttons to AlarmListClickListener. onResume
 * switches between the empty view and the list and builds a fresh adapter with item and dialog
 * callbacks. The companion's selectedAlarm is static state that every instance of this screen
 * shares.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import adapters.AlarmListAdapter
import com.google.android.gms.ads.AdView as BannerAdView
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.AlarmListBinding
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import app.util.ScreenHelper
import app.alarm.AlarmDatabase
import app.util.ActivityHelper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.ArrayList
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmActionCallback as AlarmItemCallback

class AlarmListActivity : LocaleAwareActivity() {

    companion object {
        /**
         * As a static field it is shared by every instance and outlives recreation of this
         * activity for as long as the process lives.
         */
        @JvmField
        var selectedAlarm: AlarmModel? = null
    }

    lateinit var mBinding: AlarmListBinding
    lateinit var mAlarmAdapter: AlarmListAdapter
    /**
     * onResume replaces this list with a fresh database load.
     */
    var alarms = ArrayList<AlarmModel>()
    /**
     * It stays null unless initAds runs.
     */
    var bannerAd: BannerAdView? = null
    var adsInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        // Bind the layout, failing on the first missing required view
        val view = layoutInflater.inflate(2131558430, null, false)
        // missingId always holds the ID currently being checked, so a failed lookup reports the
        // first missing view in the exception below.
        var missingId = 2131361864
        val adContainer = view.findViewById<FrameLayout>(2131361864)
        if (adContainer != null) {
            missingId = 2131361963
            if (view.findViewById<ConstraintLayout>(2131361963) != null) {
                missingId = 2131362196
                val addButton = view.findViewById<ImageView>(2131362196)
                if (addButton != null) {
                    missingId = 2131362205
                    val backButton = view.findViewById<ImageView>(2131362205)
                    if (backButton != null) {
                        missingId = 2131362274
                        val bannerFrame = view.findViewById<FrameLayout>(2131362274)
                        if (bannerFrame != null) {
                            missingId = 2131362313
                            val emptyView = view.findViewById<LinearLayout>(2131362313)
                            if (emptyView != null) {
                                // The cast comes only after the checks, since the ConstraintLayout
                                // lookup above targets a different ID than the root itself.
                                val root = view as ConstraintLayout
                                missingId = 2131362476
                                val alarmList = view.findViewById<RecyclerView>(2131362476)
                                if (alarmList != null) {
                                    missingId = 2131362520
                                    val shimmerLayout = view.findViewById<ShimmerFrameLayout>(2131362520)
                                    if (shimmerLayout != null) {
                                        missingId = 2131362706
                                        if (view.findViewById<TextView>(2131362706) != null) {
                                            mBinding = AlarmListBinding(
                                                root, adContainer, addButton, backButton, bannerFrame,
                                                emptyView, alarmList, shimmerLayout
                                            )
                                            setContentView(root)

                                            (mBinding.shimmerLayout as ShimmerFrameLayout).run {
                                                // The shimmer is made visible and started as soon as
                                                // the content is set, before ads or alarms load.
                                                visibility = View.VISIBLE
                                                startShimmer()
                                            }

                                            // The banner is set up only when
                                            // ActivityHelper.isAppStoreDownloaded returns true;
                                            // otherwise bannerAd stays null.
                                            if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
                                                initAds()
                                            }

                                            (mBinding.backButton as ImageView).setOnClickListener(AlarmListClickListener(this, 0))
                                            (mBinding.addButton as ImageView).setOnClickListener(AlarmListClickListener(this, 1))
                                            // Returning here skips the missing-view exception
                                            // below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The suppression covers deprecated ad API calls used in this method.
     */
    @Suppress("DEPRECATION")
    fun initAds() {
        // Initialization takes an empty completion listener, and the request configuration below
        // is applied without waiting for it to finish.
        MobileAds.initialize(this) {}
        val testDeviceIds = ArrayList<String>()
        val state = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT
        // The configuration registers the listed ID as a test device and keeps the default
        // personalization state.
        val ids = listOf("ABCDEF012345")
        testDeviceIds.clear()
        testDeviceIds.addAll(ids)
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setPublisherPrivacyPersonalizationState(state).build()
        )

        // The banner is created without a unit or size; BannerLayoutListener, run on the
        // container's layout passes, handles it from there.
        val adView = BannerAdView(this)
        bannerAd = adView
        (mBinding.adContainer as FrameLayout).addView(adView)
        (mBinding.adContainer as FrameLayout).viewTreeObserver.addOnGlobalLayoutListener(
            BannerLayoutListener(this, 1)
        )
    }

    /**
     * Reloading on every resume makes alarms added or changed on other screens appear when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        alarms = AlarmDatabase(this).loadAlarms()
        // With no alarms, only the empty view is visible; otherwise only the list is.
        if (alarms.isEmpty()) {
            (mBinding.emptyView as LinearLayout).visibility = View.VISIBLE
            (mBinding.alarmList as RecyclerView).visibility = View.GONE
        } else {
            (mBinding.emptyView as LinearLayout).visibility = View.GONE
            (mBinding.alarmList as RecyclerView).visibility = View.VISIBLE
            // A new adapter is built on each resume around the freshly loaded list. It gets two
            // item callbacks tagged 0 and 1 plus a dialog callback.
            mAlarmAdapter = AlarmListAdapter(
                this, alarms,
                AlarmItemCallback(this, 0),
                AlarmItemCallback(this, 1),
                AlarmDialogCallback(this, 0)
            )
            (mBinding.alarmList as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            (mBinding.alarmList as RecyclerView).adapter = mAlarmAdapter
        }
    }
}
