/*
 * Robolectric tests walk the first-run and home screens. Each test seeds or reads flags in the
 * package-named preferences, builds an activity and clicks its views. It then checks which
 * activity was started and which keys were written. Three helpers support this: one pops the next
 * started class name, one advances the paused main looper, and one builds a fully set-up
 * HomeActivity. Most home tests commit IsTermAndConditions first, because once that flag is saved
 * a new HomeActivity shows no further terms dialog, as the terms test checks.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.WaveToLockUnlockService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AppUpdateListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.DelayedActionRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.MultiActionCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLanguageActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WelcomeBackActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.utils.LockAdminReceiver
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Robolectric builds a fresh application for every test, so this file starts empty each time
     * and no flag carries over between tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /**
     * Removes the next intent recorded as started and returns its target class name, or null when
     * none is recorded; each call consumes the entry it returns.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Advances the paused main looper's clock by the given seconds and runs each task that falls
     * due; the default 0 runs only tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup()

    @Test
    fun splashHandsOverToLanguageThenIntroThenHome() {
        // get() alone leaves the splash lifecycle unstarted; the runnable is run by hand, so each
        // call routes at once.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        // Each call routes once and pops the result: no flag gives the language picker,
        // IsLanguageSet gives the intro, and both flags give home.
        val next = { DelayedActionRunnable(splash, 2).run(); started(splash) }
        assertEquals(SelectLanguageActivity::class.java.name, next())
        prefs.edit().putBoolean("IsLanguageSet", true).commit()
        assertEquals(IntroductionActivity::class.java.name, next())
        prefs.edit().putBoolean("IsEnableIntro", true).commit()
        assertEquals(HomeActivity::class.java.name, next())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun pickedLanguageIsSavedAndUsedByTheNextScreens() {
        val intent = Intent(app, SelectLanguageActivity::class.java).putExtra("isEnter", true)
        val picker = Robolectric.buildActivity(SelectLanguageActivity::class.java, intent).setup().get()
        val grid = picker.mBinding.recyclerView!!
        assertEquals(24, grid.adapter!!.itemCount)
        // Index 5 is the sixth tile, whose code the back button then saves as fr.
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // A layout pass binds the changes the click posted, so the holder shows its new selected
        // state.
        grid.layout(0, 0, grid.width, grid.height)
        assertTrue(grid.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.flagImage).isSelected)
        picker.mBinding.backButton.performClick()
        assertEquals("fr", prefs.getString("SelectedLanguageCode", null))
        assertTrue(prefs.getBoolean("IsLanguageSet", false))
        assertEquals(IntroductionActivity::class.java.name, started(picker))
        // A later HomeActivity reports fr as its first locale, so the saved code reaches the next
        // screens.
        assertEquals("fr", home().get().resources.configuration.locales[0].language)
    }

    @Test
    fun introTurnsItsPagesAndFinishOpensHome() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(app, IntroductionActivity::class.java).putExtra("isEnter", true)
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java, intent).setup().get()
        val titles = mutableSetOf(intro.mBinding.titleText.text)
        // The set starts with the first title; ten clicks that each add a new one make 11 distinct
        // pages.
        repeat(10) {
            intro.mBinding.skipText.performClick()
            titles += intro.mBinding.titleText.text
        }
        assertEquals(11, titles.size)
        assertEquals(app.getString(R.string.intro_button_finish), intro.mBinding.actionText.text)
        // On the last page the flag is still unset; only the next click saves it, opens home and
        // finishes the intro.
        assertFalse(prefs.getBoolean("IsEnableIntro", false))
        intro.mBinding.skipText.performClick()
        assertTrue(prefs.getBoolean("IsEnableIntro", false))
        assertEquals(HomeActivity::class.java.name, started(intro))
        assertTrue(intro.isFinishing)
    }

    @Test
    fun termsDialogStaysUntilTickedAndAccepted() {
        // With the flag unset, home shows the terms dialog, and accepting before the agree row is
        // ticked keeps it open and writes nothing.
        home()
        val dialog = ShadowDialog.getLatestDialog()
        val accept = dialog.findViewById<View>(R.id.accept_button)
        accept.performClick()
        assertTrue(dialog.isShowing)
        assertFalse(prefs.getBoolean("IsTermAndConditions", false))
        dialog.findViewById<View>(R.id.agree_layout).performClick()
        accept.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(prefs.getBoolean("IsTermAndConditions", false))
        // After acceptance, a new home leaves the latest dialog unchanged, so no second terms
        // dialog appears.
        home()
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun homeCardsShowWhetherTheirServiceRuns() {
        prefs.edit().putBoolean("IsTermAndConditions", true).commit()
        // Only the wave service is listed as running, so its card offers stop, while the unlisted
        // shake service's card offers start.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, WaveToLockUnlockService::class.java)
        }))
        val home = home().get()
        assertEquals(app.getString(R.string.service_stop), home.mBinding.waveLockStatusText.text)
        assertEquals(app.getString(R.string.service_start), home.mBinding.shakeLockStatusText.text)
    }

    @Test
    fun gateDialogsOpenTheDeviceAdminAndOverlayScreens() {
        prefs.edit().putBoolean("IsTermAndConditions", true).commit()
        val home = home().get()
        val accept = { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        home.showNotificationDialog()
        accept()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.action)
        assertEquals(ComponentName(app, LockAdminReceiver::class.java),
            request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName::class.java))
        home.showAppDialog()
        accept()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).nextStartedActivity.action)
        assertFalse(home.isFinishing)
    }

    @Test
    fun availableUpdateIsOfferedStartedFromItsDialogAndCompletedFiveSecondsAfterItsDownload() {
        prefs.edit().putBoolean("IsTermAndConditions", true).commit()
        val home = home().get()
        // The Play Core fake reports version code 2 as available and replaces the activity's
        // manager, so the flow runs against it.
        val updates = FakeAppUpdateManager(home).apply { setUpdateAvailable(2) }
        home.appUpdateManager = updates
        // The callback gets the fake's info directly; the dialog it shows starts the flow, which
        // the fake records as its confirmation dialog.
        MultiActionCallback(home, 1).invoke(updates.appUpdateInfo.result)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonUpdate).performClick()
        assertTrue(updates.isConfirmationDialogVisible)
        // onCreate registered its listener on the store's manager; the fake gets the same one
        updates.registerListener(AppUpdateListener(home))
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        // At 4 s the install screen is not yet shown and one more second brings it, so completion
        // comes five seconds after the download ends.
        idle(4)
        assertFalse(updates.isInstallSplashScreenVisible)
        idle(1)
        assertTrue(updates.isInstallSplashScreenVisible)
    }

    @Test
    fun backAsksBeforeLeavingHome() {
        prefs.edit().putBoolean("IsTermAndConditions", true).commit()
        val home = home().get()
        // Back shows an exit dialog instead of finishing; only its exit button finishes home.
        home.onBackPressedDispatcher.onBackPressed()
        assertFalse(home.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exit_button).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun returningFromTheBackgroundShowsWelcomeBackThenTheScreenBelow() {
        // the provider the manifest declares for the process lifecycle, which Robolectric doesn't start by itself
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        prefs.edit().putBoolean("IsTermAndConditions", true).commit()
        val home = home()
        assertNull(shadowOf(app).nextStartedActivity)
        // Stopping the only activity moves the process lifecycle to background once its dispatch
        // delay passes within the idle; starting again triggers WelcomeBackActivity.
        home.pause().stop()
        idle(1)
        home.start()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeBackActivity::class.java.name, intent.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeBackActivity::class.java, intent).setup().get()
        idle(1)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun storeInstallsCountNativeAdLoadsAndOthersLoadNone() {
        val intro = { Robolectric.buildActivity(IntroductionActivity::class.java).setup() }
        intro()
        assertEquals(0, prefs.getInt("NativeAdsShowCount", 0))
        // The store flag lives in a second preferences file, apart from the one holding the
        // counter.
        app.getSharedPreferences("Shake_To_Lock_Unlock_Screen", Context.MODE_PRIVATE).edit()
            .putBoolean("APP_STORE_DOWNLOAD", true).commit()
        intro()
        // With the flag set, setup counts loads, and one more second of looper time adds more
        // without input.
        val loads = prefs.getInt("NativeAdsShowCount", 0)
        assertTrue(loads > 0)
        idle(1)
        assertTrue(prefs.getInt("NativeAdsShowCount", 0) > loads)
    }
}
