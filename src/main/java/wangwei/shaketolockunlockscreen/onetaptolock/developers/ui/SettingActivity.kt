/*
 * Builds the settings screen from the app's preferences file, hands each control to a listener
 * object and, for store installs, loads ads. onCreate reads the saved toggles and seek bar values
 * into the views. It attaches SettingSeekBarListener (0 sensitivity, 1 flash blink) before the
 * stored progress is set, so that progress already reaches the listeners as a non-user change. A
 * DispatchingReceiver for ShakeVolumeChangeService's volume broadcast is registered in onCreate
 * and unregistered in onDestroy. The two dialog helpers pass their button kinds to
 * SettingRestrictionDialogClickListener, which writes its flags back to the same preferences file.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.emoji.DispatchingReceiver
import app.util.ActivityHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.util.ScreenHelper
import com.waseemsabir.betterypermissionhelper.BatteryPermissionHelper
import databinding.ActivitySettingBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService
import xyz.kumaraswamy.autostart.Autostart

/**
 * Settings: shake sensitivity, lock sound, vibration and torch blink, shake to change the volume,
 * and the screens it opens. Its controls are handled by SettingClickListener (action = the
 * control), SettingSeekBarListener and SettingActionRunnable.
 */
class SettingActivity : LocaleAwareActivity() {
    /**
     * Assigned in onCreate; reading it or binding before then throws, because the property is
     * lateinit.
     */
    lateinit var mBinding: ActivitySettingBinding
    val binding get() = mBinding
    var state: Autostart.State? = null
    var interstitialAds: InterstitialAd? = null
    var bannerAdView: AdView? = null
    var batteryChecked = false
    /**
     * Registered unconditionally in onCreate, which is what lets onDestroy unregister it without a
     * check.
     */
    private val volumeReceiver = DispatchingReceiver(this, 15)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)
        mBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // The toggles show their on state through isSelected; every key defaults to off.
        mBinding.lockSoundToggle.isSelected = prefs.getBoolean("isScreenLockSound", false)
        mBinding.lockVibrateToggle.isSelected = prefs.getBoolean("isScreenLockVibrate", false)
        mBinding.lockFlashToggle.isSelected = prefs.getBoolean("isScreenLockFlash", false)
        mBinding.shakeVolumeToggle.isSelected = prefs.getBoolean("IsShakeVolumeChangeService", false)
        mBinding.sensitivitySeekBar.setOnSeekBarChangeListener(SettingSeekBarListener(this, 0))
        mBinding.flashBlinkSeekBar.setOnSeekBarChangeListener(SettingSeekBarListener(this, 1))
        // Missing keys give a sensitivity of 50 and a flash blink of 0.
        mBinding.sensitivitySeekBar.progress = prefs.getInt("ShakeSensitive", 50)
        mBinding.flashBlinkSeekBar.progress = prefs.getInt("FlashBlinking", 0)
        // Uses the shake-volume toggle just read, so both direction buttons stay unselected when
        // that feature is off.
        updateVolumeChangeType(mBinding.shakeVolumeToggle.isSelected)
        // Each control gets SettingClickListener with its action number.
        mapOf(
            0 to mBinding.autoStartLayout, 1 to mBinding.batteryLayout, 2 to mBinding.lockSoundToggle,
            3 to mBinding.lockSoundLayout, 4 to mBinding.lockVibrateToggle, 5 to mBinding.videoInstructionsLayout,
            6 to mBinding.vibratePatternLayout, 7 to mBinding.sosLayout, 8 to mBinding.lockFlashToggle,
            9 to mBinding.languageLayout, 10 to mBinding.shakeVolumeToggle, 14 to mBinding.volumeUpText,
            15 to mBinding.volumeDownText, 16 to mBinding.introLayout, 17 to mBinding.uninstallLayout,
            18 to mBinding.privacyLayout, 19 to mBinding.rateLayout, 20 to mBinding.shareLayout
        ).forEach { (action, view) -> view.setOnClickListener(SettingClickListener(this, action)) }
        mBinding.backButton.setOnClickListener { finish() }
        // Posting defers SettingActionRunnable 3 to a later main-thread turn instead of running it
        // inside onCreate.
        if (intent.getBooleanExtra("isScroll", false)) {
            mBinding.settingsLayout.post(SettingActionRunnable(this, 3))
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(
            this, volumeReceiver, IntentFilter(ShakeVolumeChangeService.ACTION_VOLUME_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Only a store install initialises Mobile Ads and requests the interstitial and banner.
        if (ActivityHelper.isAppStoreDownloaded(applicationContext)) {
            MobileAds.initialize(this) {}
            // As on the other screens, every fourth count uses the main interstitial unit.
            val count = prefs.getInt("InterstitialAdsShowCount", 0)
            val adId = prefs.getString(
                if (count != 0 && count % 4 == 0) "Shake_To_Lock_Unlock_Interstitial" else "Shake_To_Lock_Unlock_Gaz_Interstitial", ""
            ).toString()
            InterstitialAd.load(this, adId, AdRequest.Builder().build(), InterstitialAdLoadCallback(this, 11))
            loadAds()
        }
    }

    /** Adds the banner; BannerLayoutListener loads it once the container is laid out. */
    fun loadAds() {
        mBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.shimmerLayout.startShimmer()
        bannerAdView = AdView(this)
        mBinding.adContainer.addView(bannerAdView)
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, 15))
    }

    /** Asks to allow autostart: SettingRestrictionDialogClickListener kinds 2 (later) and 3 (open its settings). */
    fun showInfoDialog() = showDialog(R.string.allow_autostart_message, 2, 3)

    /** Asks to lift the battery restriction (kinds 0 and 1) where the phone has one. */
    fun checkBatteryRestrictions() {
        // When the helper reports no battery saver permission on this phone, the flag is written
        // at once and no dialog appears.
        val checker = BatteryPermissionHelper.getInstance()
        if (checker.isBatterySaverPermissionAvailable(this)) {
            showDialog(R.string.battery_restriction_message, 0, 1)
        } else {
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean("IsBatteryRestrictions", true).commit()
        }
    }

    /**
     * The buttons are created with null listeners and given their own listeners after show(),
     * because getButton returns null until the dialog is shown. Replacing a button's listener also
     * removes the dialog's automatic dismiss, so each listener dismisses the dialog itself.
     */
    private fun showDialog(message: Int, laterKind: Int, openKind: Int) {
        val dialog = AlertDialog.Builder(this).setMessage(message)
            .setNegativeButton(R.string.later, null).setPositiveButton(R.string.open_settings, null).create()
        // Back presses and outside taps are ignored, so the dialog closes only through one of its
        // two buttons.
        dialog.setCancelable(false)
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(SettingRestrictionDialogClickListener(dialog, this, laterKind))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(SettingRestrictionDialogClickListener(dialog, this, openKind))
    }

    /** Marks the chosen volume direction; both stay grey while the service is off. */
    fun updateVolumeChangeType(enabled: Boolean) {
        // A missing key counts as UpVolume, and any other stored string selects the down
        // direction.
        val up = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            .getString("VolumeChangeType", "UpVolume") == "UpVolume"
        // For example, with the feature on and UpVolume stored, the up text gets
        // selected_volume_bg with white text and the down text gets un_selected_volume_bg with
        // app_txt.
        for ((view, chosen) in listOf(mBinding.volumeUpText to (enabled && up), mBinding.volumeDownText to (enabled && !up))) {
            view.setBackgroundResource(if (chosen) R.drawable.selected_volume_bg else R.drawable.un_selected_volume_bg)
            view.setTextColor(getColor(if (chosen) R.color.white else R.color.app_txt))
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the single registration made in onCreate.
        unregisterReceiver(volumeReceiver)
        super.onDestroy()
    }
}
