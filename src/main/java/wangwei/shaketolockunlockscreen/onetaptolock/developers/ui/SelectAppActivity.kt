/*
 * Builds a list of launchable installed apps for the user to pick from, and returns the choice to
 * the calling activity as a result. onCreate inflates and checks the layout, starts a shimmer and
 * a blocking progress dialog, and, when ActivityHelper reports a store install, loads an
 * interstitial and a banner through initAds. A coroutine on the IO dispatcher fills
 * applicationList, filtering system apps with isSelectableApp, sorts it and puts a Flashlight
 * entry first. The UI thread then builds the adapter, marks the current choice read from shared
 * preferences and closes the dialog. A tap sets RESULT_OK with the app name, package and slot flag
 * and finishes, and in the store-install path it also shows the interstitial through
 * incrementAdCountAndShow.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import adapters.ContactPickerAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView as BannerAdView
import views.AlarmBackgroundBinding
import databinding.SelectAppBinding
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import com.google.android.gms.ads.interstitial.InterstitialAd as InterstitialAdHandler
import app.media.AppInfo
import app.util.ActivityHelper

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Expects the boolean extras isLockScreenOs and isSelectAppOne on its launch intent; both default
 * to false, which selects the shake-to-open preference path.
 */
class SelectAppActivity : LocaleAwareActivity() {
    lateinit var mBinding: SelectAppBinding
    /**
     * Null until assigned elsewhere; incrementAdCountAndShow shows it only when non-null, so a
     * missing or failed load simply skips the ad.
     */
    var interstitialAd: InterstitialAdHandler? = null
    var adView: BannerAdView? = null
    var isReady = false
    private var isLockScreenOs = false
    private var isSelectAppOne = false
    /**
     * Written from the IO coroutine and handed to the adapter only inside runOnUiThread, after the
     * list is complete.
     */
    private val applicationList = ArrayList<AppInfo>()

    companion object {
        // Position where the Flashlight entry is inserted after sorting, keeping it at the top of
        // the list.
        const val DEFAULT_INDEX = 0

        // An app passes only if it has a launch intent, its activity icon differs from the package
        // manager's default icon, and it is not a system app whose trimmed lowercase label
        // contains "launcher" or "ui". Example: a system app labelled "System UI" becomes "system
        // ui", contains "ui" and returns false, while the same label on a non-system app returns
        // true.
        private fun isSelectableApp(
            context: SelectAppActivity, app: Context, packageInfo: PackageInfo
        ): Boolean {
            val pm = app.packageManager
            val defaultAppIcon = pm.defaultActivityIcon
            try {

                // Without a launch intent there is nothing the user could open, so the package is
                // rejected before any icon lookup.
                val appIntent =
                    pm.getLaunchIntentForPackage(packageInfo.packageName) ?: return false


                val icon = pm.getActivityIcon(appIntent)
                // Comparing constant states treats two drawables loaded from the same resource as
                // equal, even when they are separate objects.
                if (defaultAppIcon.constantState == icon.constantState) return false


                val appName =
                    packageInfo.applicationInfo!!.loadLabel(pm).toString().trim().lowercase()
                if (appName.contains("launcher") || appName.contains("ui")) {
                    if ((packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                        return false
                    }
                }
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that disappears between listing and lookup ends up here and is
                // excluded.
                return false
            }
        }

        // Stores the value returned by the helper call under InterstitialAdsShowCount and commits
        // synchronously before showing, so the next onCreate reads the stored count when it
        // chooses the ad unit.
        fun incrementAdCountAndShow(context: SelectAppActivity) {
            val sharedPrefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            editor.putInt(
                "InterstitialAdsShowCount",
                androidx.privacysandbox.ads.adservices.java.internal.a_2.d(
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE),
                    "edit(...)",
                    "InterstitialAdsShowCount",
                    0,
                    1
                )
            )
            editor.commit()
            context.interstitialAd?.show(context)
        }
    }

