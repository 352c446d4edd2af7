/*
 * Dispatches a deferred action by the integer kind, casting target and argument to the types that
 * kind expects, so a wrong pairing fails with ClassCastException. The branches cover font
 * callbacks, fragment strict-mode violations, media3 player updates and messages, and thread setup
 * for Firebase executors. Others handle future completion, dependency providers, transport
 * scheduling and surface swaps. Kinds without a branch, 1 among them, fall to the else branch and
 * finish a JobInfoSchedulerService job. Several branches take an empty synchronized block on the
 * argument before reading it.
 */
import D.b_2

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import android.view.Surface

import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.O_2
import androidx.media3.common.Y_2
import androidx.media3.exoplayer.D_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.W_2
import androidx.media3.exoplayer.Z_2
import androidx.media3.exoplayer.b0_2
import androidx.media3.exoplayer.w_2
import androidx.media3.exoplayer.y_2
import androidx.media3.exoplayer.z_2
import androidx.media3.ui.PlayerView

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import l.e1_2

import o0.x_2

import t2.p_2

import v0.v_2

            0 -> {
                val callback = target as b_2
                val typeface = argument as Typeface
                callback.h(typeface)
            }
            /**
             * The violation is logged with the name taken from target, then thrown to the calling
             * thread.
             */
            2 -> {
                val violation = argument as Violation
                val name = target as String
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                throw violation
            }
            3 -> {
                val player = target as z_2
                val playbackInfoUpdate = argument as D_2
                // j0 holds the pending acks, and each update subtracts its c; the batch is applied
                // only when the count reaches 0. For example, j0 = 2 with c = 1 leaves 1 and
                // waits, and the next update with c = 1 brings it to 0 and applies.
                player.j0 -= playbackInfoUpdate.c
                val pendingOperationAcks = player.j0
                // When d is set, e is kept in k0 and l0 records that k0 holds a value from this
                // batch; both persist until the count reaches 0.
                if (playbackInfoUpdate.d) {
                    player.k0 = playbackInfoUpdate.e
                    player.l0 = true
                }
                if (pendingOperationAcks == 0) {
                    val playbackInfo = playbackInfoUpdate.f as W_2
                    val timeline = playbackInfo.a
                    // Going from a non-empty current timeline to an empty one resets J0 to -1 and
                    // K0 to 0.
                    if (!player.I0.a.p() && timeline.p()) {
                        player.J0 = -1
                        player.K0 = 0L
                    }
                    if (!timeline.p()) {
                        // The timeline's h array must line up one to one with player.Q, because
                        // each entry of Q gets the entry at the same index as its b.
                        val list = Arrays.asList(*(timeline as b0_2).h)
                        e0.a_2.i(list.size == player.Q.size)
                        for (index in 0 until list.size) {
                            (player.Q[index] as y_2).b = list[index] as O_2
                        }
                    }
                    var positionDiscontinuity = true
                    val discontinuityPositionUs: Long
                    // A discontinuity is reported only when l0 was set and the new info differs
                    // from I0 in b, or in d compared with s. With a non-empty timeline and b.b()
                    // false, the period filled by g adds its e: d = 5000 and e = 2000 give 7000.
                    // Otherwise d is used as is.
                    if (player.l0) {
                        if (playbackInfo.b == player.I0.b && playbackInfo.d == player.I0.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.p() && !playbackInfo.b.b()) {
                                val period = player.P
                                timeline.g(playbackInfo.b.a, period)
                                discontinuityPositionUs = playbackInfo.d + period.e
                            } else {
                                discontinuityPositionUs = playbackInfo.d
                            }
                        } else {
                            // This same value is used in both cases where positionDiscontinuity
                            // ends up false.
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // l0 is cleared before m0 so the next batch starts without a leftover flag.
                    player.l0 = false
                    player.m0(playbackInfo, 1, positionDiscontinuity, player.k0, discontinuityPositionUs, -1, false)
                }
            }
            4 -> {
                val messageData2 = argument as Z_2
                // The finally block calls b(true) even when delivery throws. An
                // ExoPlaybackException is then passed to e0.a_2.o with a tag and message, and
                // rethrown wrapped in RuntimeException.
                try {
                    // lock the message before delivering it
                    synchronized(messageData2) {}
                    try {
                        messageData2.a.b(messageData2.d, messageData2.e)
                    } finally {
                        messageData2.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    e0.a_2.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            5 -> {
                val privilegedThreadFactory = target as com.google.firebase.concurrent.a_2
                val runnable = argument as Runnable
                // The priority, and the strict-mode policy when d is non-null, are applied to the
                // current thread before the runnable starts, so they cover all of its work.
                android.os.Process.setThreadPriority(privilegedThreadFactory.c)
                val threadPolicy = privilegedThreadFactory.d
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable.run()
            }
            6 -> {
                val callable = target as Callable<*>
                val future = (argument as i2.a_2).d as com.google.firebase.concurrent.h
                // The callable's result goes to j and any Exception goes to k; an Error is not
                // caught and propagates.
                try {
                    future.j(callable.call())
                } catch (exception: Exception) {
                    future.k(exception)
                }
            }
            7 -> {
                val settingsData = argument as String
                (target as com.google.firebase.crashlytics.internal.common.l_2).c(settingsData, false)
            }
            8 -> {
                val audioFormat = (target as e0.k_2).c()
                (argument as r0.f_2).a(audioFormat)
            }
            9 -> {
                PlayerView.a(target as PlayerView, argument as Bitmap)
            }
            10 -> {
                val runnable = argument as Runnable
                val executor = target as g.o
                // executor.a() sits in finally, so it is reached even when the runnable throws.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            11 -> {
                val provider = target as i4.m_2
                val deferredDep = argument as D4.b_2
                // provider.b still being the shared i4.m_2.d marks a provider that has not been
                // provided yet; a second call finds a different value and throws.
                if (provider.b !== i4.m_2.d) {
                    throw java.lang.IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared, and b is set, all under the provider's lock;
                // the handler is then called with the lock released.
                val pendingHandler = synchronized(provider) {
                    val handler = provider.a
                    provider.a = null
                    provider.b = deferredDep
                    handler
                }
                pendingHandler.a(deferredDep)
            }
            12 -> {
                val lazySet = target as i4.k_2
                val provider = argument as D4.b_2
                synchronized(lazySet) {
                    // Under the set's lock, a null b means providers are queued in a for later.
                    // Once b exists, each provider is resolved at once with get() and its value
                    // added.
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        lazySet.b.add(provider.get())
                    }
                }
            }
            13 -> {
                val eventDispatcher = target as j0.f_2
                val counters = argument as androidx.media3.exoplayer.f_2
                // makes the counters' latest values visible to this thread
                synchronized(counters) {}
                val analyticsCollector = eventDispatcher.b.c.T
                analyticsCollector.K(analyticsCollector.H(analyticsCollector.g.p as x_2), 1013, i0.b_2(0))
            }
            /**
             * Kind 20 takes kind 13's steps with a different event code and payload, in
             * reportPlaybackState.
             */
            20 -> {
                reportPlaybackState()
            }
            16 -> {
                val consumer = target as e0.d_2
                consumer.accept(argument)
            }
            17 -> {
                val mediaSource = target as o0.M_2
                val listener = argument as v_2
                mediaSource.B(listener)
            }
            18 -> {
                val latch = argument as CountDownLatch
                val scheduler = target as s4.b_2
                try {
                    val transportContext = scheduler.h
                    val priority = Priority.HIGHEST
                    val prioritizedContext = transportContext.a.b(priority)
                    p_2.a().d.a(prioritizedContext, 1)
                } catch (e: Exception) {
                    // failures are ignored so that the latch is always released
                }
                latch.countDown()
            }
            21 -> {
                val playerHolder = target as u0.k_2
                val previousSurfaceTexture = playerHolder.w
                val previousSurface = playerHolder.x
                val newSurfaceTexture = argument as SurfaceTexture
                // A new Surface wraps the incoming texture, and both are stored before every
                // player in c is given the new surface.
                val newSurface = Surface(newSurfaceTexture)
                playerHolder.w = newSurfaceTexture
                playerHolder.x = newSurface

                for (player in playerHolder.c) {
                    (player as w_2).c.j0(newSurface)
                }

                // The old texture and surface are released only after all players have been
                // switched. On the first call both are null and nothing is released.
                previousSurfaceTexture?.release()
                previousSurface?.release()
            }
            14 -> {
                val listener = argument as j0.g_2
                val eventDispatcher = ((target as e1.z_2).d as j0.s_2).f1
                val handler = eventDispatcher.a
                // Without a handler, the listener is dropped.
                if (handler != null) {
                    handler.post(j0.e_2(eventDispatcher, listener, 2))
                }
            }
            15 -> {
                val holder = target as e1_2
                val list = argument as List<*>

                val dispatcher = holder.a as n4.g_2
                dispatcher.i(holder.c as String, list)
            }
            19 -> {
                val eventDispatcher = target as j0.f_2
                val player = eventDispatcher.b.c
                val videoSize = argument as Y_2
                // G0 already holds the new size when N.e is called.
                player.G0 = videoSize
                player.N.e(25, androidx.media3.exoplayer.v_2(videoSize))
            }
            else -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }

    /**
     * Shares kind 13's steps but computes the event time once and reuses it, both as K's first
     * argument and inside A0.a_2 with counters and 24, and sends code 1020.
     */
    private fun reportPlaybackState() {
        val eventDispatcher = target as j0.f_2
        val counters = argument as androidx.media3.exoplayer.f_2
        // makes the counters' latest values visible to this thread
        synchronized(counters) {}
        val analyticsCollector = eventDispatcher.b.c.T
        val eventTime = analyticsCollector.H(analyticsCollector.g.p as x_2)
        analyticsCollector.K(eventTime, 1020, A0.a_2(eventTime, counters, 24))
    }
