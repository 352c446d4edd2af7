package wangwei.shaketolockunlockscreen.onetaptolock.developers

import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import ads.AdLifecycleObserver
import ads.GlobalLayoutCallback
import crash.CrashHandler
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import compat.CompatDelegate
import reporting.CrashReporting
import java.util.Calendar
import widget.ResourceFlags
import tasks.CompletionSource
import wangwei.shaketolockunlockscreen.onetaptolock.developers.customNotification.CustomNotificationReceiver

class ShakeApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AdLifecycleObserver(this))
        val sharedState = CompatDelegate.sharedState
        val resourceMode = ResourceFlags.mode
        val context: Context = applicationContext
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR] = 10
        calendar[Calendar.MINUTE] = 10
        calendar[Calendar.SECOND] = 0
        val servicePendingIntent: PendingIntent = PendingIntent.getBroadcast(context, 0,
            Intent(context, CustomNotificationReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE xor PendingIntent.FLAG_UPDATE_CURRENT)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        am.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            12 * 60 * 60 * 1000L,
            servicePendingIntent
        )

        MobileAds.a(this, GlobalLayoutCallback())
        applicationContext
        MultiDex.install(this)
        val crashReporting = FirebaseApp.getInstance().get(CrashReporting::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        // Turns on crash report collection and stores the setting in the preferences
        val arbiter = crashReporting.core.b
        synchronized(arbiter) {
            arbiter.c = false
            arbiter.h = true
            val editor = (arbiter.d as SharedPreferences).edit()
            editor.putBoolean("firebase_crashlytics_collection_enabled", true)
            editor.apply()
            synchronized(arbiter.f) {
                if (arbiter.f()) {
                    if (!arbiter.b) {
                        (arbiter.g as CompletionSource).complete(null)
                        arbiter.b = true
                    }
                } else if (arbiter.b) {
                    arbiter.g = CompletionSource()
                    arbiter.b = false
                }
            }
        }
        analytics = FirebaseAnalytics.getInstance(this)
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler().apply {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        })
    }

    companion object {
        @JvmField
        var currentDialog: Dialog? = null
        @JvmField
        var isAppReady: Boolean = false
        lateinit var analytics: FirebaseAnalytics
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