    /**
     * Must run after mBinding is assigned, because it adds the banner to the binding's ad
     * container.
     */
    fun initAds() {
        MobileAds.initialize(this, InitializationCallback(13))
        val oPrivacyPersonalizationState = PublisherPrivacyPersonalizationState.DEFAULT

        val testDeviceIds = ArrayList<String>()
        testDeviceIds.addAll(listOf("ABCDEF012345"))
        // Sets the test device IDs and the default personalization state before the banner is
        // created, so that banner's requests use this configuration.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setPublisherPrivacyPersonalizationState(oPrivacyPersonalizationState).build()
        MobileAds.setRequestConfiguration(configuration)
        val bannerView = BannerAdView(this)
        adView = bannerView
        mBinding.adContainer.addView(bannerView)
        // Further banner setup happens in a global layout listener on the container, which runs
        // after the container goes through layout.
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, 11))
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.util.ScreenHelper.setLightStatusBar(this, true)
        // Every lookup below runs before setContentView, so a layout that lacks one of these views
        // fails at once rather than later in a click or adapter callback.
        val rootView = layoutInflater.inflate(2131558442, null, false)
        // Every required child view must exist; the first missing one aborts with its resource name
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        val bannerFrame = rootView.findViewById<View>(2131361864) as FrameLayout? ?: missingView(2131361864)
        // The ConstraintLayout and TextView lookups keep no reference; they only enforce that the
        // views exist.
        rootView.findViewById<View>(2131361963) as ConstraintLayout? ?: missingView(2131361963)
        val backButton = rootView.findViewById<View>(2131362205) as ImageView? ?: missingView(2131362205)
        val adFrame = rootView.findViewById<View>(2131362274) as FrameLayout? ?: missingView(2131362274)
        val rootLayout = rootView as ConstraintLayout
        val recyclerView = rootView.findViewById<View>(2131362478) as RecyclerView? ?: missingView(2131362478)
        val shimmerLayout =
            rootView.findViewById<View>(2131362521) as ShimmerFrameLayout? ?: missingView(2131362521)
        rootView.findViewById<View>(2131362706) as TextView? ?: missingView(2131362706)
        mBinding = SelectAppBinding(
            rootLayout, bannerFrame, backButton, adFrame, recyclerView, shimmerLayout, 1
        )
        setContentView(rootLayout)
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()
        // Read before the background work starts, because the UI-thread block uses them to pick
        // which stored selection to highlight and which slot to report.
        isLockScreenOs = intent.getBooleanExtra("isLockScreenOs", false)
        isSelectAppOne = intent.getBooleanExtra("isSelectAppOne", false)
        // Ads load only when ActivityHelper reports a store install; otherwise no interstitial is
        // requested and a tap returns immediately.
        if (ActivityHelper.isAppStoreDownloaded(this)) {
            MobileAds.initialize(this, InitializationCallback(13))
            val adRequest = AdRequest.Builder().build()
            val adShowPref = getSharedPreferences(packageName, MODE_PRIVATE)
            val adsShowCount = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                adShowPref, "edit(...)", "InterstitialAdsShowCount", 0
            )
            // Picks the ad unit from the count. With count 4 or 8 the
            // Shake_To_Lock_Unlock_Interstitial ID is used, and with 0, 1 or 5 the Gaz one. Zero
            // is excluded explicitly because 0 % 4 is also 0.
            val interstitialAdsID = if (adsShowCount != 0 && adsShowCount % 4 == 0) {
                getSharedPreferences(packageName, MODE_PRIVATE).getString(
                    "Shake_To_Lock_Unlock_Interstitial", ""
                )
            } else {
                getSharedPreferences(packageName, MODE_PRIVATE).getString(
                    "Shake_To_Lock_Unlock_Gaz_Interstitial", ""
                )
            }

            // Loading is asynchronous; the result is handed to the callback built with this
            // activity.
            InterstitialAdHandler.load(
                this,
                interstitialAdsID.toString(),
                adRequest,
                InterstitialAdLoadCallback(this, 8)
            )
            initAds()
        }


        // One callback serves both the system back gesture and the on-screen back button, so both
        // exits go through the same handler.
        val backCallback = app.ui.InterstitialBackCallback(this, 7)
        onBackPressedDispatcher.addCallback(backCallback)
        mBinding.backButton.setOnClickListener(ActivityClickListener(backCallback, 9))
        val alertBinding = AlarmBackgroundBinding.inflateProgress(layoutInflater)
        val builder = DialogBuilder(this)

        val dialog = builder.create()
        // Non-cancelable, so the user cannot dismiss the spinner and reach an empty list while
        // apps are still loading.
        dialog.setCancelable(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The transparent window and 150 spacing on the left and right leave only the progress
        // layout visible, inset from the screen edges.
        dialog.setView(alertBinding.root, 150, 0, 150, 0)
        dialog.show()
        applicationList.clear()
        // Package queries run off the main thread. This scope is not tied to the activity, so the
        // work can finish after the activity closes, which is why the dismissal below checks
        // isFinishing and isDestroyed.
        CoroutineScope(Dispatchers.IO).launch {
            val packageManager: PackageManager = packageManager
            val applications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (app in applications) {
                try {
                    // Per-package lookup with an extra flag; a package uninstalled since the
                    // listing throws NameNotFoundException and is skipped.
                    val packageInfo = packageManager.getPackageInfo(
                        app.packageName, 4096
                    )
                    // FLAG_SYSTEM has the bit value 1, so comparing with 1 tests whether the app
                    // is a system app. One specific in-call package is routed to the non-system
                    // branch and is therefore listed without the extra checks.
                    if ((app.flags and ApplicationInfo.FLAG_SYSTEM) == 1 && app.packageName != "com.samsung.android.incallui") {
                        // System apps must also have a non-null requestedPermissions array, must
                        // not be this app, and must pass isSelectableApp.
                        if (packageInfo.requestedPermissions != null && app.packageName != packageName) {
                            if (isSelectableApp(
                                    this@SelectAppActivity,
                                    this@SelectAppActivity,
                                    packageInfo
                                )
                            ) {
                                applicationList.add(
                                    AppInfo(
                                        app.loadIcon(packageManager),
                                        appName = app.loadLabel(packageManager).toString(),
                                        packageName = app.packageName,

                                        )
                                )
                            }
                        }
                    } else {
                        // All non-system apps are listed except this app itself, compared
                        // case-insensitively.
                        if (!app.packageName.equals(
                                packageName, ignoreCase = true
                            )
                        ) {
                            applicationList.add(
                                AppInfo(
                                    app.loadIcon(packageManager),
                                    appName = app.loadLabel(packageManager).toString(),
                                    packageName = app.packageName,

                                    )
                            )
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            // Plain String ordering is case-sensitive: "Zoom" sorts before "calculator" because
            // uppercase letters come first.
            applicationList.sortWith(compareBy { it.appName })
            // Inserted after sorting so the synthetic entry stays at index 0. Its packageName is
            // the literal "Flashlight", which matches the default of ShakeToOpenAppPackageName.
            applicationList.add(
                DEFAULT_INDEX,
                AppInfo(
                    getDrawable(R.drawable.appicon)!!,
                    appName = "Flashlight",
                    packageName = "Flashlight",
                )
            )
            // Adapter and RecyclerView changes must happen on the main thread, so the list is
            // handed over here once it is complete.
            runOnUiThread {
                mBinding.recyclerView.layoutManager = LinearLayoutManager(this@SelectAppActivity)
                // Chooses which saved package to highlight. Slot one of lock-screen mode falls
                // back to the package resolving ACTION_DIAL, slot two to the one resolving
                // ACTION_IMAGE_CAPTURE, and shake mode to "Flashlight". If both the stored value
                // and the fallback are null, toString yields the text "null", which matches no
                // entry, so nothing is highlighted.
                val selectedPackageName = if (isLockScreenOs) {
                    if (isSelectAppOne) {
                        val addedAppOne = getSharedPreferences(packageName, MODE_PRIVATE).edit()
                        val intent = Intent(Intent.ACTION_DIAL)
                        val resolvedPackageInfo = packageManager.resolveActivity(
                            intent, PackageManager.MATCH_DEFAULT_ONLY
                        )

                        getSharedPreferences(packageName, MODE_PRIVATE).getString(
                            "LockScreenOSAppOne",
                            resolvedPackageInfo?.activityInfo?.packageName
                        ).toString()
                    } else {
                        val addedAppTwo = getSharedPreferences(packageName, MODE_PRIVATE).edit()
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                        val resolvedPackageInfo = packageManager.resolveActivity(
                            intent, PackageManager.MATCH_DEFAULT_ONLY
                        )
                        getSharedPreferences(packageName, MODE_PRIVATE).getString(
                            "LockScreenOSAppTwo",
                            resolvedPackageInfo?.activityInfo?.packageName
                        ).toString()
                    }

                } else {
                    val addedApp = getSharedPreferences(packageName, MODE_PRIVATE).edit()
                    getSharedPreferences(packageName, MODE_PRIVATE).getString(
                        "ShakeToOpenAppPackageName", "Flashlight"
                    ).toString()
                }
                // The lambda runs when a row is tapped and receives the tapped AppInfo.
                val adapter = ContactPickerAdapter(
                    activity = this@SelectAppActivity,
                    selectedPackage = selectedPackageName,
                    applicationList = applicationList
                ) { item ->

                    if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {


                        // In the store path a lock dialog is shown and the result is delivered
                        // 2000 ms later. The delayed block requires ShakeApplication.currentDialog
                        // to be non-null when it runs.
                        ActivityHelper.showLockDialog(this@SelectAppActivity)

                        Handler(Looper.getMainLooper()).postDelayed({
                            ShakeApplication.currentDialog!!.dismiss()
                            val resultIntent = Intent()
                            // Besides the label and package, isSelectAppOne is echoed back so the
                            // caller can tell which lock-screen slot the choice belongs to.
                            resultIntent.putExtra("appName", item.appName)
                            resultIntent.putExtra("appPackageName", item.packageName)
                            resultIntent.putExtra("isSelectAppOne", isSelectAppOne)
                            setResult(RESULT_OK, resultIntent)
                            finish()
                            // Runs after finish(): it stores the count and, if an interstitial is
                            // loaded, shows it with this activity as host.
                            incrementAdCountAndShow(this@SelectAppActivity)
                        }, 2000)
                    } else {
                        // Without a store install the result is returned at once, with no dialog,
                        // delay or ad.
                        val resultIntent = Intent()
                        resultIntent.putExtra("appName", item.appName)
                        resultIntent.putExtra("appPackageName", item.packageName)
                        resultIntent.putExtra("isSelectAppOne", isSelectAppOne)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }


                }

                mBinding.recyclerView.adapter = adapter
                // The cache size equals the list size, so each row, once built, stays cached while
                // scrolling.
                mBinding.recyclerView.setItemViewCacheSize(applicationList.size)
                // The coroutine may finish after the activity has closed, so the dialog is
                // dismissed only while the activity is still alive.
                if (!isFinishing && !isDestroyed) {
                    dialog.dismiss()
                }
            }
        }
    }
}
