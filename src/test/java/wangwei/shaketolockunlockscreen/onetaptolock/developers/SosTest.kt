/*
 * Robolectric tests for the SOS feature: the settings screen's alert types and contact summaries,
 * the contact picker backed by a fake contacts provider, the message dialog, the shake service
 * that opens the emergency popup, the home SOS card, and the popup's countdown that starts a call
 * and an SMS. The single call contact is stored as plain strings, while the text-message contacts
 * and their names are stored as JSON array strings, which numbers() reads back. pick() registers
 * the fake provider, opens the picker and clicks the given rows. popup() seeds type 3 and the
 * contacts before creating the popup. Countdowns run on the main looper, so the tests advance it
 * by whole seconds.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.InstructionsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSEmergencyPopupActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectContactsActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SosTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** The phone's contacts, as ContactsContract's phone list gives them (sorted by name). */
    class PhoneContacts : ContentProvider() {
        // query ignores the projection, selection and sort and always returns the same three rows.
        // The columns use the ContactsContract names for the display name and the phone number.
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("display_name", "data1")).apply {
                addRow(arrayOf("Anna", "0123 456"))
                addRow(arrayOf("Bob", "+1 555 0100"))
                addRow(arrayOf("Carl", "09876543210"))
            }
        // Writes and type lookups are not supported: they return null or 0.
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * With the default of 0, only the tasks that are already due are run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun pick(isTextMessage: Boolean, vararg rows: Int): SelectContactsActivity {
        // Registered under the ContactsContract authority, so the picker's contact queries reach
        // PhoneContacts. true picks several text-message contacts, and false picks the single call
        // contact.
        Robolectric.setupContentProvider(PhoneContacts::class.java, "com.android.contacts")
        val intent = Intent(app, SelectContactsActivity::class.java).putExtra("isTextMessage", isTextMessage)
        val picker = Robolectric.buildActivity(SelectContactsActivity::class.java, intent).setup().get()
        // One second of idling after setup and after each click lets the list load and settle
        // before a row is clicked.
        idle(1)
        val list = picker.mBinding.contactsRecyclerView
        rows.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); idle(1) }
        return picker
    }

    /**
     * Parses the JSON array stored under the key into strings. A missing key gives an empty list.
     */
    private fun numbers(key: String) = JSONArray(prefs.getString(key, "[]")).let { a -> List(a.length()) { a.getString(it) } }

    @Test
    fun settingsStoreTheAlertTypeAndShowTheContacts() {
        prefs.edit().putString("SOSAlertContact", "0123456").putString("SOSAlertContactName", "Anna")
            .putString("SOSAlertTextMessageContacts", "[\"+15550100\",\"0987\",\"0111\"]")
            .putString("SOSAlertTextMessageContactsName", "[\"Bob\",\"Carl\",\"Dora\"]").commit()
        val screen = Robolectric.buildActivity(SOSSettingsActivity::class.java).setup().get()
        assertEquals("(Anna)", screen.mBinding.contactNameText.text.toString())
        // Three names are stored: the first two are shown and the rest are counted as "+1 more".
        assertEquals("(Bob, Carl, +1 more)", screen.mBinding.messageContactsText.text.toString())
        // Each image click stores its type and selects that image. A reopened screen shows the
        // last type stored, 3, as selected.
        for ((type, image) in listOf(1 to screen.mBinding.alertTypeOneImage, 2 to screen.mBinding.alertTypeTwoImage, 3 to screen.mBinding.alertTypeThreeImage)) {
            image.performClick()
            assertEquals(type, prefs.getInt("SOSAlertType", 0))
            assertTrue(image.isSelected)
        }
        val reopened = Robolectric.buildActivity(SOSSettingsActivity::class.java).setup().get()
        assertTrue(reopened.mBinding.alertTypeThreeImage.isSelected)
        reopened.mBinding.saveLayout.performClick()
        assertEquals(InstructionsActivity::class.java.name, shadowOf(reopened).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTypeWithoutItsContactOpensThePickerOnceContactsMayBeRead() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val screen = Robolectric.buildActivity(SOSSettingsActivity::class.java).setup().get()
        screen.mBinding.alertTypeTwoImage.performClick()
        // With no text contacts stored, choosing type 2 stores no type and opens the picker in
        // text-message mode.
        assertEquals(0, prefs.getInt("SOSAlertType", 0))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SelectContactsActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isTextMessage", false))
    }

    @Test
    fun pickerSavesNumbersThatReadBackUnchanged() {
        // This flag is written to a separate preference file named Shake_To_Lock_Unlock_Screen,
        // not the package-named one.
        app.getSharedPreferences("Shake_To_Lock_Unlock_Screen", 0).edit().putBoolean("APP_STORE_DOWNLOAD", true).commit()
        val picker = pick(true, 0, 1)
        // The banner found no fill: its placeholder is gone.
        assertEquals(View.GONE, picker.mBinding.shimmerLayout.visibility)
        picker.mBinding.doneButton.performClick()
        // Spaces are removed before saving: "0123 456" becomes "0123456" and "+1 555 0100" becomes
        // "+15550100".
        assertEquals(listOf("0123456", "+15550100"), numbers("SOSAlertTextMessageContacts"))
        assertEquals(listOf("Anna", "Bob"), numbers("SOSAlertTextMessageContactsName"))
        // Reopened, the saved numbers are the selection: Anna is dropped, Carl added.
        pick(true, 0, 2).mBinding.doneButton.performClick()
        assertEquals(listOf("+15550100", "09876543210"), numbers("SOSAlertTextMessageContacts"))
        // In single mode, row 2 stores Carl's number and name as the call contact.
        pick(false, 2).mBinding.doneButton.performClick()
        assertEquals("09876543210", prefs.getString("SOSAlertContact", ""))
        assertEquals("Carl", prefs.getString("SOSAlertContactName", ""))
    }

    @Test
    fun pickerFiltersAndTakesAtMostFiveNumbers() {
        prefs.edit().putString("SOSAlertTextMessageContacts", "[\"1\",\"2\",\"3\",\"4\",\"5\"]").commit()
        // Five numbers are already stored, so clicking Anna does not add a sixth, and saving keeps
        // the original five.
        val picker = pick(true, 0)
        assertEquals(5, numbers("SOSAlertTextMessageContacts").size)
        picker.mBinding.doneButton.performClick()
        assertEquals(listOf("1", "2", "3", "4", "5"), numbers("SOSAlertTextMessageContacts"))
        val single = pick(false)
        // Only Bob's number contains "+1", so the list shrinks to one row. Clearing the search
        // brings back all three.
        single.mBinding.searchEditText.setText("+1")
        val list: RecyclerView = single.mBinding.contactsRecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        single.mBinding.searchEditText.setText("")
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun theMessageSavedWithTheTextMessageContactsIsWhatThePopupSends() {
        pick(false).mBinding.imageView.performClick()
        // In call-contact mode, the image opens a dialog with a phone field.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.phone_edit) != null) // call contact: add a contact
        val picker = pick(true)
        picker.mBinding.imageView.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // Choosing the third preset and saving stores that preset's text and closes the dialog.
        // Reopening the dialog shows the third option as selected.
        dialog.findViewById<View>(R.id.preset_three).performClick()
        dialog.findViewById<View>(R.id.save_button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.sos_emergency_message_three), prefs.getString("SOSEmergencyAlertMessage", ""))
        picker.mBinding.imageView.performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<View>(R.id.option3).isSelected)
        dialog.findViewById<EditText>(R.id.message_edit).setText("Help, I am at the lake")
        dialog.findViewById<View>(R.id.save_button).performClick()
        popup()
        // Idling 21 seconds runs the popup's countdown through to the point where it starts the
        // call and the SMS.
        idle(21)
        // The popup starts two activities, and the SMS one is picked out by its ACTION_SENDTO
        // action.
        val sms = List(2) { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_SENDTO }
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("Help, I am at the lake\nhttps://maps.google.com/?q="))
    }

    @Test
    fun aShakeAboveTheSensitivityOpensThePopupOnce() {
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        // Static flag, cleared so that an earlier test in the same run cannot leave it set.
        SOSEmergencyService.popupVisible = false
        val service = Robolectric.buildService(SOSEmergencyService::class.java).create().startCommand(0, 1)
        assertEquals(105, shadowOf(service.get()).lastForegroundNotificationId)
        // Acceleration only on y, so the magnitude is g times gravity.
        val shake = { g: Float ->
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, g * SensorManager.GRAVITY_EARTH, 0f)).build()
            )
        }
        shake(2.5f) // ShakeSensitive 50 % needs more than 2.75 g
        assertNull(shadowOf(app).nextStartedActivity)
        // Two shakes above the limit open the popup once. The null check that follows shows that
        // no second popup is started.
        shake(3f)
        shake(3f)
        assertEquals(SOSEmergencyPopupActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
        service.destroy()
    }

    @Test
    fun homeSosCardStartsTheServiceOnceATypeIsSetOrOpensTheSettings() {
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        // The terms and autostart flags are set, along with the overlay, location and phone
        // permissions granted above, before the home screen opens.
        prefs.edit().putBoolean("IsTermAndConditions", true).putBoolean("IsAutoStart", true).commit()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // With no SOSAlertType stored, the card opens the settings and starts no service. Once
        // type 2 is stored, it starts the service and shows the stop label.
        home.mBinding.sosAnimation.performClick()
        assertEquals(SOSSettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertNull(shadowOf(home).nextStartedService)
        prefs.edit().putInt("SOSAlertType", 2).commit()
        home.mBinding.sosAnimation.performClick()
        assertEquals(SOSEmergencyService::class.java.name, shadowOf(home).nextStartedService.component!!.className)
        assertEquals(app.getString(R.string.service_stop), home.mBinding.sosStatusText.text.toString())
    }

    /**
     * Grants the call and location permissions and seeds type 3, one call contact and two text
     * contacts before setup, then returns the controller.
     */
    private fun popup() = Robolectric.buildActivity(SOSEmergencyPopupActivity::class.java).also {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        prefs.edit().putInt("SOSAlertType", 3).putString("SOSAlertContact", "0123456")
            .putString("SOSAlertTextMessageContacts", "[\"+15550100\",\"0987\"]").commit()
        it.setup()
    }

    @Test
    fun theCountdownsEndCallsAndOpensTheSmsApp() {
        val screen = popup().get()
        // Nothing has started at 19 seconds, but by 21 seconds the call and the SMS have both
        // started.
        idle(19)
        assertNull(shadowOf(app).nextStartedActivity)
        idle(2)
        val started = List(2) { shadowOf(app).nextStartedActivity }.associateBy { it.action }
        // The call goes to the stored contact. The SMS is addressed to both text contacts joined
        // by a comma, and its body is the default message, a newline and a map link.
        assertEquals("tel:0123456", started[Intent.ACTION_CALL]!!.data.toString())
        val sms = started[Intent.ACTION_SENDTO]!!
        assertEquals("smsto:+15550100,0987", sms.data.toString())
        val body = sms.getStringExtra("sms_body")!!
        assertTrue(body, body.startsWith(app.getString(R.string.sos_emergency_alert_message_default) + "\nhttps://maps.google.com/?q="))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutLocationPermissionThePopupAsksForItAndRequestsNoGpsUpdates() {
        val locations = app.getSystemService(LocationManager::class.java)
        // Although GPS is enabled, no permission is granted here, so the popup is expected to
        // request permission with code 101 and register no GPS listener.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = Robolectric.buildActivity(SOSEmergencyPopupActivity::class.java).setup().get()
        assertEquals(101, shadowOf(screen).lastRequestedPermission.requestCode)
        assertTrue(shadowOf(screen.locationTracker!!.locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun cancellingSendsNothing() {
        val screen = popup().get()
        idle(5)
        // After a cancel at 5 seconds, nothing has started even after 30 more seconds, and the
        // popup is finishing.
        screen.mBinding.cancelButton.performClick()
        idle(30)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(screen.isFinishing)
        // Backing out of a new popup closes it, which cancels its countdown too.
        val again = popup()
        again.get().onBackPressedDispatcher.onBackPressed()
        // Runs the rest of the lifecycle after back is pressed, so the popup is destroyed before
        // the looper is advanced.
        again.pause().stop().destroy()
        idle(30)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
