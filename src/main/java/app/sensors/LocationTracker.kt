/*
 * Reads a device position once for the SOS popup. On construction it asks the system
 * LocationManager for a network fix and then a GPS fix, and copies the last known coordinates into
 * latitude and longitude. Registering for updates needs location permission. When GPS is on, no
 * fix was found and neither permission is held, it asks the activity to request both instead. The
 * listener callbacks are empty, so the coordinates keep whatever the constructor found, or 0.0
 * when it found nothing.
 */
package app.sensors

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.ActivityCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSEmergencyPopupActivity

class LocationTracker(activity: SOSEmergencyPopupActivity) : Service(), LocationListener {
    @JvmField
    var locationManager: LocationManager? = null
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0
    /**
     * GPS provider state, sampled once during init and not updated later.
     */
    @JvmField
    var gpsEnabled = false
    /**
     * Last known fix from network or GPS; when it stays null, latitude and longitude remain 0.0.
     */
    @JvmField
    var lastLocation: Location? = null

    /**
     * Left empty, so fixes delivered by the requested updates never change latitude or longitude.
     */
    override fun onLocationChanged(location: Location) {}

    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    init {
        try {
            locationManager =
                activity.getSystemService(LOCATION_SERVICE) as LocationManager
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (locationManager != null) {
                // The network branch registers only when both fine and coarse permissions are
                // granted.
                if (locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    if (ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // 60000 ms is one minute between updates, with at least a 10 metre move;
                        // this object is the listener.
                        locationManager?.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000,
                            10f,
                            this
                        )
                        lastLocation = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                        }
                    }
                }
            }
            // GPS is tried only when the network branch produced no last known location.
            if (gpsEnabled) {
                if (lastLocation == null) {
                    // Permission is requested only when both permissions are missing; if either is
                    // held, the else branch registers for GPS updates.
                    if (ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The user's answer goes back to the activity under request code 101.
                        ActivityCompat.requestPermissions(
                            activity, arrayOf<String>(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ), 101
                        )
                    } else {
                        locationManager?.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000,
                            10f,
                            this
                        )
                        lastLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        if (lastLocation != null) {
                            latitude = lastLocation!!.latitude
                            longitude = lastLocation!!.longitude
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during setup is printed and swallowed, leaving the fields at whatever
            // values were set before it.
            e.printStackTrace()
        }
    }
}
