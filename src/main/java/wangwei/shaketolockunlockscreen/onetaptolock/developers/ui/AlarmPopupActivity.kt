/*
 * Shows the ringing alarm passed in the intent and runs up to three outputs at once: a MediaPlayer
 * on the alarm's raw ringtone, a repeating vibration, and an accelerometer listener. The vibration
 * and the shake listener run only when the alarm enables them. A tap on dismiss or a hard enough
 * shake calls dismiss, which releases all three and finishes. onDestroy repeats the same cleanup
 * for exits that skip dismiss.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.ui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.ImageView
import android.widget.TextView
import app.alarm.AlarmMapper
import com.bumptech.glide.Glide
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel
import kotlin.math.sqrt

/** The ringing screen: loops the alarm's ringtone, shows its label and background, vibrates and stops on a shake when set. */
class AlarmPopupActivity : LocaleAwareActivity(), SensorEventListener {

    companion object {
        const val EXTRA_ALARM = "alarm"
    }

    var mediaPlayer: MediaPlayer? = null
    var vibrator: Vibrator? = null
    var sensorManager: SensorManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm_popup)
        @Suppress("DEPRECATION")
        val alarm = intent.getParcelableExtra<AlarmModel>(EXTRA_ALARM)!!
        findViewById<TextView>(R.id.label_text).text = alarm.label
        findViewById<TextView>(R.id.time_text).text = AlarmMapper.timeFormat.format(alarm.time)
        findViewById<TextView>(R.id.date_text).text = AlarmMapper.dateFormat.format(alarm.time)
        if (!alarm.background.isNullOrEmpty()) {
            Glide.with(this).load(alarm.background).into(findViewById<ImageView>(R.id.iv_bg_image))
        }
        findViewById<TextView>(R.id.dismiss_button).setOnClickListener(ActivityClickListener(this, 1))

        // The URI is built from the raw resource id stored in the alarm; create returns null when
        // it cannot prepare the sound, and the ?. calls below then do nothing.
        mediaPlayer = MediaPlayer.create(this, Uri.parse("android.resource://$packageName/${alarm.alarmRingtone}"))
        mediaPlayer?.setOnCompletionListener(MediaCompletionListener(this, 0))
        mediaPlayer?.start()
        if (alarm.isVibrate) {
            @Suppress("DEPRECATION")
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Pattern of 0 ms wait, 800 ms on and 800 ms off; repeat index 0 loops the whole
            // pattern until cancel.
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 800, 800), 0))
        }
        if (alarm.isShakeToStopAlarm) {
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                // With no accelerometer nothing is registered, and only the dismiss button can
                // stop the alarm.
                sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    fun dismiss() {
        mediaPlayer?.release()
        // Nulled after release so the release in onDestroy is skipped for an already freed player.
        mediaPlayer = null
        vibrator?.cancel()
        sensorManager?.unregisterListener(this)
        finish()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // Dividing the magnitude by gravity gives the force in g, and more than 2.5 is needed. At
        // rest it is about 1; a reading of (20, 15, 10) gives √725 ≈ 26.9, and 26.9 / 9.81 ≈ 2.74,
        // which dismisses.
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > 2.5f) dismiss()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDestroy() {
        // Covers finishes that did not go through dismiss; after dismiss the player is already
        // null.
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
        vibrator?.cancel()
        sensorManager?.unregisterListener(this)
    }
}
