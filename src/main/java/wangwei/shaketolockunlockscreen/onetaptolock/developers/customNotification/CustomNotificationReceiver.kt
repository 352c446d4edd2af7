/*
 * Posts one notification when the broadcast from the alarm in ShakeApplication arrives, built from
 * a random entry among the custom notifications loaded from TypedDatabase. The chosen entry's
 * bgPoster bytes are decoded into a bitmap, and its three text fields fill a RemoteViews layout.
 * That layout is used as the notification's custom content, and tapping the notification opens
 * SplashActivity. When the stored list is empty, nothing is posted.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.customNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import app.wallpaper.TypedDatabase
import kotlin.random.Random
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

class CustomNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val db = TypedDatabase(context, 0)
        val customNotificationList = db.loadCustomNotifications()
        if (customNotificationList.isNotEmpty()) {
            val listLength = db.loadCustomNotifications().size
            // The upper bound is exclusive, so with three stored entries position is 0, 1 or 2.
            val position = Random.nextInt(0, listLength)
            val notificationLayout = RemoteViews(context.packageName, R.layout.notification_layout)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only on API 26 and up. Creating a channel whose id already exists
            // does not add a second one, so repeating this on every broadcast is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("default", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            val splashIntent = Intent(context, SplashActivity::class.java)
            // If SplashActivity is already in the task, the activities above it are cleared and
            // that instance receives the intent, instead of a new instance being stacked.
            splashIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val contentIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    splashIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            val customNotification =
                db.loadCustomNotifications()[position]!!
            val currentImage: ByteArray = customNotification.bgPoster
            // The whole stored array is decoded, from offset 0 to its full length.
            val bitmapImage = BitmapFactory.decodeByteArray(
                currentImage,
                0,
                currentImage.size
            )
            notificationLayout.setImageViewBitmap(R.id.icon, bitmapImage)
            notificationLayout.setTextViewText(R.id.alertTitle, customNotification.mainTitle)
            notificationLayout.setTextViewText(R.id.subTitle, customNotification.subTitle1)
            notificationLayout.setTextViewText(R.id.alertText, customNotification.subTitle2)
            // The id "default" must match the channel created above; on API 26 and up, a
            // notification posted to a channel that does not exist is not shown.
            val builder = NotificationBuilder(context, "default")
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentIntent(contentIntent)
            builder.setAutoCancel(true)
            builder.setCustomContentView(notificationLayout)
            val notification = builder.notification
            notification.contentView = notificationLayout
            // Priority only affects devices below API 26; from API 26 on, the channel's importance
            // applies instead.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setSmallIcon(R.drawable.app_bar)
            // Because the id is always 1, each broadcast replaces the earlier notification rather
            // than stacking a new one.
            notificationManager.notify(1, builder.build())
        }
    }
}
