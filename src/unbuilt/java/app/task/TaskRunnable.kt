/*
 * Runs one of many small posted actions against target, chosen by kind in run(). The target is
 * cast to the type that kind needs, so a mismatched pair throws ClassCastException. Most kinds are
 * a single call. A few hold more logic: recreating an activity with reflective hooks below API 28,
 * building emoji font metadata for a loader's callback, writing marked session keys, a locked
 * countdown, and an eviction loop for a task scheduler. Any kind without its own branch, which
 * means anything outside 0, 1 and 8 to 27, runs that scheduler loop.
 */
package app.task

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import com.google.android.gms.internal.ads.WD
import com.google.android.gms.internal.mlkit_vision_common.y2_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import compat.ChannelCompat
import compat.ForegroundCompat
import counter.Counter
import dropdown.DropdownView
import dropdown.PopupView
import emoji.EmojiLoader
import items.ItemBinder
import items.ItemHolder
import keys.CallbackHolder
import metadata.MetadataRepo
import notification.NotificationSetup
import playback.EventPlayer
import playback.PlayerEvent
import player.PlayerBase
import player.PlayerHolder
import scheduling.ScheduledTask
import scheduling.TaskScheduler
import session.SessionWriter
import app.sheet.SideSheetHolder
import store.Dispatcher
import store.Snapshot
import tracing.TraceSection
import typeface.TypefaceCompat
import util.Logger
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeToOpenAppService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.ShakeVolumeChangeService
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level

