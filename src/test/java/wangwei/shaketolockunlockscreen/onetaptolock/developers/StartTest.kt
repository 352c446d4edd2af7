/*
 * Robolectric tests for the app's start. SplashActivity fetches config and notification posts from
 * the local content server, stores them in the package-named preferences and the
 * CustomNotificationData table, then hands over to SelectLanguageActivity. Further tests cover the
 * daily alarm the Application schedules, a failed or offline fetch, a recreated Splash, and the
 * receiver that posts a stored notification. `setUp` starts the server before each test, and any
 * test that stops it restarts it in `finally`. Work done off the main thread is awaited with
 * `TestServer.idleMainUntil`, which polls the looper without moving its clock.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import app.wallpaper.TypedDatabase
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wangwei.shaketolockunlockscreen.onetaptolock.developers.customNotification.CustomNotificationReceiver
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectLanguageActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity
import localserver.ContentServer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, not a stored value, so each access reads the Application of the test that is
     * running.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file is named after the package, and every key asserted below is read from
     * it.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Calling start again returns the same base URL, which later assertions build expected
        // values from.
        TestServer.start()
    }

    /** Launches Splash; the system's sticky connectivity broadcast reaches its receiver right after onCreate. */
    private fun launchSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Sent only after setup, so the receiver Splash registers during onCreate is there to get
        // it.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        return splash
    }

    /** Read through the screen's own helper, which its background save writes with: one helper creates the table. */
    private fun notificationRows(splash: SplashActivity) = splash.mNotificationDatabaseHelper.loadCustomNotifications()

    /**
     * Inserts one post directly into the table that the Splash refresh rewrites and that the
     * receiver reads from.
     */
    private fun storePost(title: String) {
        val values = ContentValues()
        values.put("MainTitle", title)
        values.put("SubTitle1", "First")
        values.put("SubTitle2", "Second")
        values.put("BgPoster", byteArrayOf(1, 2, 3))
        TypedDatabase(app, 0).use { it.writableDatabase.insert("CustomNotificationData", null, values) }
    }

    @Test
    fun startFetchesConfigStoresPostsAndLeavesSplash() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Checked before Splash is launched, so the alarm comes from the Application's start
        // alone: 12 × 60 × 60 × 1000 = 43,200,000 ms, and single() fails on zero or on several
        // alarms.
        assertEquals(12 * 60 * 60 * 1000L, alarms.scheduledAlarms.single().interval)
        val splash = launchSplash()
        // Two rows show that the background save has finished; the prefs assertions below rely on
        // the fetch that produced them.
        TestServer.idleMainUntil { notificationRows(splash).size == 2 }
        assertEquals(TestServer.start() + "notification/", prefs.getString("Shake_To_Lock_Unlock_Notification", ""))
        assertEquals("test-gaz-native", prefs.getString("Shake_To_Lock_Unlock_Gaz_Native", ""))
        assertEquals(1, prefs.getInt("CustomNotificationUpdateCount", 0))
        assertEquals("Shake to lock", notificationRows(splash)[0].mainTitle)
        // Moving the looper clock 8 s ahead runs the delayed hand-off, after which Splash is
        // finishing and has started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SelectLanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isEnter", false))
    }

    @Test
    fun startedAtElevenTheFirstDailyNotificationComesAtTenPastTenInTheEvening() {
        val zone = TimeZone.getDefault()
        // A zone where it is now 11:00, past the 10:10 of this half of the day.
        TimeZone.setDefault(SimpleTimeZone((11 * 3600_000 - System.currentTimeMillis() % 86400_000).toInt(), "GMT"))
        try {
            (app as ShakeApplication).onCreate()
        } finally {
            TimeZone.setDefault(zone)
        }
        val trigger = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().triggerAtTime
        // From 11:00, a 10:10 trigger that morning would already be past, while 22:10 is 11 h 10
        // min ahead; a gap above 11 h shows the later time was chosen.
        assertTrue(trigger - System.currentTimeMillis() > 11 * 3600_000)
    }

    @Test
    fun storedPostsAreReplacedWhenTheCatalogueCountChanges() {
        storePost("Old")
        val splash = launchSplash()
        // The comparison is with the exact list, so the stale "Old" row must have been removed,
        // not just outlived by appended rows.
        TestServer.idleMainUntil { notificationRows(splash).map { it.mainTitle } == listOf("Shake to lock", "Wave to unlock") }
        assertEquals(listOf("Shake to lock", "Wave to unlock"), notificationRows(splash).map { it.mainTitle })
    }

    @Test
    fun failedFetchStillLeavesSplash() {
        // With the server down the fetch fails. The `finally` restarts it because later tests
        // expect it running.
        ContentServer.stop()
        try {
            val splash = launchSplash()
            // The toast arrives only once the failing fetch returns from off the main thread, so
            // the test polls for it instead of idling once.
            TestServer.idleMainUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(app.getString(R.string.remote_config_fetch_failed), ShadowToast.getTextOfLatestToast())
            shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS)
            assertTrue(splash.isFinishing)
        } finally {
            TestServer.start()
        }
    }

    @Test
    fun offlineShowsRetrySnackbarAndLeavesConfigUnfetched() {
        // Null network info makes the device look offline to Splash.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = launchSplash()
        shadowOf(Looper.getMainLooper()).idle()
        val snackbar = splash.snackbarM
        assertNotNull(snackbar)
        assertTrue(snackbar!!.isShownOrQueued)
        val action = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("RETRY", action.text.toString())
        // Even 9 s later the config is still unfetched, so the key keeps the empty default.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS)
        assertEquals("", prefs.getString("Shake_To_Lock_Unlock_Native", ""))
    }

    @Test
    fun recreatedSplashLeavesTheApplicationsCallbacks() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val old = controller.get()
        // recreate destroys the first instance and builds a new one.
        controller.recreate()
        // The Application's private callbacks list is read by reflection; the destroyed instance
        // must not be in it.
        assertFalse(ReflectionHelpers.getField<List<*>>(app, "mActivityLifecycleCallbacks").contains(old))
    }

    @Test
    fun receiverPostsStoredPostThatOpensSplash() {
        storePost("Title")
        CustomNotificationReceiver().onReceive(app, Intent())
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The test expects the post under notification id 1.
        val notification = manager.getNotification(1)
        assertEquals("default", notification.channelId)
        // Applying the RemoteViews inflates real views, which lets the texts be checked. The
        // second line shows SubTitle2 ("Second"), not SubTitle1.
        val shown = notification.contentView.apply(app, null)
        assertEquals("Title", shown.findViewById<TextView>(R.id.alertTitle).text.toString())
        assertEquals("Second", shown.findViewById<TextView>(R.id.alertText).text.toString())
        // The Intent saved in the PendingIntent is the one a tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
    }
}
