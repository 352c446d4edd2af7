/*
 * Robolectric tests that drive the alarm screens, database, scheduler and receivers as a user
 * would. They check both the stored rows and what AlarmManager holds. rows() reads the alarms
 * table, armed() lists the pending alarms aimed at AlarmReceiver, soonest first, and idle()
 * advances the main looper's clock so delayed tasks run. @Before installs a fresh helper as the
 * process-wide instance, so each test starts over its own files. The background picker tests point
 * the wallpaper address at TestServer before the picker opens.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AlarmDatabase
import app.alarm.AlarmMapper
import app.alarm.AlarmScheduler
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver.AlarmReceiver
import wangwei.shaketolockunlockscreen.onetaptolock.developers.receiver.BootReceiver
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmListActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmPopupActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmRingtoneActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    /** The alarms armed for AlarmReceiver (the app arms its daily notification too), soonest first. */
    private fun armed() = alarmManager.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }.sortedBy { it.triggerAtTime }
    /** Drops the armed alarms as the system does once they fire (scheduledAlarms is only a copy). */
    private fun disarm() = armed().forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
    /**
     * A new helper over the same database name, so it sees rows written by app code and by the
     * test.
     */
    private fun rows() = AlarmDatabase(app).loadAlarms()
    /**
     * idleFor moves the looper clock forward by ms and runs every task due by then; 0 runs only
     * what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    @Before
    fun freshDatabase() {
        // the app keeps one helper per process; each test has its own files, and a boot's rearm thread left over
        // from another test finds this test's helper instead of making one over its own files
        AlarmDatabase::class.java.getDeclaredField("Instance").apply { isAccessible = true }.set(null, AlarmDatabase(app))
    }

    /**
     * Waits 1000 ms so a message posted by the save click has appeared, then searches only the
     * activity's own window for the string.
     */
    private fun shows(activity: Activity, text: Int) =
        ArrayList<View>().also { idle(1000) }.also { activity.window.decorView.findViewsWithText(it, activity.getString(text), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Fills the add screen as a user does and saves: [day] is the chip's index Sunday..Saturday, [hour] 1..12. */
    private fun add(label: String, day: Int?, hour: Int, minute: Int, pm: Boolean): AddAlarmActivity {
        // setup() runs create through resume, and the 600 ms idle lets anything posted during
        // start-up run before the fields are filled.
        val add = Robolectric.buildActivity(AddAlarmActivity::class.java).setup().get()
        idle(600)
        add.mBinding.labelInput.setText(label)
        // Only the first three chips are in this list, so only day indices 0, 1 and 2 work here;
        // null taps no day.
        day?.let { listOf(add.mBinding.sundayView, add.mBinding.mondayView, add.mBinding.tuesdayView)[it].performClick() }
        // Wheels are indexed from 0: hour 12 is position 11, minute 30 is position 30, and PM is
        // position 1.
        add.mBinding.hourPicker.scrollToPosition(hour - 1)
        add.mBinding.minutePicker.scrollToPosition(minute)
        add.mBinding.amPmPicker.scrollToPosition(if (pm) 1 else 0)
        add.mBinding.saveButton.performClick()
        return add
    }

    /**
     * Measures the list and lays it out at 1000x4000 px so its view holders exist; an unlaid
     * position has no holder, hence the !!.
     */
    private fun row(recycler: RecyclerView, position: Int): View {
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 4000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Calendar of the soonest armed AlarmReceiver alarm, read in the default time zone.
     */
    private fun trigger(): Calendar = Calendar.getInstance().apply { timeInMillis = armed().first().triggerAtTime }

    @Test
    fun addSavesTheAlarmAndArmsItAtThePickedDayAndTimeIncludingTwelve() {
        // Monday at 12:30 AM, the case where hour 12 with AM must arm 00:30.
        val add = add("Wake up", 1, 12, 30, false)
        // Idles 2100 ms before checking isFinishing, so any finish delayed by less than that has
        // run.
        idle(2100)
        assertTrue(add.isFinishing)
        val saved = rows().single()
        assertEquals("Wake up", saved.label)
        assertTrue(saved.getDay(AlarmModel.MON) && !saved.getDay(AlarmModel.SUN) && !saved.getDay(AlarmModel.TUES))
        assertEquals(listOf(Calendar.MONDAY, 0, 30), trigger().let { listOf(it.get(Calendar.DAY_OF_WEEK), it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) })
        // The next Monday 00:30 lies no more than seven days ahead.
        assertTrue(trigger().timeInMillis in System.currentTimeMillis()..System.currentTimeMillis() + 7 * 86_400_000L)

        // Clears the table and the armed alarm so the second add is checked alone: Sunday, 12 PM
        // must arm 12:05.
        AlarmDatabase(app).writableDatabase.delete("alarms", null, null)
        disarm()
        add("Lunch", 0, 12, 5, true)
        assertEquals(listOf(Calendar.SUNDAY, 12, 5), trigger().let { listOf(it.get(Calendar.DAY_OF_WEEK), it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) })
    }

    @Test
    fun homeOpensTheListOnceOverlayAutostartAndBatteryGatesPass() {
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        // With terms accepted and autostart already marked, only the overlay and battery gates
        // remain in the way.
        prefs.edit().putBoolean("IsTermAndConditions", true).putBoolean("IsAutoStart", true).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mBinding.alarmsButton.performClick()
        assertNull(shadowOf(home).nextStartedActivity)   // no overlay permission yet: its dialog instead
        ShadowSettings.setCanDrawOverlays(true)
        // With overlays allowed and the app exempt from battery optimisation, the second tap opens
        // the list.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        home.mBinding.alarmsButton.performClick()
        assertEquals(AlarmListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun saveNeedsALabelAndADay() {
        // Both invalid saves must show their message and leave no row and no armed alarm behind.
        val noLabel = add("", 1, 7, 0, false)
        assertTrue(shows(noLabel, R.string.please_enter_label))
        val noDay = add("Gym", null, 7, 0, false)
        assertTrue(shows(noDay, R.string.please_select_day))
        assertTrue(rows().isEmpty())
        assertTrue(armed().isEmpty())
    }

    /**
     * Inserts a Wednesday alarm straight into the table through AlarmMapper, without scheduling
     * it, and keeps the new row id as alarmId.
     */
    private fun savedAlarm(enabled: Boolean = true) = AlarmModel().apply {
        label = "Run"
        setDay(AlarmModel.WED, true)
        isEnabled = enabled
        isVibrate = true
        background = ""
        alarmId = AlarmDatabase(app).writableDatabase.insert("alarms", null, AlarmMapper.toContentValues(this))
    }

    @Test
    fun listTogglesAndDeletesTheRow() {
        // Scheduled first, so the toggle can be seen disarming and then re-arming the alarm.
        AlarmScheduler.schedule(app, savedAlarm())
        val list = Robolectric.buildActivity(AlarmListActivity::class.java).setup().get()
        val row = row(list.mBinding.alarmList as RecyclerView, 0)
        assertEquals("Run", row.findViewById<android.widget.TextView>(R.id.label_text).text)

        row.findViewById<View>(R.id.toggle_icon).performClick()
        assertFalse(rows().single().isEnabled)
        assertTrue(armed().isEmpty())
        row.findViewById<View>(R.id.toggle_icon).performClick()
        assertTrue(rows().single().isEnabled)
        assertEquals(1, armed().size)

        row.findViewById<View>(R.id.open_icon).performClick()
        assertEquals(EditAlarmActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // Tapping the open icon leaves the alarm in selectedAlarm, which is where the edit screen
        // reads it.
        assertEquals("Run", AlarmListActivity.selectedAlarm!!.label)

        // Choosing select_delete_all in the dialog the action icon opens must delete the row,
        // cancel its alarm and show the empty view.
        row.findViewById<View>(R.id.action_icon).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_delete_all).performClick()
        assertTrue(rows().isEmpty())
        assertTrue(armed().isEmpty())
        assertEquals(View.VISIBLE, list.mBinding.emptyView.visibility)
    }

    @Test
    fun editUpdatesTheRowAndArmsIt() {
        // Set the way the list's open icon sets it, so the edit screen loads this alarm.
        AlarmListActivity.selectedAlarm = savedAlarm()
        val edit = Robolectric.buildActivity(EditAlarmActivity::class.java).setup().get()
        idle(600)
        assertEquals("Run", edit.mBinding.labelInput.text.toString())
        assertTrue(edit.mBinding.wednesdayButton.isSelected && edit.mBinding.vibrateButton.isSelected)
        edit.mBinding.labelInput.setText("Swim")
        edit.mBinding.fridayButton.performClick()
        edit.mBinding.saveButton.performClick()
        assertTrue(edit.isFinishing)
        val saved = rows().single()
        assertEquals("Swim", saved.label)
        // Friday is added beside Wednesday in the single row, updated in place, and one alarm is
        // armed.
        assertTrue(saved.getDay(AlarmModel.WED) && saved.getDay(AlarmModel.FRI))
        assertEquals(1, armed().size)
    }

    @Test
    fun ringtonePickerPlaysStopsAndReturnsTheTappedRingtone() {
        // Every media source reports 500 ms in length with no preparation delay, so the picker's
        // player can start under the test.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(500, 0) }
        val add = Robolectric.buildActivity(AddAlarmActivity::class.java).setup().get()
        add.mBinding.ringtoneButton.performClick()
        // The same request intent goes to the picker and back into receiveResult, so the result is
        // matched to the ringtone request.
        val request = shadowOf(add).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(AlarmRingtoneActivity::class.java, request).setup().get()
        // In row 2, the check icon starts playback, third_image stops it and tapping the row
        // returns it; that row's ringtone is R.raw.alarm4.
        row(picker.mBinding.recyclerView, 2).findViewById<View>(R.id.checked_icon).performClick()
        assertTrue(picker.ringtonePlayer!!.isPlaying)
        row(picker.mBinding.recyclerView, 2).findViewById<View>(R.id.third_image).performClick()
        assertFalse(picker.ringtonePlayer!!.isPlaying)
        row(picker.mBinding.recyclerView, 2).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals(R.raw.alarm4, add.ringtone)
    }

    private fun backgroundPicker(): AlarmBackgroundActivity {
        // The picker loads its list from wallpaper/ on the local server, and the wait ends once
        // the adapter has rows.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putString("Shake_To_Lock_Unlock_Wallpaper", TestServer.start() + "wallpaper/").commit()
        val picker = Robolectric.buildActivity(AlarmBackgroundActivity::class.java, Intent().putExtra("selectedBackground", "")).setup().get()
        TestServer.idleMainUntil { ((picker.mBinding.recyclerView as RecyclerView).adapter?.itemCount ?: 0) > 0 }
        return picker
    }

    private fun tile(picker: AlarmBackgroundActivity, position: Int) =
        row(picker.mBinding.recyclerView as RecyclerView, position).findViewById<View>(R.id.image_reward_bg)

    @Test
    fun backgroundPickerDownloadsTheTappedServerImage() {
        val picker = backgroundPicker()
        assertEquals(7, (picker.mBinding.recyclerView as RecyclerView).adapter!!.itemCount)   // 6 backgrounds, an ad cell after 4
        tile(picker, 0).performClick()
        TestServer.idleMainUntil { picker.isFinishing }
        val path = shadowOf(picker).resultIntent.getStringExtra("background")!!
        // The tapped image is saved as cacheDir/AlarmBackground/alarm_bg_1.png and returned as the
        // background extra; a non-empty file shows the download happened.
        assertEquals(File(File(app.cacheDir, "AlarmBackground"), "alarm_bg_1.png").path, path)
        assertTrue(File(path).length() > 0)
    }

    @Test
    fun lockedBackgroundWaitsForTheRewardedAdAndAFailedAdEndsTheWait() {
        val picker = backgroundPicker()
        // Tile 2 needs a rewarded ad: the wait dialog is still open at 2000 ms and closed by 3000
        // ms, and the picker stays open with nothing chosen.
        tile(picker, 2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.watch_ad_button).performClick()
        assertTrue(ShakeApplication.currentDialog!!.isShowing)
        idle(2000)
        assertTrue(ShakeApplication.currentDialog!!.isShowing)
        idle(1000)
        assertFalse(ShakeApplication.currentDialog!!.isShowing)
        assertFalse(picker.isFinishing)
    }

    @Test
    fun theAlarmRingsRearmsAndDismissStops() {
        val alarm = savedAlarm()
        AlarmScheduler.schedule(app, alarm)
        // Keeps the first trigger time and its PendingIntent, then cancels it as the system would,
        // so anything armed after send() was armed by the receiver.
        val first = armed().first().triggerAtTime
        val fired = armed().first().operation!!
        disarm()
        fired.send()
        idle()
        val ring = shadowOf(app).nextStartedActivity
        assertEquals(AlarmPopupActivity::class.java.name, ring.component!!.className)
        // The clock has not moved, so the re-armed alarm falls on the same next Wednesday instant.
        assertEquals(first, armed().first().triggerAtTime)
        val popup = Robolectric.buildActivity(AlarmPopupActivity::class.java, ring).setup().get()
        // The alarm was saved with isVibrate, so the popup vibrates; dismissing must stop the
        // vibration and close the popup.
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        popup.findViewById<View>(R.id.dismiss_button).performClick()
        assertTrue(popup.isFinishing)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun bootRearmsTheEnabledAlarms() {
        // One disabled and one enabled row; after the boot broadcast only the enabled row may be
        // armed.
        savedAlarm(enabled = false)
        val enabled = savedAlarm()
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // a background thread goes through the rows in order: once the last row's alarm is armed, nothing more comes
        TestServer.idleMainUntil { armed().any { shadowOf(it.operation).savedIntent.getLongExtra(AlarmReceiver.EXTRA_ALARM_ID, 0) == enabled.alarmId } }
        assertEquals(1, armed().size)
    }
}
