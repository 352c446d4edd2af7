/*
 * Screen that shows the wallpapers chosen earlier, the auto-change interval settings, and a way to
 * switch the device to the app's live wallpaper. onCreate builds the view binding, loads the saved
 * list and the stored interval values, then gives every clickable view its own
 * SetWallpaperClickListener with a distinct integer code. updateStepColors paints the four
 * interval labels from the intervalType field, and showDialog hands its dialog to a second
 * listener type. switchToLiveWallpaper runs a fixed sequence: it restarts a service, clears the
 * wallpaper, re-enables the live wallpaper component and then opens the system chooser.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState
import app.util.ScreenHelper

import java.io.IOException

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.AutoChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.MyWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService

import xyz.kumaraswamy.autostart.Autostart
import adapters.MixedItemAdapter
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.AdView as BannerAdView
import app.media.WallpaperItem
import app.wallpaper.TypedDatabase
import dialogs.AutostartDialogBinding
import databinding.SetWallpaperBinding
import androidx.appcompat.app.AlertDialog
import app.util.ActivityHelper
import androidx.core.content.ContextCompat

@Suppress("unused")
class SetWallpaperActivity : LocaleAwareActivity() {
    /**
     * Starts null and is not assigned by any method in this class.
     */
    var autostartState: Autostart.State? = null
    var isAutoChangeLaunch = false
    lateinit var mSelectedWallpaperModelList: ArrayList<WallpaperItem>
    var adView: BannerAdView? = null
    var flag: Boolean = false
    /**
     * Selects one of four interval labels (1 to 4); 1 is used when no value is stored.
     */
    var intervalType = 1

    lateinit var mBinding: SetWallpaperBinding
    /**
     * Alias for mBinding; reading it before onCreate assigns mBinding throws, because the field is
     * lateinit.
     */
    val binding get() = mBinding

    companion object {
        const val NO_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenHelper.setLightStatusBar(this, true)
        mBinding = SetWallpaperBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Ads are initialised only when this check passes; otherwise adView stays null and
        // adContainer stays empty.
        if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            initAds()
        }

        // Each listener gets a distinct code (0 to 6), so SetWallpaperClickListener can tell which
        // view was tapped.
        val clickListener = SetWallpaperClickListener(this, 0)

        mBinding.backButton.setOnClickListener(clickListener)

        // A missing extra reads as false, so the auto-change section is hidden unless the caller
        // asks for it.
        isAutoChangeLaunch = intent.getBooleanExtra("isAutoChangeWallpaperService", false)
        if (isAutoChangeLaunch) {
            mBinding.autoChangeLayout.visibility = View.VISIBLE
        } else {
            mBinding.autoChangeLayout.visibility = View.GONE
        }

        val database = TypedDatabase(this, 1)
        mSelectedWallpaperModelList = database.loadSelectedWallpapers()

        val adapter = MixedItemAdapter(this, mSelectedWallpaperModelList)
        mBinding.wallpaperList.adapter = adapter
        // Sets the offscreen view cache to the list size, so every row keeps its bound view; with
        // 12 wallpapers up to 12 detached views are retained instead of being rebound while
        // scrolling.
        mBinding.wallpaperList.setItemViewCacheSize(mSelectedWallpaperModelList.size)

        mBinding.saveButton.setOnClickListener(SetWallpaperClickListener(this, 1))

        // Both interval values are read from the same private preferences file named after the
        // package.
        val typePreferences = getSharedPreferences(packageName, 0)
        typePreferences.edit()
        intervalType = typePreferences.getInt("AutoChangeWallpaperIntervalType", 1)
        val intervalPreferences = getSharedPreferences(packageName, 0)
        intervalPreferences.edit()
        // The stored int is shown as text; if nothing is stored, the field shows "30".
        val interval =
            intervalPreferences.getInt("AutoChangeWallpaperInterval", 30)
                .toString()
        mBinding.intervalInput.setText(interval)

        // Must run after intervalType has been read, or the labels would show the default type
        // instead of the saved one.
        updateStepColors()

        mBinding.intervalLayout.setOnClickListener(SetWallpaperClickListener(this, 2))

        mBinding.step1Text.setOnClickListener(SetWallpaperClickListener(this, 3))
        mBinding.step2Text.setOnClickListener(SetWallpaperClickListener(this, 4))
        mBinding.step3Text.setOnClickListener(SetWallpaperClickListener(this, 5))
        mBinding.step4Text.setOnClickListener(SetWallpaperClickListener(this, 6))
    }

    // Highlights the selected interval type and shows its label
    fun updateStepColors() {
        // A value outside 1 to 4 matches no branch, so the colours and status text stay as they
        // were.
        when (intervalType) {
            1 -> {
                mBinding.step1Text.setTextColor(Color.parseColor("#FF9B42"))
                mBinding.step2Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step3Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step4Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.statusText.text =
                    ContextCompat.getString(this, R.string.Every_30_minutes)
            }

            2 -> {
                mBinding.step1Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step2Text.setTextColor(Color.parseColor("#FF9B42"))
                mBinding.step3Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step4Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.statusText.text = ContextCompat.getString(this, R.string.Hourly)
            }

            3 -> {
                mBinding.step1Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step2Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step3Text.setTextColor(Color.parseColor("#FF9B42"))
                mBinding.step4Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.statusText.text = ContextCompat.getString(this, R.string.Daily)
            }

            4 -> {
                mBinding.step1Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step2Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step3Text.setTextColor(Color.parseColor("#FFFFFF"))
                mBinding.step4Text.setTextColor(Color.parseColor("#FF9B42"))
                mBinding.statusText.text = ContextCompat.getString(this, R.string.Weekly)
            }
        }
    }

    fun initAds() {
        // Starts the Mobile Ads SDK before the request configuration and banner are set up.
        MobileAds.initialize(this@SetWallpaperActivity, InitializationCallback(16))

        val testDeviceIds = ArrayList<String>(listOf("ABCDEF012345"))
        // Every ad request made afterwards uses these test device IDs and the default
        // personalization state.
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState.DEFAULT).build())

        adView = BannerAdView(this)
        mBinding.adContainer.addView(adView)
        // The listener is called on every layout pass of the container, after the banner has been
        // added.
        mBinding.adContainer.getViewTreeObserver()
            .addOnGlobalLayoutListener(BannerLayoutListener(this@SetWallpaperActivity, 14))
    }

    /**
     * WallpaperManager.clear can throw IOException, and it is passed on to the caller.
     */
    @Throws(IOException::class)
    fun switchToLiveWallpaper() {
        val wallpaperService = ComponentName(this, AutoChangeWallpaperService::class.java)
        packageManager.setComponentEnabledSetting(
            wallpaperService,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        // Stopping before starting makes sure the shake service restarts with a fresh start.
        stopService(Intent(this, ShakeToChangeWallpaperService::class.java))

        // From API 34 a plain startService is used, on 26 to 33 the foreground-start call is used,
        // and below 26 startService is used again.
        if (Build.VERSION.SDK_INT >= 34) {
            startService(Intent(this, ShakeToChangeWallpaperService::class.java))
        } else if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(
                this,
                Intent(this, ShakeToChangeWallpaperService::class.java)
            )
        } else {
            startService(Intent(this, ShakeToChangeWallpaperService::class.java))
        }

        val wallpaperManager = WallpaperManager.getInstance(this)
        // Resets the current wallpaper to the system default before the live wallpaper is offered.
        wallpaperManager.clear()

        val myWallpaperService = ComponentName(this, MyWallpaperService::class.java)
        // The component is disabled and then enabled in this order, so it always ends up enabled.
        packageManager.setComponentEnabledSetting(
            myWallpaperService,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(this, MyWallpaperService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // Opens the system live wallpaper preview for MyWallpaperService; the user still has to
        // confirm it there.
        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
        intent.putExtra(
            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
            ComponentName(this, MyWallpaperService::class.java)
        )
        startActivity(intent)
        // Closes this screen right after the preview is launched, so returning from the chooser
        // does not land here.
        finish()
    }

    fun showDialog() {
        val dialogView = AutostartDialogBinding.inflate(layoutInflater)
        val dialogBuilder = AlertDialog.Builder(this)
            .create()
        // Back presses and outside touches do not close the dialog, so only its two buttons can
        // close it.
        dialogBuilder.setCancelable(false)
        // create() has already built the window; the transparent background lets the inflated
        // layout's own shape show.
        dialogBuilder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Adds 10 pixels of spacing on the left and right and none on the top and bottom.
        dialogBuilder.setView(dialogView.contentView, 10, 0, 10, 0)
        dialogBuilder.show()

        // The listeners are given the dialog itself so they can dismiss it; codes 2 and 3 tell
        // confirm apart from cancel.
        dialogView.confirmButton.setOnClickListener(
            SetWallpaperRestrictionDialogClickListener(dialogBuilder, this, 2)
        )
        dialogView.cancelButton.setOnClickListener(
            SetWallpaperRestrictionDialogClickListener(dialogBuilder, this, 3)
        )
    }
}
