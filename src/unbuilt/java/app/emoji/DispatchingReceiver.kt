/*
 * Routes each broadcast to one handler chosen by the kind fixed at construction, and casts target
 * to the type that handler needs, so a kind paired with the wrong target fails with
 * ClassCastException on the first broadcast. Kinds 1 and 2, and any value without a branch, fall
 * through the when and do nothing. Several handlers dereference intent or context with !!, so they
 * throw when the system passes null. Kind 11 is the only branch that checks intent and action for
 * null, and it logs instead of throwing. The handlers that fan out to registries hold the
 * registry's monitor while they call out.
 */
package app.emoji

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.view.View
import app.lockscreen.AppShortcutClickListener
import app.lockscreen.ModelLoadedCallback
import audio.AudioCapabilitiesResolver
import broadcast.ReceiverRegistry
import broadcast.ScreenStateTracker
import callback.BroadcastCallback
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.l_2
import com.google.android.gms.internal.ads.Im
import com.google.android.gms.internal.ads.L4_2
import com.google.android.gms.internal.ads.Mp
import com.google.android.gms.internal.ads.Nl
import com.google.android.gms.internal.ads.Vl
import com.google.android.gms.internal.ads.cm
import com.google.android.gms.internal.ads.fn
import com.google.android.gms.internal.ads.j4_2
import com.google.android.gms.internal.ads.n5_2
import com.google.android.gms.internal.ads.tD
import com.google.android.gms.internal.ads.to
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.measurement.internal.G_2
import com.google.android.gms.measurement.internal.W_2
import com.google.android.gms.measurement.internal.b0_2
import com.google.android.gms.measurement.internal.o0_2
import com.google.android.gms.measurement.internal.p0_2
import com.google.android.play.core.install.zza
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Executor
import media.DeviceInfo
import media.NetworkMonitor
import update.UpdateListenerRegistry
import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.LockScreenOSAccessibilityService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

