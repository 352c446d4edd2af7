/*
 * Listens to gyroscope and proximity readings and, after three qualifying shakes, either toggles a
 * camera torch or launches a chosen app. Proximity events set proximityNear, which stops all
 * gyroscope handling while the sensor is covered. A gyroscope reading must pass a 150 ms time gate
 * and a y-axis threshold before it counts. On the third count, the stored preference decides the
 * action, the count resets and the callback thread sleeps for 600 ms. Nothing happens until
 * service is set, since both the preferences and the torch state live on it.
 */
package app.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService

class ShakeDetector : SensorEventListener {
    @JvmField
    var service: ShakeToOpenAppService? = null
    @JvmField
    var shakeCount = 0
    @JvmField
    var lastShakeTime = 0L
    @JvmField
    var proximityNear = false

    override fun onSensorChanged(event: SensorEvent?) {
        val currentService = service ?: return
        if (event == null)
            return
        val eventType = event.sensor.type
        val values = event.values

        // Three strong rotations, each more than 150 ms after the last checked reading, trigger the action.
        if (eventType == Sensor.TYPE_GYROSCOPE && !proximityNear) {
            val now = System.currentTimeMillis()
            // Example: with lastShakeTime at 1000, a reading at 1100 is dropped without moving
            // lastShakeTime, while one at 1200 passes and sets it to 1200.
            if (now - lastShakeTime <= 150)
                return
            lastShakeTime = now
            val y = values[1]
            // Only rotation about the y axis in the positive direction counts. A reading of -5 is
            // ignored just like 1.0, yet both have already moved lastShakeTime.
            if (y <= 1.3)
                return

            shakeCount++
            println("Shake count: $shakeCount")

            if (shakeCount == 3) {
                // The preferences file is named after the app's package, and an unset key yields
                // the Flashlight default, which selects the torch branch.
                val prefs = currentService?.applicationContext!!.getSharedPreferences(currentService?.applicationContext!!.getPackageName(), Context.MODE_PRIVATE)
                prefs.edit()
                var shakePackageName = prefs.getString(
                    "ShakeToOpenAppPackageName",
                    "Flashlight"
                ).toString()
                if (shakePackageName == "Flashlight"){
                    val context = currentService!!.applicationContext

                    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    // This only checks that some camera exists; a CameraAccessException counts as
                    // no flash and skips the torch code.
                    val hasFlash = try {
                        cameraManager.getCameraIdList().isNotEmpty()
                    } catch (e: CameraAccessException) {
                        false
                    }

                    if (hasFlash) {
                        val cameraManager = currentService!!.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                        var targetCameraId: String? = null

                        // The first camera that reports a flash unit is used. If none does,
                        // nothing happens and torchOn keeps its value.
                        for (cameraId in cameraManager.cameraIdList) {
                            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                            if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                                targetCameraId = cameraId
                                break
                            }
                        }

                        if (targetCameraId != null) {
                            try {
                                // torchOn is flipped before the call, so each trigger asks for
                                // the opposite torch state to the one before; a failed call flips it back.
                                currentService!!.torchOn = !currentService!!.torchOn
                                cameraManager.setTorchMode(targetCameraId, currentService!!.torchOn)
                            } catch (_: Exception) {
                                currentService!!.torchOn = !currentService!!.torchOn
                            }
                        }
                    }
                } else {
                    var PackageName = currentService!!.applicationContext!!.getSharedPreferences(currentService!!.applicationContext!!.packageName, Context.MODE_PRIVATE)
                    PackageName.edit()
                    // Reads the same file and key as above, so this holds the package name chosen
                    // for launch.
                    var ShakeToOpenAppPackageName = PackageName.getString("ShakeToOpenAppPackageName", "Flashlight").toString()

                    try {
                        val intent = currentService!!.packageManager.getLaunchIntentForPackage(ShakeToOpenAppPackageName)

                        // getLaunchIntentForPackage gives null when the package has no launcher
                        // activity or is not installed, which leads to the toast instead.
                        if (intent != null){
                            currentService!!.startActivity(intent)
                        } else {
                            Toast.makeText(currentService!!, ContextCompat.getString(currentService!!, R.string.the_selected_application_does_not_have_a_launchable_activity), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: SecurityException) {
                        Toast.makeText(currentService!!, ContextCompat.getString(currentService!!, R.string.the_selected_application_is_not_allowed_to_be_called), Toast.LENGTH_SHORT).show()
                    }
                }

                // The reset happens after either action, whether or not it succeeded, so the next
                // trigger again needs three qualifying readings.
                shakeCount = 0
                try {
                    // Blocks the thread delivering this callback for 600 ms, so readings that
                    // arrive meanwhile are handled only after it returns.
                    Thread.sleep(600)
                } catch (e: InterruptedException) {
                    println("Error: ${e.message}")
                    e.printStackTrace()
                }
            }
        } else if (eventType == Sensor.TYPE_PROXIMITY) {
            // A zero distance reading means the sensor is covered.
            proximityNear = values[0] == 0f
        }
    }

    /**
     * Accuracy changes are ignored, and the thresholds apply to raw values regardless.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
