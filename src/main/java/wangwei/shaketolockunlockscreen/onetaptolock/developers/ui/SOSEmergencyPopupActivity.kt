/*
 * Shows a full-screen emergency popup over the lock screen. After a 20-second countdown, or at
 * once when the action button is tapped, it places a call, opens an SMS draft to saved contacts,
 * or does both, depending on the stored alert type. onCreate reads every setting from the
 * package-named private preferences, fills in the popup text, loads the SMS contacts from a JSON
 * array and takes a location fix before it starts the timer. The timer's finish and the action
 * button run the same call-then-SMS steps and then close the activity, while back only closes it.
 * The service's popupVisible flag is raised in onCreate and lowered in onDestroy, which also stops
 * the timer and removes the overlay view.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.sensors.LocationTracker
import databinding.AlarmPopupBinding
import androidx.core.app.ActivityCompat
import androidx.activity.OnBackPressedCallback
import app.util.ScreenHelper
import com.hjq.permissions.XXPermissions
import org.json.JSONArray
import org.json.JSONException
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService

class SOSEmergencyPopupActivity : LocaleAwareActivity() {

    lateinit var mBinding: AlarmPopupBinding

    /**
     * Hides the status and navigation bars and keeps them hidden after edge swipes through sticky
     * immersive mode, applied to the activity's own decor view.
     */
    @Suppress("DEPRECATION")
    private val systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    var locationTracker : LocationTracker? = null
    /**
     * Set once in onCreate from preferences, falling back to the default alert string, and it
     * opens the SMS body.
     */
    private lateinit var alertMessage : String
    /**
     * Both coordinates stay 0.0 when location mode is off, so the map link then carries 0.0,0.0.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    var countdownTimer: CountDownTimer? = null
    private var windowType: Int = 0
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Filled from the JSON preference, and an empty list still opens the SMS screen with no
     * recipients.
     */
    private var contactList: ArrayList<String> = ArrayList()
    /**
     * Read fresh from preferences on each access, and an empty or missing value means no call is
     * made.
     */
    private val callContact get() = getSharedPreferences(packageName, MODE_PRIVATE).getString("SOSAlertContact", "").toString()

    companion object {


        // Opens the messaging app with all numbers in one smsto address and the text prefilled, so
        // the user still sends it. For example, ["123","456"] becomes smsto:123,456. Any exception
        // from startActivity is swallowed.
        fun SOSEmergencyPopupActivity.sendSmsToContacts(
            contacts: ArrayList<String>,
            messageText: String
        ) {
            try {
                // Create an SMS URI with all contacts comma-separated
                val smsUri = Uri.parse("smsto:" + contacts.joinToString(","))
                val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri).apply {
                    putExtra("sms_body", messageText)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(smsIntent)
            } catch (e: Exception) {
            }
        }

        // Starts a direct call only when CALL_PHONE is granted, and without it nothing happens and
        // nothing is shown.
        fun SOSEmergencyPopupActivity.callNumber(phoneNumber: String) {
            if (XXPermissions.isGranted(applicationContext, Manifest.permission.CALL_PHONE)) {
                val callIntent = Intent(Intent.ACTION_CALL).apply {
                    data = Uri.parse("tel:$phoneNumber")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                }
                startActivity(callIntent)
            }
        }
        // Returns false whenever READ_PHONE_STATE is missing, so the popup then shows the
        // alert-type text instead of the already-calling text.
        fun Context.isInCall(): Boolean {
            var isInCall = false
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val telecomManager = this.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                isInCall = telecomManager.isInCall
            }
            return isInCall
        }
    }
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenHelper.setLightStatusBar(this, true)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Runs only when the screen is off. A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the
        // display on and a partial lock keeps the CPU awake, and both use a 2000 ms timeout, so
        // they release themselves after two seconds.
        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isScreenOn) {
            val wakeLock = (applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE, "MyLock")
            wakeLock.acquire(2000)

            val cpuWakeLock = (applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock")
            cpuWakeLock.acquire(2000)
        }
        // From API 27 these activity methods replace the deprecated window flags, and both paths
        // let the popup show above the keyguard and wake the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        window.decorView.systemUiVisibility = systemUiVisibility

        // Pre-O devices use TYPE_SYSTEM_ERROR because TYPE_APPLICATION_OVERLAY exists only from
        // API 26. Either type needs the draw-over-other-apps permission for addView to succeed.
        windowType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ERROR

        // Not focusable and not touch modal, so keys and touches outside the view go to windows
        // behind it, while taps on the view's own buttons still arrive.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            windowType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            PixelFormat.TRANSLUCENT
        )
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mBinding = AlarmPopupBinding.inflate(layoutInflater)
        // The layout is shown as a separate overlay window rather than through setContentView, so
        // onDestroy has to remove it from the window manager.
        windowManager!!.addView(mBinding.root, layoutParams)

        // During an ongoing call only the message and the animation change. Otherwise the text
        // follows SOSAlertType: 1 for call, 2 for SMS, 3 for both, and any other value, including
        // the default 0, leaves the layout's text.
        if (isInCall()){
            mBinding.messageText.text =  ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_already_calling)
            mBinding.animation.setAnimation(R.raw.quick_dialing)
            mBinding.animation.playAnimation()
        }
        else{
            if (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 1){
                mBinding.titleText.text = ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_call_title)
                mBinding.messageText.text =  ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_call_subtitle)
            }else if (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 2){
                mBinding.titleText.text = ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_message_title)
                mBinding.messageText.text =  ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_message_subtitle)
            }else if (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 3){
                mBinding.titleText.text = ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_both_title)
                mBinding.messageText.text =  ActivityCompat.getString(this@SOSEmergencyPopupActivity, R.string.sos_emergency_both_subtitle)
            }
        }
        SOSEmergencyService.popupVisible = true

        alertMessage =
            getSharedPreferences(packageName, MODE_PRIVATE)
                .getString("SOSEmergencyAlertMessage", ActivityCompat.getString(this, R.string.sos_emergency_alert_message_default)).toString()

        // The preference holds a JSON array of number strings, and a null value falls back to
        // "[]", giving an empty list.
        val jsonArrayString = getSharedPreferences(packageName, MODE_PRIVATE)
            .getString("SOSAlertTextMessageContacts", "[]") ?: "[]"

        val tempList = ArrayList<String>()

        // Malformed JSON leaves the contact list empty, so the SMS has no
        // recipients.
        try {
            val jsonArray = JSONArray(jsonArrayString)
            for (i in 0 until jsonArray.length()) {
                val pkg = jsonArray.getString(i)
                tempList.add(pkg)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        contactList = tempList

        // LOCATION_MODE 0 means location is off, in which case no tracker is created and both
        // coordinates stay 0.0.
        if (Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, 0) != 0) {
            locationTracker = LocationTracker(this)

            // Both fields are still 0.0 on a fresh onCreate, so this branch runs whenever location
            // is on. gps and network are the same tracker. A non-null last location is copied into
            // it, and each field is then read back from the tracker either way, so with no last
            // location the tracker's stored value is used.
            if (latitude == 0.0 && longitude == 0.0) {
                val gps = locationTracker
                val lastLoc = gps!!.lastLocation
                if (lastLoc != null) {
                    latitude = lastLoc.latitude
                    gps.latitude = latitude
                }
                latitude = gps.latitude
                val network = locationTracker
                val lastLocNet = network!!.lastLocation
                if (lastLocNet != null) {
                    longitude = lastLocNet.longitude
                    network.longitude = longitude
                }
                longitude = network.longitude
            }
        }

        // Runs for 20 seconds and ticks every 300 ms. Integer division shows whole seconds left,
        // so 14700 ms displays 14 and the final second displays 0.
        countdownTimer = object : CountDownTimer(20000, 300) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                mBinding.screenLockMessage.text = "$secondsLeft"
            }

            override fun onFinish() {

                // Types 1 and 3 call and types 2 and 3 send SMS, so type 3 does both, with the
                // call started first, and then the activity finishes.
                if ((getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 1) || (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 3)){
                    if (callContact.isNotEmpty()){
                        // The saved call contact is called. None skips the call.
                        callNumber(callContact)
                    }
                }
                if ((getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 2) || (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 3)){
                    // The body is the alert message, a newline and a map link, for example ending
                    // in ?q=12.5,77.25.
                    sendSmsToContacts(contactList, "$alertMessage\n" + "https://maps.google.com/?q=$latitude,$longitude")
                }
                finish()
            }
        }

        countdownTimer!!.start()

        // Back closes the popup without calling or messaging, because onDestroy cancels the timer
        // before it can finish.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )

        mBinding.cancelButton.setOnClickListener(ActivityClickListener(this, 7))
        // Cancels the timer first so onFinish cannot repeat the same steps, then applies the same
        // type rules at once.
        mBinding.actionButton.setOnClickListener {
            alertMessage.let {
                countdownTimer?.cancel()

                if ((getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 1) || (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 3)){
                    if (callContact.isNotEmpty()){
                        callNumber(callContact)
                    }
                }
                if ((getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 2) || (getSharedPreferences(packageName, MODE_PRIVATE).getInt("SOSAlertType", 0) == 3)){
                    sendSmsToContacts(contactList, "$alertMessage\n" + "https://maps.google.com/?q=$latitude,$longitude")
                }
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the popup by any way cancels the countdown and takes the overlay down.
        countdownTimer?.cancel()
        // The check avoids the exception removeView throws for a view that is not attached.
        if (mBinding.root.isAttachedToWindow) windowManager!!.removeView(mBinding.root)
        // Stop receiving location updates
        locationTracker?.let { tracker ->
            tracker.locationManager?.removeUpdates(tracker)
        }
        // Lowered only here, after the timer and overlay are taken down.
        SOSEmergencyService.popupVisible = false
    }
}
