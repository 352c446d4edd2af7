/*
 * Sets up process-wide services when the app process starts: an observer of the whole process
 * lifecycle for ads, a repeating alarm that sends a broadcast to CustomNotificationReceiver, the
 * ads SDK, Firebase, and a crash handler that wraps whatever default handler was already
 * installed. The companion object holds mutable flags and the current dialog that any code in the
 * process can read or change. mFirebaseAnalytics is lateinit and is only assigned in onCreate, so
 * reading it before then throws.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import ads.AdLifecycleObserver
import crash.CrashHandler
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import wangwei.shaketolockunlockscreen.onetaptolock.developers.customNotification.CustomNotificationReceiver

class ShakeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AdLifecycleObserver(this))
        val context: Context = applicationContext
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // Example: if onCreate runs at 15:00, these steps give 22:10 today. If it runs at 23:00,
        // they give 22:10, which has already passed, so the next step moves it to 10:10 tomorrow.
        calendar[Calendar.HOUR] = 10
        calendar[Calendar.MINUTE] = 10
        calendar[Calendar.SECOND] = 0
        // 10:10 in this half of the day, or in the next half once it has passed.
        if (calendar.timeInMillis < System.currentTimeMillis()) calendar.add(Calendar.HOUR, 12)
        // Request code 0 and the same receiver intent make every launch resolve to one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it in place.
        val servicePendingIntent: PendingIntent = PendingIntent.getBroadcast(context, 0,
            Intent(context, CustomNotificationReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmManager cancels an earlier alarm for the same PendingIntent, so each process start
        // replaces the schedule rather than adding another one.
        am.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_HALF_DAY,
            servicePendingIntent
        )

        MobileAds.initialize(this) {}
        MultiDex.install(this)
        // Turns on crash report collection and stores the setting in the preferences
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Thread.getDefaultUncaughtExceptionHandler() runs inside apply, before
        // setDefaultUncaughtExceptionHandler is called, so CrashHandler keeps the earlier handler
        // and not itself.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler().apply {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        })
    }

    companion object {
        @JvmField
        var currentDialog: Dialog? = null
        @JvmField
        var isAppReady: Boolean = false
        @JvmField
        var adsDisabled: Boolean = false
        @JvmField
        var adsFlag: Boolean = false
        @JvmField
        var isAdShowing: Boolean = false
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
    }

    /**
     * attachBaseContext runs before onCreate, so MultiDex is installed before any class in the
     * secondary dex files is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
