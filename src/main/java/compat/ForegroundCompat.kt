package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/**
 * The API 34 foreground starts, which name the service's foreground type (as the manifest does);
 * each keeps the notification id the service uses below API 34.
 */
object ForegroundCompat {

    @JvmStatic
    fun startShakeForeground(service: Service, notification: Notification) =
        service.startForeground(102, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)

    @JvmStatic
    fun startSosForeground(service: Service, notification: Notification) =
        service.startForeground(105, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)

    @JvmStatic
    fun startWaveForeground(service: Service, notification: Notification) =
        service.startForeground(106, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)

    @JvmStatic
    fun startWallpaperForeground(service: Service, notification: Notification) =
        service.startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
}
