/*
 * Runs the home screen from which features are started and stopped. Twelve views get a
 * HomeClickListener whose kind is their index in one list. The other methods provide the gate
 * dialogs, permission requests and device checks. onResume rebuilds four feature cards from the
 * system's running-service list, so each card matches its service whenever the screen returns. The
 * terms dialog appears until its flag is stored, a back press opens the exit dialog, and ads and
 * the in-app update check run alongside.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import app.ui.PermissionRequestCallback
import app.core.CallbackRouter
import app.util.ActivityHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.waseemsabir.betterypermissionhelper.BatteryPermissionHelper
import terms.TermsBinding
import xyz.kumaraswamy.autostart.Autostart
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding.ActivityHomeBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.databinding.ExitDialogBinding
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver

/** The feature cards; each button goes through HomeClickListener with its own kind. */
class HomeActivity : LocaleAwareActivity() {

    lateinit var mBinding: ActivityHomeBinding
    val binding get() = mBinding
    lateinit var mDialogBinding: ExitDialogBinding
    var adHandle: NativeAd? = null
    var adBannerView: AdView? = null
    var pendingState = false
    var interstitialAd: InterstitialAd? = null
    var lastPromptTime = 0L
    val promptDelayMillis = 30_000L
    // MIUI app-op codes: show on the lock screen, start activities from the background
    var autostartState: Autostart.State? = null
    val lockRequestCode = 10020
    val unlockRequestCode = 10021
    val locationPriority = 103
    /**
     * Creates a new ComponentName on each read, naming LockAdminReceiver in this app.
     */
    val component get() = ComponentName(this, LockAdminReceiver::class.java)
    lateinit var launcher: ActivityResultLauncher<Intent>
    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * One listener instance is kept so that onDestroy unregisters the same object onCreate
     * registered.
     */
    private val updateListener = AppUpdateListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Registered in onCreate, before the activity starts, as the result API requires; kind 0
        // handles plain activity results and kind 1 the update flow's intent-sender result.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeCallbacks(this, 0))
        updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), HomeCallbacks(this, 1))
        // The kind is the index in this list: 0 for the lock screen OS button, 1 for SOS, 2 shake
        // lock, 3 wave lock, and so on up to 11 for the sound button.
        listOf(
            mBinding.lockScreenOsButton, mBinding.sosAnimation, mBinding.shakeLockAnimation, mBinding.waveLockAnimation,
            mBinding.lockAnimation, mBinding.shakeOpenAppAnimation, mBinding.settingsButton, mBinding.chooseAppButton,
            mBinding.alarmsButton, mBinding.wallpaperButton, mBinding.volumeButton, mBinding.soundButton
        ).forEachIndexed { kind, button -> button.setOnClickListener(HomeClickListener(this, kind)) }
        // This callback is enabled from the start, so a back press opens the exit dialog instead
        // of closing the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showExitDialog()
        })
        // The dialog appears on each launch until DialogConfirmClickListener kind 0 stores
        // IsTermAndConditions as true.
        if (!getSharedPreferences(packageName, MODE_PRIVATE).getBoolean("IsTermAndConditions", false)) {
            showTermsDialog()
        }
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(updateListener)
        // When update info arrives, it passes through ActivityCallbackDispatcher kind 3 to
        // MultiActionCallback kind 1.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(ActivityCallbackDispatcher(MultiActionCallback(this, 1), 3))
        // Ads are set up only when ActivityHelper.isAppStoreDownloaded is true; the banner view is
        // added and the first interstitial load starts here.
        if (ActivityHelper.isAppStoreDownloaded(this)) {
            adBannerView = AdView(this)
            mBinding.adContainer.addView(adBannerView)
            mBinding.shimmerLayout.visibility = View.VISIBLE
            mBinding.shimmerLayout.startShimmer()
            setupMobileAds()
            showInterstitialAd()
        }
    }

    override fun onResume() {
        super.onResume()
        // SOS and wave pass their own running animations; the other two cards use the ic_right
        // default.
        showServiceState(isServiceRunning(SOSEmergencyService::class.java), mBinding.sosStatusText, mBinding.sosAnimation, R.raw.sos_start)
        showServiceState(isServiceRunning(ShakeToLockUnlockScreenService::class.java), mBinding.shakeLockStatusText, mBinding.shakeLockAnimation)
        showServiceState(isServiceRunning(WaveToLockUnlockService::class.java), mBinding.waveLockStatusText, mBinding.waveLockAnimation, R.raw.shake_success)
        showServiceState(isServiceRunning(ShakeToOpenAppService::class.java), mBinding.shakeOpenAppStatusText, mBinding.shakeOpenAppAnimation)
    }

    override fun onDestroy() {
        // Balances the register in onCreate; any loaded native ad is destroyed too.
        appUpdateManager.unregisterListener(updateListener)
        adHandle?.destroy()
        super.onDestroy()
    }

    /** Shows a feature card as running (its stop label) or stopped (its start label). */
    fun showServiceState(running: Boolean, label: TextView, animation: LottieAnimationView, runningAnimation: Int = R.raw.ic_right) {
        // For example, a running service shows service_stop with its running animation, and a
        // stopped one shows service_start with texttoxic.
        label.text = getString(if (running) R.string.service_stop else R.string.service_start)
        animation.setAnimation(if (running) runningAnimation else R.raw.texttoxic)
        animation.playAnimation()
    }

    fun showTermsDialog() {
        val termsBinding = TermsBinding.inflate(layoutInflater)
        // Not cancelable, so back presses and outside taps cannot close it; only the accept button
        // closes it, and only after agree is selected.
        val dialog = AlertDialog.Builder(this).setView(termsBinding.root).setCancelable(false).create()
        termsBinding.agreeLayout.setOnClickListener(ActivityClickListener(termsBinding, 4))
        termsBinding.acceptButton.setOnClickListener(DialogConfirmClickListener(termsBinding, this, dialog, 0))
        dialog.show()
    }

    fun showExitDialog() {
        // Inflated again on every call, so mDialogBinding refers to the newest exit dialog.
        mDialogBinding = ExitDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(mDialogBinding.root).create()
        mDialogBinding.exitButton.setOnClickListener(HomeDialogClickListener(dialog, this, 0))
        mDialogBinding.rateButton.setOnClickListener(HomeDialogClickListener(dialog, this, 7))
        mDialogBinding.cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 0))
        dialog.show()
        if (ActivityHelper.isAppStoreDownloaded(this)) {
            val adId = getSharedPreferences(packageName, MODE_PRIVATE).getString("Shake_To_Lock_Unlock_Native", "")!!
            // The native ad loads after the dialog is already on screen; HomeCallbacks kind 2
            // receives it and HomeAdListener kind 1 its events.
            AdLoader.Builder(this, adId).forNativeAd(HomeCallbacks(this, 2)).withAdListener(HomeAdListener(this, 1))
                .build().loadAd(AdRequest.Builder().build())
        }
    }

    /** A question before a feature can start; each button goes through HomeDialogClickListener or just closes it. */
    private fun showGateDialog(message: Int, button: Int, mode: Int, cancelMode: Int? = null): AlertDialog {
        // Without cancelMode the negative button reads exit_cancel and only closes the dialog;
        // with it, the button reads already_allowed and goes to HomeDialogClickListener with that
        // mode.
        val dialog = AlertDialog.Builder(this).setMessage(message)
            .setNegativeButton(if (cancelMode == null) R.string.exit_cancel else R.string.already_allowed, null).setPositiveButton(button, null).create()
        // show must run before getButton, which returns the buttons only after the dialog is
        // shown; listeners set this way also replace the default close-on-click.
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(HomeDialogClickListener(dialog, this, mode))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
            if (cancelMode == null) DialogDismissClickListener(dialog, 0) else HomeDialogClickListener(dialog, this, cancelMode)
        )
        return dialog
    }

    /**
     * Autostart gate: the positive button runs mode 2 and the negative button mode 1.
     */
    fun showDialogWithButtons() { showGateDialog(R.string.autostart_message, R.string.open_settings, 2, 1) }

    fun showBatteryRestrictionDialog() {
        val checker = BatteryPermissionHelper.getInstance()
        if (checker.isBatterySaverPermissionAvailable(this)) {
            // The mode 4 listener is set first, then replaced at once by one built on the checker;
            // the negative button runs mode 3.
            val dialog = showGateDialog(R.string.battery_restriction_message, R.string.open_settings, 4, 3)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(HomeDialogClickListener(dialog, this, checker))
        } else {
            // With no battery-saver screen to open, the gate is marked as passed without asking
            // the user.
            getSharedPreferences(packageName, MODE_PRIVATE).edit().putBoolean("IsBatteryRestrictions", true).commit()
        }
    }

    /**
     * Overlay gate with no cancelMode, so the negative button only closes it; the positive button
     * runs mode 5.
     */
    fun showAppDialog() { showGateDialog(R.string.overlay_message, R.string.open_settings, 5) }

    /** Asks for what the SOS popup uses (location for the map link, the call, the call state); CallbackRouter then starts SOS. */
    fun checkLocationAndRequestPermissions() {
        XXPermissions.with(this).permission(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        ).request(CallbackRouter(this, 0))
    }

    /**
     * Device-admin gate; the positive button runs mode 6 and the negative button only closes it.
     */
    fun showNotificationDialog() { showGateDialog(R.string.device_admin_message, R.string.activate, 6) }

    fun setupMobileAds() {
        // The banner setup waits for a layout pass of the container; listener kind 6.
        mBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this, 6))
    }

    /** Loads the next interstitial; every fourth uses the main unit. */
    fun showInterstitialAd() {
        val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        val count = prefs.getInt("InterstitialAdsShowCount", 0)
        // Count 0 picks the Gaz unit, count 8 the main unit and count 9 the Gaz unit again.
        val key = if (count != 0 && count % 4 == 0) "Shake_To_Lock_Unlock_Interstitial" else "Shake_To_Lock_Unlock_Gaz_Interstitial"
        InterstitialAd.load(this, prefs.getString(key, "")!!, AdRequest.Builder().build(), InterstitialAdLoadCallback(this, 4))
    }

    /**
     * A service counts as running when its class name matches; on newer Android this deprecated
     * call returns only the caller's own services.
     */
    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceClass: Class<*>): Boolean =
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE)
            .any { it.service.className == serviceClass.name }

    /**
     * True when the device has a default sensor of the given type.
     */
    fun hasSensor(type: Int) = (getSystemService(SENSOR_SERVICE) as SensorManager).getDefaultSensor(type) != null

    fun isBatteryOptimizationIgnored() =
        (getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

    fun requestIgnoreBatteryOptimization() {
        // The package URI scopes the system prompt to this app alone.
        startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName")))
    }

    /**
     * Another name for the battery optimization request.
     */
    fun togglePanel() = requestIgnoreBatteryOptimization()

    fun requestNotificationPermission() {
        // Each of these three requests asks for the same permission but sends the result to a
        // different callback: PermissionRequestCallback 15 here, then HomePermissionCallback 1 and
        // ShakeOpenAppPermissionCallback.
        XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS).request(PermissionRequestCallback(this, 15))
    }

    fun requestNotificationPermissionAgain() {
        XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS).request(HomePermissionCallback(this, 1))
    }

    fun requestPostNotifications() {
        XXPermissions.with(this).permission(Permission.POST_NOTIFICATIONS).request(ShakeOpenAppPermissionCallback(this))
    }

    companion object {
        const val zero = 0

        /**
         * Takes any context; true when a pinned shortcut with id lock_screen_shortcut exists.
         */
        fun isLockShortcutPinned(context: Context) =
            ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .any { it.id == "lock_screen_shortcut" }
    }
}
