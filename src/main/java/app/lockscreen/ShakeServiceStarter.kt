/*
 * Runnable that acts on ShakeToLockUnlockScreenService. Kind 0 puts the service in the foreground
 * with a notification, and any other kind only sets its isReady flag. On Android O and later, kind
 * 0 creates a notification channel whose id is the package name, then builds a notification whose
 * tap opens the system settings screen for that channel. It then starts the foreground state, and
 * below O it does nothing.
 */
package app.lockscreen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import compat.ChannelCompat
import compat.ForegroundCompat
import app.task.NotificationBuilder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToLockUnlockScreenService

class ShakeServiceStarter(
    val service: ShakeToLockUnlockScreenService,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                with(service) {
                    // Notification channels and the channel settings screen exist only from API
                    // 26, so older devices skip the whole branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent1 =
                            Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                        // Both extras use the package name, so the settings screen opens on the
                        // same channel that is created below and used by the builder.
                        intent1.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                        intent1.putExtra("android.provider.extra.CHANNEL_ID", packageName)
                        // Android 12 and later require FLAG_IMMUTABLE on PendingIntents, and
                        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent.
                        val pendingIntent: PendingIntent = PendingIntent.getActivity(
                            this,
                            0,
                            intent1,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // The channel must exist before a notification posted on it can be shown,
                        // and registering an id that already exists does not create a second
                        // channel.
                        val foregroundServiceNotificationChannel: NotificationChannel =
                            ChannelCompat.createChannel(
                                packageName,
                                resources.getString(2131951668)
                            )
                        (getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager).createNotificationChannel(
                            foregroundServiceNotificationChannel
                        )
                        // From API 34 the foreground start goes through
                        // ForegroundCompat.startShakeForeground, while older versions call
                        // startForeground with notification id 102.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            val notificationBuilder = NotificationBuilder(
                                this,
                                packageName
                            )
                            notificationBuilder.setFlag(2)
                            notificationBuilder.contentIntent = pendingIntent
                            notificationBuilder.contentTitle = NotificationBuilder.limitLength(
                                "Shake To Lock Unlock Service Running."
                            )
                            notificationBuilder.notification.icon = 2131755008
                            notificationBuilder.category = Notification.CATEGORY_SERVICE
                            ForegroundCompat.startShakeForeground(this, notificationBuilder.build())
                        } else {
                            val notificationBuilder = NotificationBuilder(
                                this,
                                packageName
                            )
                            notificationBuilder.setFlag(2)
                            notificationBuilder.contentIntent = pendingIntent
                            notificationBuilder.contentTitle = NotificationBuilder.limitLength(
                                "Shake To Lock Unlock Service Running."
                            )
                            notificationBuilder.notification.icon = 2131755008
                            notificationBuilder.category = Notification.CATEGORY_SERVICE
                            startForeground(102, notificationBuilder.build())
                        }
                    }
                }
            }

            else -> {
                // This kind only sets the flag and does no notification or foreground work.
                service.apply {
                    isReady = true
                }
            }
        }
    }
}
