/*
 * Runs one deferred action picked by kind, with target, payload and extra cast to whatever that
 * kind needs. The branches log a remote config personalization choice, load an emoji font on a
 * given executor, and refresh a media period queue. Others forward playback events, synchronize a
 * SurfaceView's root surface with a pending task, and complete Retrofit calls through a callback.
 * Any kind outside 0 to 6 does nothing.
 */
package app.tasks

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Pair
import android.view.AttachedSurfaceControl
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import androidx.core.view.j0_2
import androidx.media3.common.K_2
import androidx.media3.common.M_2
import androidx.media3.exoplayer.N_2
import androidx.media3.exoplayer.T_2
import androidx.media3.exoplayer.z_2
import app.analytics.EventLogger
import app.analytics.EventLoggerImpl
import app.emoji.FontLoaderTask
import app.emoji.FontMetadataLoader
import app.emoji.FontRequestResult
import app.emoji.LoaderCallback
import app.emoji.MetadataLoader
import app.inject.Provider
import app.media.PeriodId
import app.overlay.MediaPeriodQueueTracker
import app.playback.PlaybackEventCollector
import app.util.Checks
import app.util.SurfaceCompat
import app.video.SurfaceSyncHelper
import app.video.SyncRunnable
import app.views.AlarmBackgroundBinding
import com.google.android.gms.internal.ads.yE
import com.google.android.gms.internal.mlkit_vision_common.I_2
import com.google.android.gms.internal.mlkit_vision_common.J_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.c1_2
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import org.json.JSONObject

/** Runs one of several deferred actions, selected by [kind]. */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val remoteConfigHandler = target as com.google.firebase.remoteconfig.f_2
                val key = payload as String
                val config = extra as ConfigData
                val personalization: AlarmBackgroundBinding = remoteConfigHandler.a
                // Nothing is logged unless the provider yields a logger, both metadata and configs
                // are non-empty, metadata has an object for key, and that object's choiceId is
                // non-empty.
                val logger = (personalization.supplier as Provider).get() as EventLogger?
                if (logger != null) {
                    val metadata: JSONObject = config.metadata
                    if (metadata.length() >= 1) {
                        val configs: JSONObject = config.configs
                        if (configs.length() >= 1) {
                            val choice: JSONObject? = metadata.optJSONObject(key)
                            if (choice != null) {
                                val choiceId: String = choice.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    @Suppress("UNCHECKED_CAST")
                                    val values = personalization.values as MutableMap<Any?, Any?>
                                    // The check and the store happen under the map's lock, so a
                                    // choice is logged once per change. With values[key] = "c1", a
                                    // choiceId of "c1" returns from run, while "c2" is stored and
                                    // logged.
                                    synchronized(values) {
                                        if (choiceId == values[key]) {
                                            return
                                        }
                                        values[key] = choiceId
                                    }
                                    val bundle: Bundle = androidx.privacysandbox.ads.adservices.java.internal.a_2.e("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    // armIndex falls back to -1 when the choice lacks it.
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    val loggerImpl = logger as EventLoggerImpl
                                    loggerImpl.logEvent("fp", "personalization_assignment", bundle)
                                    // A second event carries only the choiceId, under _fpid.
                                    val fpBundle = Bundle()
                                    fpBundle.putString("_fpid", choiceId)
                                    loggerImpl.logEvent("fp", "_fpc", fpBundle)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val loaderTask = target as FontLoaderTask
                val callback = payload as J_2
                val executor = extra as ThreadPoolExecutor
                try {
                    // A null result is turned into an exception so it takes the same path as other
                    // failures: the callback receives it and the executor is shut down.
                    val result: FontRequestResult? = I_2.a(loaderTask.context)
                    if (result == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val loader = (result.loader as MetadataLoader) as FontMetadataLoader
                    // The executor is set on the loader under the loader's lock before load is
                    // called.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    (result.loader as MetadataLoader).load(LoaderCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.a(e)
                    executor.shutdown()
                }
            }
            2 -> {
                val source = target as N_2
                val list: List<*> = (payload as c1_2).b()
                val collector: PlaybackEventCollector = source.c
                val player: K_2 = collector.player
                val queue: MediaPeriodQueueTracker = collector.periodQueue
                // periods is always replaced, even with an empty list. headPeriod and latestPeriod
                // change only when the list is non-empty and keep their old values otherwise.
                queue.periods = ImmutableList.copyOf(list)
                if (!list.isEmpty()) {
                    queue.headPeriod = list[0] as PeriodId?
                    val latestPeriod = extra as PeriodId
                    queue.latestPeriod = latestPeriod
                }
                // currentPeriod is resolved from the player and the queue only when it is unset,
                // and update is then called with the player's Q().
                if (queue.currentPeriod == null) {
                    queue.currentPeriod = MediaPeriodQueueTracker.resolvePeriod(
                        player,
                        queue.periods as ImmutableList<*>?,
                        queue.headPeriod as PeriodId?,
                        queue.root as M_2?
                    )
                }
                queue.update((player as z_2).Q())
            }
            3 -> {
                val collector = (target as T_2).d.y as PlaybackEventCollector
                val pair = payload as Pair<*, *>
                collector.dispatch(pair.first as Int?, pair.second as PeriodId?, extra as yE?)
            }
            4 -> {
                val helper = target as SurfaceSyncHelper
                val rootSurfaceControl: AttachedSurfaceControl? = (payload as SurfaceView).rootSurfaceControl
                // Without a root surface control nothing happens, and the task in extra is not
                // run.
                if (rootSurfaceControl != null) {
                    val group: SurfaceSyncGroup = androidx.privacysandbox.ads.adservices.topics.d_2.j()
                    helper.syncGroup = group
                    // The root surface is added to the new group, with the result checked, before
                    // extra runs; the transaction from j0_2.i() is passed to
                    // applyTransactionOnDraw afterwards.
                    Checks.checkState(group.add(rootSurfaceControl, SyncRunnable(0)))
                    (extra as app.task.TaskRunnable).run()
                    SurfaceCompat.applyTransactionOnDraw(rootSurfaceControl, j0_2.i())
                }
            }
            5 -> {
                val call = (target as retrofit2.l_2).f as retrofit2.m_2
                val canceled = call.d.i()
                val callback = payload as retrofit2.g_2
                // A canceled call reports to m with an IOException("Canceled") and never reaches g
                // with the response in extra.
                if (canceled) {
                    callback.m(call, IOException("Canceled"))
                } else {
                    callback.g(call, extra as retrofit2.M_2?)
                }
            }
            // Failures go straight to m with the Throwable from extra, without kind 5's cancel
            // check.
            6 -> {
                val call = (target as retrofit2.l_2).f as retrofit2.m_2
                (payload as retrofit2.g_2).m(call, extra as Throwable?)
            }
        }
    }
}
