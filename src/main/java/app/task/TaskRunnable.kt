package app.task

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import compat.ChannelCompat
import compat.ForegroundCompat
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val svc = target as SOSEmergencyService
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val settingsIntent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
                        putExtra("android.provider.extra.APP_PACKAGE", svc.packageName)
                        putExtra("android.provider.extra.CHANNEL_ID", svc.packageName)
                    }
                    val intent = PendingIntent.getActivity(svc, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val channelName = svc.resources.getString(2131951668)
                    val channel = ChannelCompat.createChannel(svc.packageName, channelName)
                    val notificationManager = svc.getSystemService("notification") as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                    val message = "SOS Emergency Service Running."
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val builder = app.task.NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.contentIntent = intent
                        builder.contentTitle = message
                        builder.notification.icon = 2131755008
                        builder.category = "service"
                        val notification = builder.build()
                        ForegroundCompat.startSosForeground(svc, notification)
                        return
                    } else {
                        val builder = app.task.NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.contentIntent = intent
                        builder.contentTitle = message
                        builder.notification.icon = 2131755008
                        builder.category = "service"
                        val notification = builder.build()
                        svc.startForeground(105, notification)
                        return
                    }
                }
            }
            6 -> {
                val svc = target as ShakeToOpenAppService
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val settingsIntent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
                        putExtra("android.provider.extra.APP_PACKAGE", svc.packageName)
                        putExtra("android.provider.extra.CHANNEL_ID", svc.packageName)
                    }
                    val intent = PendingIntent.getActivity(svc, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val channelName = svc.resources.getString(2131951668)
                    val channel = NotificationChannel(svc.packageName, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    val notificationManager = svc.getSystemService("notification") as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                    val message = "Shake To Open App Service Running."
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val builder = NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.setContentIntent(intent)
                        builder.setContentTitle(message)
                        builder.setSmallIcon(2131755008)
                        builder.setCategory("service")
                        val notification = builder.build()
                        svc.startForeground(103, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                        return
                    } else {
                        val builder = NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.setContentIntent(intent)
                        builder.setContentTitle(message)
                        builder.setSmallIcon(2131755008)
                        builder.setCategory("service")
                        val notification = builder.build()
                        svc.startForeground(103, notification)
                        return
                    }
                }
            }
            7 -> {
                val svc = target as ShakeVolumeChangeService
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val settingsIntent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
                        putExtra("android.provider.extra.APP_PACKAGE", svc.packageName)
                        putExtra("android.provider.extra.CHANNEL_ID", svc.packageName)
                    }
                    val intent = PendingIntent.getActivity(svc, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val channelName = svc.resources.getString(2131951668)
                    val channel = NotificationChannel(svc.packageName, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    val notificationManager = svc.getSystemService("notification") as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                    val message = "Shake To Volume Change Service Running."
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val builder = NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.setContentIntent(intent)
                        builder.setContentTitle(message)
                        builder.setSmallIcon(2131755008)
                        builder.setCategory("service")
                        val notification = builder.build()
                        svc.startForeground(104, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                        return
                    } else {
                        val builder = NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.setContentIntent(intent)
                        builder.setContentTitle(message)
                        builder.setSmallIcon(2131755008)
                        builder.setCategory("service")
                        val notification = builder.build()
                        svc.startForeground(104, notification)
                        return
                    }
                }
            }
        }
    }
}
