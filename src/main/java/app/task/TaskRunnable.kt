/*
 * Performs one of several jobs chosen by the integer kind, on the target object, which is cast to
 * the type that kind expects. Kinds 2 and 3 draw a wallpaper engine's view hierarchy onto its
 * surface canvas by hand. They then post the engine's refreshTask or drawRunnable on the engine's
 * handler after a delay. Kinds 4 to 7 run on a service: on Android O and later each one registers
 * a notification channel named after the package, builds a notification that opens that channel's
 * settings, and puts the service in the foreground. Any other kind does nothing.
 */
package app.task

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import app.lockscreen.WallpaperEngine
import app.lockscreen.ShakeWallpaperEngine
import compat.ChannelCompat
import compat.ForegroundCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToChangeWallpaperService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService

/**
 * The target must be the exact type its kind casts to, or run throws ClassCastException. Both
 * constructor values are read on every run and never changed.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Dispatches on kind. The branches are independent, and kinds 4 to 7 return right after
     * starting the foreground service.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val engine = target as WallpaperEngine
                val surfaceHolder = engine.surfaceHolder
                // lockCanvas can give null, and a null holder gives null too. Drawing is then
                // skipped, but the next refresh is still posted below.
                val canvas = surfaceHolder?.lockCanvas()
                if (canvas != null) {
                    // Clearing with PorterDuff CLEAR wipes the previous frame, so transparent
                    // parts of the layout don't show old pixels.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val b = engine.mBinding
                    // The container is drawn straight to a canvas rather than through a window. So
                    // it is measured and laid out here at exactly the engine's width and height
                    // before draw.
                    b.container.measure(
                        View.MeasureSpec.makeMeasureSpec(engine.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(engine.height, View.MeasureSpec.EXACTLY)
                    )
                    b.container.layout(0, 0, engine.width, engine.height)
                    // With an empty list the layout is drawn with whatever image it already holds,
                    // and counter is left unchanged.
                    if (engine.images.isNotEmpty()) {
                        // Each entry's path string is parsed as a Uri for setImageURI.
                        val imageUri = Uri.parse(engine.images[engine.counter].path)
                        (b.image as ImageView).setImageURI(imageUri)
                        // Advances round-robin. With 3 images and counter 2, this run shows index
                        // 2 and counter wraps to 0 for the next run.
                        engine.counter = (engine.counter + 1) % engine.images.size
                    }
                    b.container.draw(canvas)
                    // Posts the frame. It must come after draw, on the canvas obtained from
                    // lockCanvas above.
                    surfaceHolder.unlockCanvasAndPost(canvas)
                }
                // engine.service supplies the Context. Its application context gives the
                // preferences file named after the package, used by both lookups below.
                val context = engine.service
                val appContext = context.applicationContext
                val prefs = appContext.getSharedPreferences(appContext.packageName, 0)
                // The returned value is used as the interval count. Its unit comes from the second
                // lookup with the AutoChangeWallpaperIntervalType key.
                val interval = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                    prefs, "edit(...)", "AutoChangeWallpaperInterval", 30
                )
                val unitContext = context.applicationContext
                val unitPrefs = unitContext.getSharedPreferences(unitContext.packageName, 0)
                val unit = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(
                    unitPrefs, "edit(...)", "AutoChangeWallpaperIntervalType", 1
                )
                // Converts count and unit to milliseconds: unit 1 is seconds, 2 minutes, 3 hours,
                // 4 days. For example, 30 with unit 1 gives 30,000 ms, and 30 with unit 2 gives
                // 1,800,000 ms. Any other unit throws, which ends this run before the next refresh
                // is posted.
                val intervalMillis = when (unit) {
                    1 -> interval * 1000L
                    2 -> interval * 60 * 1000L
                    3 -> interval * 60 * 60 * 1000L
                    4 -> interval * 24 * 60 * 60 * 1000L
                    else -> throw IllegalArgumentException("Invalid time unit")
                }
                // Both values are read again on every run, so a changed interval or unit applies
                // from the next scheduling onward.
                engine.handler.postDelayed(engine.refreshTask, intervalMillis)
            }
            3 -> {
                val engine = target as ShakeWallpaperEngine
                // While the holder is missing or its surface is invalid, nothing is drawn and no
                // further drawRunnable is posted from this run.
                if (engine.surfaceHolder != null && engine.surfaceHolder.surface.isValid) {
                    val holder = engine.surfaceHolder
                    if (holder != null) {
                        var canvas: Canvas? = null
                        try {
                            val surface = holder.surface
                            if (surface != null && surface.isValid) {
                                // Validity is checked again just before locking. If it fails,
                                // canvas stays null, so nothing is drawn and the finally block has
                                // nothing to unlock.
                                canvas = holder.lockCanvas()
                            }
                            if (canvas != null) {
                                val service = engine.service
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                // Same manual measure and layout as kind 2, but sized by
                                // surfaceWidth and surfaceHeight. The image is set by
                                // showCurrentImage only when the service's wallpapers list is not
                                // empty.
                                engine.binding.let { binding ->
                                    binding.container.measure(
                                        View.MeasureSpec.makeMeasureSpec(engine.surfaceWidth, View.MeasureSpec.EXACTLY),
                                        View.MeasureSpec.makeMeasureSpec(engine.surfaceHeight, View.MeasureSpec.EXACTLY)
                                    )
                                    binding.container.layout(0, 0, engine.surfaceWidth, engine.surfaceHeight)
                                    if (service.wallpapers.isNotEmpty()) {
                                        engine.showCurrentImage()
                                    }
                                    binding.container.draw(canvas)
                                }
                            }
                        } catch (e: Exception) {
                        } finally {
                            // The finally block unlocks only a canvas that was actually locked,
                            // whether drawing finished or threw. Exceptions from drawing are
                            // caught above, so they don't stop this unlock or the rescheduling.
                            if (canvas != null) {
                                try {
                                    // An IllegalArgumentException from unlockCanvasAndPost is
                                    // ignored, so the redraw is still posted.
                                    holder.unlockCanvasAndPost(canvas)
                                } catch (e: IllegalArgumentException) {
                                }
                            }
                        }
                    }
                    // Fixed one-second redraw period. It is posted whenever the outer surface
                    // check passed, even if drawing failed.
                    engine.handler.postDelayed(engine.drawRunnable, 1000)
                }
            }
            // Kinds 4 to 7 follow one pattern and differ in service type, message, foreground id,
            // and how the channel and builder are made. Below Android O each of them does nothing.
            4 -> {
                val svc = target as SOSEmergencyService
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Opens the system notification settings for this app's channel. The channel
                    // id here and the id of the channel created below are both the package name,
                    // so they match.
                    val settingsIntent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
                        putExtra("android.provider.extra.APP_PACKAGE", svc.packageName)
                        putExtra("android.provider.extra.CHANNEL_ID", svc.packageName)
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT keeps one matching PendingIntent per
                    // service and refreshes its extras. FLAG_IMMUTABLE keeps senders from changing
                    // the intent.
                    val intent = PendingIntent.getActivity(svc, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val channelName = svc.resources.getString(2131951668)
                    val channel = ChannelCompat.createChannel(svc.packageName, channelName)
                    val notificationManager = svc.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Creating a channel whose id already exists does not add a second one, so
                    // repeating this on every run leaves one channel.
                    notificationManager.createNotificationChannel(channel)
                    val message = "SOS Emergency Service Running."
                    // From Android 14 the foreground start goes through
                    // ForegroundCompat.startSosForeground. Earlier versions call startForeground
                    // directly with id 105. Both branches build the same notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // This is the app.task builder, set through properties. It is not the
                        // androidx builder imported under the same simple name and used by kinds 6
                        // and 7.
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
                        // Each service kind uses its own foreground id (105, 101, 103, 104), so
                        // their notifications don't replace one another.
                        svc.startForeground(105, notification)
                        return
                    }
                }
            }
            // Same as kind 4 with three differences. It uses id 101, delegates the Android 14
            // start to ForegroundCompat.startWallpaperForeground, and passes the title through
            // limitLength.
            5 -> {
                val svc = target as ShakeToChangeWallpaperService
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val settingsIntent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
                        putExtra("android.provider.extra.APP_PACKAGE", svc.packageName)
                        putExtra("android.provider.extra.CHANNEL_ID", svc.packageName)
                    }
                    val intent = PendingIntent.getActivity(svc, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    val channelName = svc.resources.getString(2131951668)
                    val channel = ChannelCompat.createChannel(svc.packageName, channelName)
                    val notificationManager = svc.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                    val message = "Shake To Change Wallpaper Service Running."
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val builder = app.task.NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.contentIntent = intent
                        builder.contentTitle = app.task.NotificationBuilder.limitLength(message)
                        builder.notification.icon = 2131755008
                        builder.category = "service"
                        val notification = builder.build()
                        ForegroundCompat.startWallpaperForeground(svc, notification)
                        return
                    } else {
                        val builder = app.task.NotificationBuilder(svc, svc.packageName)
                        builder.setPriority(2)
                        builder.contentIntent = intent
                        builder.contentTitle = app.task.NotificationBuilder.limitLength(message)
                        builder.notification.icon = 2131755008
                        builder.category = "service"
                        val notification = builder.build()
                        svc.startForeground(101, notification)
                        return
                    }
                }
            }
            // Unlike kinds 4 and 5, the channel is built directly with default importance, and the
            // notification uses the imported androidx builder's setters. The foreground id is 103
            // in both version branches.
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
                    val notificationManager = svc.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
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
                        // From Android 14 the call passes FOREGROUND_SERVICE_TYPE_SPECIAL_USE as
                        // the service type. The older branch uses the overload without a type.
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
            // Same as kind 6 except for its message and foreground id 104, which is shared by both
            // version branches.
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
                    val notificationManager = svc.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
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
                        // As in kind 6, Android 14 and later pass the special-use service type
                        // along with id 104.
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