class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Fetches the font and turns it into a typeface and a MetadataRepo, then hands the repo to
     * loaderCallback.b. Any Throwable along the way, including the RuntimeExceptions thrown here,
     * goes to loaderCallback.a instead. cleanup() runs after either outcome.
     */
    private fun buildEmojiTypeface() {
        val loader = target as EmojiLoader
        synchronized(loader.lock) {
            // With no callback set, nothing is fetched and cleanup is not called.
            if (loader.loaderCallback == null) {
                return
            }
        }
        try {
            val font = loader.fetchFont()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any code other than 0, including 2, throws here and so reaches the catch, which
            // passes the exception to the callback's a.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.context
                val fonts = arrayOf(font)
                TraceSection.begin("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceCompat.impl.b(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = com.bumptech.glide.c_2.e(loader.context, font.uri)
                // A null buffer or a null typeface aborts through the same catch path with "Unable
                // to open file."
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo(typeface, y2_2.a(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read under loader.lock and may have been cleared in the meantime; in
            // that case ?. drops the result, and cleanup still runs.
            synchronized(loader.lock) {
                loader.loaderCallback?.b(metadata)
            }
            loader.cleanup()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.loaderCallback?.a(e)
            }
            loader.cleanup()
        }
    }

    /**
     * Clears pendingTask first. Under the holder's lock, it copies the snapshot only when the keys
     * reference is marked, and clears the mark. The copy is written through the dispatcher only
     * after that lock is released.
     */
    private fun notifyCallbacks() {
        val holder = target as CallbackHolder
        (holder.pendingTask as AtomicReference<Any?>).set(null)
        val keyData: Map<String, String>? = synchronized(holder) {
            val keys = holder.keysReference as AtomicMarkableReference<Snapshot>
            if (keys.isMarked) {
                val snapshot = keys.reference
                val copy = synchronized(snapshot) {
                    // The data is copied under the snapshot's own lock into an unmodifiable map,
                    // so later changes to snapshot.data do not alter what gets written.
                    Collections.unmodifiableMap(HashMap(snapshot.data))
                }
                // Keeps the same snapshot but unmarks it, so the next run writes nothing unless
                // the mark is set again.
                keys.set(keys.reference, false)
                copy
            } else {
                null
            }
        }
        if (keyData != null) {
            val writer = holder.writer as SessionWriter
            (writer.dispatcher as Dispatcher).writeKeys(writer.sessionId as String, keyData, holder.isInternal)
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // API 28 and later always use the plain recreate().
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the relaunch goes through the activity thread
                        val relaunchViaThread = sdk == 26 || sdk == 27
                        val relaunchMethod = CompatHelper.requestRelaunchActivity
                        // Below 28 the hooked path needs at least one performStop lookup, and on
                        // API 26 and 27 it also needs the relaunch method. For example, SDK 27
                        // with no relaunch method goes straight to the plain recreate(), while SDK
                        // 24 with only the three-parameter lookup takes the hooked path.
                        if ((!relaunchViaThread || relaunchMethod != null) &&
                            (CompatHelper.performStopActivity2Params != null || CompatHelper.performStopActivity3Params != null)
                        ) {
                            try {
                                val token = CompatHelper.tokenField.get(activity)
                                // A null token or a null activity thread also falls through to the
                                // plain recreate() further down.
                                if (token != null) {
                                    val activityThread = CompatHelper.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = ActivityLifecycleHook(activity)
                                        // The hook is registered before the relaunch or recreate
                                        // call, so lifecycle events raised by that call reach it.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = CompatHelper.mainHandler
                                        handler.post(TaskRunner(callbacks, 0, token))
                                        try {
                                            if (relaunchViaThread) {
                                                relaunchMethod.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Posted in finally, so this second TaskRunner, which
                                            // is given the application and the hook, is queued
                                            // even when the relaunch call throws.
                                            handler.post(TaskRunner(application, 1, callbacks, false))
                                        }
                                        // Returning here keeps the fallback recreate() from
                                        // running a second time.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            1 -> (target as CarouselLayoutManager).y0()
            8 -> {
                val holder = target as SideSheetHolder
                holder.wasShown = false
                val behavior = holder.behavior as SideSheetBehavior<*>
                val state = behavior.i
                // When behavior.i exists and isRunning() is true, the child is shown through the
                // holder. Otherwise behavior.r is called only when behavior.h equals 2. In every
                // case wasShown is reset first.
                if (state != null && state.isRunning()) {
                    holder.show(holder.child)
                } else if (behavior.h == 2) {
                    behavior.r(holder.child)
                }
            }
            9 -> buildEmojiTypeface()
            10 -> (target as PopupView).setPopupShown(true)
            11 -> {
                val view = target as DropdownView
                // Both the view's popup-shown state and wasPopupShowing take whatever the text
                // view reports at this moment.
                val showing = view.textView.isPopupShowing
                view.setPopupShown(showing)
                view.wasPopupShowing = showing
            }
            12 -> (target as TextInputLayout).g.requestLayout()
            13 -> (target as androidx.fragment.app.J_2).invalidateMenu()
            14 -> {
                val dispatcher = target as androidx.activity.k_2
                val pending = dispatcher.d
                // The pending Runnable runs once and is then set to null, so running this kind
                // again without a new one does nothing.
                if (pending != null) {
                    pending.run()
                    dispatcher.d = null
                }
            }
            15 -> androidx.activity.m_2.a(target as androidx.activity.m_2)
            16 -> {
                val backCallback = target as androidx.activity.s_2
                val lock = backCallback.c
                // All of this happens under the lock c. e is always cleared, but b is invoked and
                // a() called only when d is 0 and f is false.
                synchronized(lock) {
                    backCallback.e = false
                    if (backCallback.d == 0 && !backCallback.f) {
                        backCallback.b.invoke()
                        backCallback.a()
                    }
                }
            }
            17 -> {
                val v = target as View
                val imm = v.context.getSystemService(InputMethodManager::class.java)
                imm.showSoftInput(v, 1)
            }
            18 -> (target as com.google.android.material.timepicker.e_2).m()
            19 -> {
                val closeable = target as AutoCloseable
                try {
                    closeable.close()
                } catch (e: Exception) {
                    // A failing close() is logged at WARNING and swallowed. For an
                    // InterruptedException, the thread's interrupt flag is set again first so that
                    // code further up can still see it.
                    if (e is InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                    com.google.common.util.concurrent.w_2.a.a().log(
                        Level.WARNING,
                        "thrown by close()",
                        e
                    )
                    return
                }
            }
            20 -> {
                val holder = target as ItemHolder
                holder.updateSelection(false)
            }
            21 -> (target as ItemBinder).refresh()
            22 -> (target as PlayerView).invalidate()
            23 -> {
                val player: EventPlayer = target as EventPlayer
                player.notifyEvent(player.playbackState(), 1028, PlayerEvent(14))
                player.listenerSet.flush()
            }
            24 -> {
                val playerBase = target as PlayerBase
                val timePlayed = playerBase.idleTimeMs
                // 300000 ms is five minutes. An idle time of 299999 leaves everything unchanged,
                // while 300000 marks the holder stopped and resets the idle time to 0.
                if (timePlayed >= 300000L) {
                    val holder = playerBase.holder.target as PlayerHolder
                    holder.stopped = true
                    playerBase.idleTimeMs = 0L
                }
            }
            25 -> {
                val countdown = target as WD
                val lock = countdown.b
                synchronized(lock) {
                    // Nothing happens once n is set. Otherwise m is decremented: going from 1 to 0
                    // calls a(), going from 0 to -1 stores an IllegalStateException in o, and
                    // staying above 0 does nothing more.
                    if (!countdown.n) {
                        countdown.m -= 1L
                        val remaining = countdown.m
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val exception = IllegalStateException()
                                // The thread already holds the monitor of b, and re-entering it is
                                // allowed, so this nested block never blocks.
                                synchronized(countdown.b) {
                                    countdown.o = exception
                                }
                            } else {
                                countdown.a()
                            }
                        }
                    }
                }
            }
            26 -> notifyCallbacks()
            27 -> (target as Counter).count--
            else -> {
                // Evicts the longest-idle entry once it expires or the idle limit is exceeded,
                // otherwise waits until the next entry can expire.
                val scheduler = target as TaskScheduler
                // Each pass takes one time snapshot and decides under the scheduler's lock whether
                // to evict, wait or stop. The loop ends only in the stop case.
                while (true) {
                    val nanosNowSnapshot = System.nanoTime()
                    var evicted: ScheduledTask? = null
                    val waitMoreNanos = synchronized(scheduler) {
                        var bestOverdue: ScheduledTask? = null
                        var bestOverdueDelta = Long.MIN_VALUE
                        var overdueCount = 0
                        var waitingCount = 0

                        for (task in scheduler.queue) {
                            // A positive remaining delay counts the task as waiting; zero or a
                            // negative delay counts it as overdue.
                            val remaining = scheduler.remainingDelay(task, nanosNowSnapshot)
                            if (remaining > 0) {
                                waitingCount++
                                continue
                            }

                            overdueCount++
                            val delta = nanosNowSnapshot - task.enqueuedAt
                            // delta is the time since the task was enqueued, so the largest delta
                            // picks the overdue task that was enqueued earliest.
                            if (delta > bestOverdueDelta) {
                                bestOverdueDelta = delta
                                bestOverdue = task
                            }
                        }

                        val idleNanos = scheduler.idleNanos
                        // Eviction happens when the oldest overdue task has been queued for at
                        // least idleNanos, or when more than maxConcurrent tasks are overdue. For
                        // example, maxConcurrent 2 with three overdue tasks evicts one and then
                        // loops again.
                        if (bestOverdueDelta < idleNanos && overdueCount <= scheduler.maxConcurrent) {
                            if (overdueCount > 0) {
                                // Waits only until the oldest overdue task reaches idleNanos: with
                                // idleNanos of 10 s and a delta of 4 s, the wait is 6 s.
                                idleNanos - bestOverdueDelta
                            } else if (waitingCount > 0) {
                                idleNanos
                            } else {
                                // No task is overdue or waiting, so the queue is empty: running is
                                // cleared, and -1 makes the loop return.
                                scheduler.running = false
                                -1L
                            }
                        } else {
                            // The !! holds because with no overdue task the delta stays at
                            // Long.MIN_VALUE, which is below any idleNanos other than
                            // Long.MIN_VALUE, and a count of 0 never exceeds a non-negative
                            // maxConcurrent.
                            scheduler.queue.remove(bestOverdue!!)
                            evicted = bestOverdue
                            // 0 makes the loop run again at once without waiting.
                            0L
                        }
                    }
                    // The evicted task's resource is released after the scheduler's lock has been
                    // dropped.
                    evicted?.let { Logger.release(it.resource) }

                    when {
                        waitMoreNanos == -1L -> return
                        waitMoreNanos > 0L -> {
                            val ms = waitMoreNanos / 1000000L
                            // Object.wait takes milliseconds plus a nanosecond part from 0 to
                            // 999999, so 2,500,000 ns splits into 2 ms and 500000 ns.
                            val ns = (waitMoreNanos - ms * 1000000L).toInt()
                            synchronized(scheduler) {
                                // An interrupt only ends the wait early; the loop continues and
                                // recomputes from a fresh snapshot.
                                try {
                                    (scheduler as java.lang.Object).wait(ms, ns)
                                } catch (e: InterruptedException) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