/**
 * Broadcast receiver whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class DispatchingReceiver(val target: Any, val kind: Int) :BroadcastReceiver(){

    /**
     * Takes kind first and drops flag, so it builds the same receiver as the primary constructor.
     */
    constructor(kind: Int, target: Any, flag: Boolean) : this(target, kind)

   override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            // A null intent is ignored here instead of throwing.
            0 -> { if (intent != null) (target as AnimationEndAction).handleIntent(intent) }
            3 ->  {
                val s = target as ReceiverRegistry
                // Matching and dispatch both run under the registry's monitor, so receiverFilters
                // cannot change mid-iteration, but each receiver's onReceive also runs while that
                // lock is held.
                synchronized(s) {
                    // Collect the registered receivers whose filter accepts this action
                    val receivers = ArrayList<BroadcastReceiver>()
                    for ((registered, filter) in s.receiverFilters) {
                        if (filter.hasAction(intent!!.action)) {
                            receivers.add(registered)
                        }
                    }
                    // Receivers are collected first and called afterwards, so the filter map is
                    // not walked while receivers run. Each one gets the same context and intent,
                    // and with no match nothing is called.
                    run {
                        var i = 0
                        val size: Int = receivers.size
                        while (i < size) {
                            val receiver: BroadcastReceiver = receivers[i]
                            receiver.onReceive(context, intent)
                            i++
                        }
                    }
                }
            }
            // Only USER_PRESENT sets isUserPresent to true and only SCREEN_OFF sets it to false;
            // any other action leaves it unchanged.
            4 -> { val tracker = target as ScreenStateTracker; if (intent!!.getAction() == "android.intent.action.USER_PRESENT") tracker.isUserPresent = true else if ("android.intent.action.SCREEN_OFF" == intent.getAction()) tracker.isUserPresent = false }
            5 -> {
                val receiver = target as UpdateListenerRegistry
                // A broadcast tagged with another app's package name is logged and dropped. A
                // missing package.name extra also fails this comparison and is dropped.
                if (context!!.packageName != intent!!.getStringExtra("package.name")) {receiver.logger.debug(
                            "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                            intent.getStringExtra("package.name")
                        )
                } else {
                    receiver.logger.debug("List of extras in received intent:")
                    // getExtras()!! throws if the intent carries no extras bundle.
                    for (key in intent.getExtras()!!.keySet()) {
                        receiver.logger.debug("Key: %s; value: %s", *arrayOf<Any?>(key, intent.getExtras()!![key]))
                    }
                    receiver.logger.debug("List of extras in received intent needed by fromUpdateIntent:")
                    receiver.logger.debug("Key: %s; value: %s", *arrayOf<Any?>("install.status", intent.getIntExtra("install.status", 0)))
                    receiver.logger.debug("Key: %s; value: %s", *arrayOf<Any?>("error.code", intent.getIntExtra("error.code", 0)))
                    // Missing int and long extras default to 0, so an intent without progress data
                    // yields a zza with status 0, 0 of 0 bytes and error 0.
                    val intExtra = intent.getIntExtra("install.status", 0)
                    val updateInfo = zza(intExtra, intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"))
                    receiver.logger.debug("ListenerRegistryBroadcastReceiver.onReceive: %s", *arrayOf<Any?>(updateInfo))
                    synchronized(receiver) {
                        // The loop walks a HashSet copy, so listeners added or removed from inside
                        // onUpdate do not disturb it.
                        for (listener in HashSet(receiver.listeners)) {
                            listener.onUpdate(updateInfo)
                        }
                    }
                }
            }
            6 -> (target as L4_2).c()
            7 -> (target as n5_2).c(3)
            8 -> ((target as fn).c as Executor).execute(Vl(this, 4, context))
            // Only the audio-becoming-noisy action reaches target; other actions are ignored.
            9 -> { if ("android.media.AUDIO_BECOMING_NOISY" == intent!!.getAction()) { (target as to).b(j4_2(9)) } }
            10 -> {
                // The sticky broadcast replayed at registration is skipped, so target only sees
                // changes that arrive after registering.
                if (!isInitialStickyBroadcast()) {
                    val im = target as Im
                    im.e(tD.c(context, intent, im.y as Nl, im.x as Mp))
                }
            }
            11 -> {
                val r = target as p0_2
                // Null intents and null actions are logged through r.y and otherwise ignored.
                // p0_2.k is called on each W_2 before it is used.
                if (intent == null) {
                    val presenterDelegate: W_2 = r.y
                    p0_2.k(presenterDelegate)
                    presenterDelegate.y.f("App receiver called with null intent")
                } else {
                    val action = intent.getAction()
                    if (action == null) {
                        val presenterDelegate: W_2 = r.y
                        p0_2.k(presenterDelegate)
                        presenterDelegate.y.f("App receiver called with null action")
                    } else {
                        when (action) {
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                // Each of the two measurement actions schedules a b0_2 task only
                                // when r.w.S returns true for its G_2 flag. When the flag check is
                                // false, the broadcast is dropped without a log.
                                E3_2.b()
                                if (r.w.S(null, G_2.W0)) {
                                    val serviceEagerlySignal: W_2 = r.y
                                    p0_2.k(serviceEagerlySignal)
                                    serviceEagerlySignal.P.f("App receiver notified triggers are available")
                                    val scheduler: o0_2 = r.z
                                    p0_2.k(scheduler)
                                    val task = b0_2(r, 5)
                                    scheduler.P(task)
                                }
                            }
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                if (r.w.S(null, G_2.R0)) {
                                    val serviceEagerlySignal: W_2 = r.y
                                    p0_2.k(serviceEagerlySignal)
                                    serviceEagerlySignal.P.f("[sgtm] App Receiver notified batches are available")
                                    val scheduler: o0_2 = r.z
                                    p0_2.k(scheduler)
                                    val task = b0_2(this, 6)
                                    scheduler.P(task)
                                }
                            }
                            else -> {
                                val serviceEagerlySignal: W_2 = r.y
                                p0_2.k(serviceEagerlySignal)
                                // Any other action is logged as unknown and not acted on.
                                serviceEagerlySignal.y.f("App receiver called with unknown action")
                            }
                        }
                    }
                }
            }
            12 -> {
                // Maps the active network to a network type code
                var m: Int =
                    (context!!.getSystemService("connectivity") as? ConnectivityManager)?.let {
                        try {
                            val a = it.activeNetworkInfo
                            if (a == null || !a.isConnected) {
                                1
                            } else {
                                when (a.type) {
                                    9 -> 7
                                    0, 4, 5 -> when (a.subtype) {
                                        1, 2 -> 3
                                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                        13 -> 5
                                        20 -> if (DeviceInfo.SDK_INT >= 29) 9 else 0
                                        18 -> 2
                                        else -> 6
                                    }
                                    1 -> 2
                                    6 -> 5
                                    else -> 8
                                }
                            }
                        } catch (e: SecurityException) {
                            0
                        }
                    } ?: 0

                val observer = target as NetworkMonitor
                // On SDK 31 or newer, code 5 is not passed to updateNetworkType here unless the
                // telephony calls throw a RuntimeException, and then 5 is used as the fallback.
                // Otherwise a cm callback built for observer is registered on the main executor
                // and removed right away.
                if (DeviceInfo.SDK_INT >= 31 && m == 5) {
                    try {
                        val telephonyManager =
                            context.getSystemService("phone") as TelephonyManager
                        val callback = cm(observer, 1)
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        NetworkMonitor.updateNetworkType(observer, 5)
                    }
                } else NetworkMonitor.updateNetworkType(observer, m)
            }
            13 -> (target as BroadcastCallback).onBroadcast()
            14 -> {
                // Uses the same sticky-broadcast guard as kind 10, and the capabilities resolved
                // from the intent go to im.a.
                if (!isInitialStickyBroadcast) {
                    val im = target as Im
                    im.a(
                        AudioCapabilitiesResolver.fromIntent(
                            context,
                            intent,
                            im.z as androidx.media3.common.c_2,
                            im.y as com.google.gson.internal.c_2
                        )
                    )
                }
            }
        }
    }
}
