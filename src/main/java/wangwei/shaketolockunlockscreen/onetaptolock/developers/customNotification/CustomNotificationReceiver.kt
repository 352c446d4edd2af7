package wangwei.shaketolockunlockscreen.onetaptolock.developers.customNotification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import app.task.NotificationBuilder
import app.wallpaper.TypedDatabase
import channel.ChannelCompat
import setup.NotificationSetup
import kotlin.random.Random
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

class CustomNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val db = TypedDatabase(context, 0)
        val customNotificationList = db.loadCustomNotifications()
        if (customNotificationList.isNotEmpty()) {
            val listLength = db.loadCustomNotifications().size
            val position = Random.nextInt(0, listLength)
            val notificationLayout = RemoteViews(context.packageName, R.layout.notification_layout)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationSetup.prepare()
                notificationManager.createNotificationChannel(ChannelCompat.defaultChannel())
            }
            val earlyValue = Intent(context, SplashActivity::class.java)
            earlyValue.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP xor Intent.FLAG_ACTIVITY_CLEAR_TOP
            val contentIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    earlyValue,
                    PendingIntent.FLAG_IMMUTABLE
                )
            val image =
                db.loadCustomNotifications()[position]!!
            val currentImage: ByteArray = image.notification_Bg_Poster
            val bitmapImage = BitmapFactory.decodeByteArray(
                currentImage,
                0,
                currentImage.size
            )
            notificationLayout.setImageViewBitmap(R.id.icon, bitmapImage)
            notificationLayout.setTextViewText(R.id.alertTitle, image.title)
            notificationLayout.setTextViewText(R.id.subTitle, image.subtitle)
            notificationLayout.setTextViewText(R.id.alertText, image.message)
            val builder = NotificationBuilder(context, "default")
            builder.contentTitle = NotificationBuilder.limitLength(context.getString(R.string.app_name))
            builder.contentIntent = contentIntent
            builder.addFlag(Notification.FLAG_AUTO_CANCEL)
            builder.contentView = notificationLayout
            val notification = builder.notification
            notification.contentView = notificationLayout
            builder.priority = 1
            notification.icon = R.drawable.app_bar
            notificationManager.notify(1, builder.build())
        }
    }
}
