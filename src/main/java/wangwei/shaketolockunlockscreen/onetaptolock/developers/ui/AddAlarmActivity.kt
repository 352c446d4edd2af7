/*
 * Builds the add-alarm screen on top of AlarmEditorActivity's shared form. It inflates the editor
 * binding, then calls setUpForm with eleven views whose clicks go to AddAlarmClickListener by list
 * index, and passes mode 0 to the save button and the update runnable. Picked images and ringtones
 * come back to AddAlarmResultHandler kinds 0 and 1. After a save, onAlarmSaved raises the stored
 * interstitial count, which loadInterstitial later reads to choose the next ad unit.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.PermissionRequestCallback
import bindings.AlarmEditorBinding
import retrofit2.CallbackDispatcher
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R

/** A new alarm for today's time; ActionClickListener kind 0 saves and schedules it. */
class AddAlarmActivity : AlarmEditorActivity() {


    /**
     * Delegates to the base isCarouselReady property, so reads and writes under either name share
     * one value.
     */
    var isResultReady by ::isCarouselReady
    /**
     * Both launchers are registered as property initializers, so they exist before the activity
     * starts, as the result API requires.
     */
    override val ringtoneResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddAlarmResultHandler(this, 1))
    override val imageResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddAlarmResultHandler(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding must be set before setUpForm, which calls setContentView with its root and
        // wires every view listed below.
        mBinding = AlarmEditorBinding.inflate(layoutInflater)
        mBinding.backButton.setOnClickListener { finish() }
        // The index AddAlarmClickListener gets is the view's place in this list: 0 to 6 are Sunday
        // to Saturday, 7 is the background button, 8 the ringtone button, 9 the option toggle and
        // 10 the shake toggle.
        setUpForm(R.string.add_alarm, listOf(mBinding.sundayView, mBinding.mondayView, mBinding.tuesdayView,
            mBinding.wednesdayView, mBinding.thursdayView, mBinding.fridayView, mBinding.saturdayView, mBinding.backgroundButton,
            mBinding.ringtoneButton, mBinding.optionToggle, mBinding.shakeToggle), { AddAlarmClickListener(this, it) },
            PermissionRequestCallback(this, 13), CallbackDispatcher(this, 11, amPmRef), 0)
        // Runs AddAlarmTaskRunnable kind 0 on the main thread half a second after creation.
        Handler(Looper.getMainLooper()).postDelayed(AddAlarmTaskRunnable(this, 0), 500)
    }

    /** The next interstitial is loaded once the last one is closed. */
    fun continueAfterAd() = loadInterstitial()

    /** Counts the shown interstitials and shows the loaded one. */
    fun onAlarmSaved() {
        val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // commit writes synchronously, so a later loadInterstitial sees the new count; going from
        // 3 to 4 makes the next load pick the other ad unit.
        prefs.edit().putInt("InterstitialAdsShowCount", prefs.getInt("InterstitialAdsShowCount", 0) + 1).commit()
        // Nothing is shown while no interstitial has loaded.
        interstitialAd?.show(this)
    }
}
