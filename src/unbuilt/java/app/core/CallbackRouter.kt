/*
 * Implements a wide set of callback interfaces in one class, with each override casting the shared
 * target field to the type it needs. The overrides cover a binder call that writes a callback and
 * request into a Parcel, layout measurements with margins, surface and audio events posted to a
 * handler, Crashlytics breadcrumb logging, call completion into a waiting object chosen by kind,
 * window inset updates and menu panel events. Because target is shared, a router instance only
 * works for the overrides that match what it holds, and d() can replace that value. The companion
 * creates and checks a fixed set of WorkManager tables and turns analytics events into JSON.
 */
package app.core

import L2.B0_2
import L2.C0_2
import L2.e1_2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.s0
import androidx.core.view.v0_2
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.E7
import com.google.android.gms.internal.ads.b7
import com.google.android.gms.internal.ads.cb
import com.google.android.gms.internal.ads.e5_2
import com.google.android.gms.internal.ads.f7
import com.google.android.gms.internal.ads.yi
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import d3.N_2

import i1.j0_2

import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref

import adapters.WallpaperAdsAdapter
import l.Y_2
import l.i0_2
import network.ApiClient

import org.json.JSONException
import org.json.JSONObject

import retrofit2.M_2

import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.lock_screen_os.LockScreenOSWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.notificationModel.NotificationDataResponse
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shakeService.SOSEmergencyService
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AdLoadListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EnableButtonRunnable
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SOSSettingsActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SaveNotificationDataTask
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SnackbarActionListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperClickListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperDownloadTask

/**
 * Shared implementation of several callback interfaces. [target] holds the owner of the callback and
 * [kind] selects the behaviour where one interface serves more than one owner.
 */
public class CallbackRouter(public val kind: Int) :
    i0_2,
    k.j_2,
    c3.i,
    j0_2,
    Y_2,
    l4.b_2,
    m4.a_2,
    p0.c_2,
    retrofit2.g_2<Any?>,
    t0.s_2,
    v2.b_2,
    OnPermissionCallback,
    T2.b_2,
    androidx.core.view.u_2 {
    /**
     * Shared by all overrides. d() replaces it, and q() reads it back as the breadcrumb receiver.
     */
    public var target: Any? = null

    /**
     * Fixes kind to 3 and keeps only the data argument. The client argument is ignored, and accept
     * later writes that data into its Parcel.
     */
    public constructor(client: h3.g_2?, data: h3.a_2?) : this(3) {
        target = data
    }

    public constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Fixes kind to 9 and stores a fresh C4.f_2 as the target.
     */
    public constructor() : this(9) {
        target = C4.f_2()
    }

    /**
     * Ignores its argument. Nothing happens on this call.
     */
    override fun a(value: Int) {}

    /**
     * Makes one binder call. The target cast to h3.a_2 supplies the request data, and the task
     * source is wrapped in an h3.f_2 callback so that a reply can reach it.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val gmsClient: d3.e_2 = client as h3.h
        val taskSource = completionSource as v3.j_2
        val callback = h3.f_2(taskSource, 0)
        val service: e5_2 = gmsClient.t() as h3.e_2
        val parcel = Parcel.obtain()
        // The interface token is written first, followed by the callback and then the request
        // data. The receiving side reads fields in this same order, so changing it corrupts the
        // transaction.
        parcel.writeInterfaceToken(service.f)
        o3.a_2.d(parcel, callback)
        o3.a_2.c(parcel, target as h3.a_2)
        // Sends the Parcel with code 1 through the service's G method.
        service.G(1, parcel)
    }

    /**
     * Returns the target's o field minus its M() result. For example, o = 1080 and M() = 40 give
     * 1040.
     */
    override fun b(): Int {
        val layoutManager = target as i1.J_2
        return layoutManager.o - layoutManager.M()
    }

    /**
     * Does nothing while r1 is null. Otherwise it posts the surface and the current
     * elapsed-realtime timestamp to the dispatcher's handler, when one exists.
     */
    override fun c() {
        val renderer = target as t0.b_2
        val surface: Surface? = renderer.r1
        if (surface != null) {
            val eventDispatcher: j0.f_2 = renderer.g1
            val handler: Handler? = eventDispatcher.a
            if (handler != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(com.google.firebase.crashlytics.internal.common.o(eventDispatcher, surface, elapsedRealtime))
            }
            // Set whenever r1 is non-null, even if no handler was available to post the event.
            renderer.u1 = true
        }
    }

    /**
     * Replaces target with the receiver, including null, so q() uses whatever was registered last.
     */
    override fun d(receiver: com.google.firebase.crashlytics.internal.common.n_2?) {
        target = receiver
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Calls J0(0, 1) on the target only while its r1 is non-null.
     */
    override fun e() {
        val renderer = target as t0.b_2
        if (renderer.r1 != null) {
            renderer.J0(0, 1)
        }
    }

    /**
     * Subtracts the top margin from H(view). For example, H = 120 with topMargin = 8 gives 112.
     * The cast throws if the view's params are not i1.K_2.
     */
    override fun f(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as i1.K_2
        return i1.J_2.H(view) - layoutParams.topMargin
    }

    /**
     * Kind 10 completes the waiting object with the response, and kind 11 resumes it with
     * Result.success. Every other kind drops the response.
     */
    @Suppress("UNCHECKED_CAST")
    override fun g(call: retrofit2.d_2<Any?>?, response: M_2<Any?>) {
        when (kind) {
            10 -> {
                (target as retrofit2.h<Any?>).complete(response)
            }
            11 -> {
                (target as kotlinx.coroutines.h<Any?>).resumeWith(Result.success(response))
            }
        }
    }

    /**
     * Builds a new u2.d_2 on each call from the target's c field as a Context, plus new P3.e_2 and
     * C4.f_2 instances.
     */
    override fun get(): Any {
        val context = (target as k0.c_2).c as Context
        val first = P3.e_2()
        val second = C4.f_2()
        return u2.d_2(context, first, second)
    }

    /**
     * Ignores its argument. Nothing happens on this call.
     */
    override fun h(value: Int) {}

    /**
     * Passes the position to the target's w method and returns its view, which may be null.
     */
    override fun j(position: Int): View? {
        return (target as i1.J_2).w(position)
    }

    /**
     * Applies window insets to the target CoordinatorLayout and returns the same insets object,
     * without consuming them.
     */
    override fun k(view: View?, insets: v0_2): v0_2 {
        val layout = target as CoordinatorLayout
        // Objects.equals treats two nulls as equal, so repeated identical insets skip every
        // update, including requestLayout.
        if (!Objects.equals(layout.P, insets)) {
            layout.P = insets
            val hasTopInset = insets.d() > 0
            layout.Q = hasTopInset
            // The layout skips its own drawing only when d() is not positive and no background is
            // set.
            layout.setWillNotDraw(!hasTopInset && layout.background == null)
            val impl: s0 = insets.a
            if (!impl.m()) {
                val childCount = layout.childCount
                var index = 0
                while (index < childCount) {
                    val child = layout.getChildAt(index)
                    if (child.fitsSystemWindows && (child.layoutParams as y.d_2).a != null && impl.m()) {
                        break
                    }
                    index++
                }
            }
            // Requests a new layout pass whenever the stored insets change.
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Returns the target's P() result unchanged.
     */
    override fun l(): Int {
        return (target as i1.J_2).P()
    }

    /**
     * Mirrors g for failures. Kind 10 completes the waiting object exceptionally with the
     * throwable, and kind 11 resumes with Result.failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun m(call: retrofit2.d_2<Any?>?, t: Throwable) {
        when (kind) {
            10 -> {
                (target as retrofit2.h<Any?>).completeExceptionally(t)
            }
            11 -> {
                (target as kotlinx.coroutines.h<Any?>).resumeWith(Result.failure(t))
                activity.hideLoading()
                activity.finish()
            }
        }
    }

    /**
     * Always returns false and ignores the menu and item.
     */
    override fun n(menu: k.l_2?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Adds the bottom margin to B(view). For example, B = 300 with bottomMargin = 12 gives 312.
     */
    override fun o(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as i1.K_2
        return i1.J_2.B(view) + layoutParams.bottomMargin
    }

    /**
     * Ignores both arguments. Nothing happens on this call.
     */
    override fun p(position: Int, offset: Float) {}

    /**
     * Turns an analytics event into a Crashlytics breadcrumb. Events that arrive while no receiver
     * has been registered through d() are dropped without notice.
     */
    override fun q(name: String?, params: Bundle?) {
        val receiver = target as com.google.firebase.crashlytics.internal.common.n_2?
        if (receiver != null) {
            try {
                // The breadcrumb is the JSON text with a $A$: prefix, for example
                // $A$:{"name":"x","parameters":{}}. A null params bundle throws
                // NullPointerException here, which the JSONException handler does not catch.
                val breadcrumb = "\$A\$:" + eventJson(name, params!!)
                val controller = receiver.a
                // The timestamp is measured relative to the controller's d value, not as absolute
                // wall-clock time.
                val timestamp = System.currentTimeMillis() - controller.d
                controller.o.a.a(com.google.firebase.crashlytics.internal.common.o(controller, timestamp, breadcrumb, 0))
            } catch (e: JSONException) {
                // An event that cannot be serialized is logged as a warning and dropped, so one
                // bad parameter costs only that breadcrumb.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Closes the panel when actionBar.a.a.p() is true. Otherwise it opens the menu only if
     * onPreparePanel accepts it.
     */
    override fun r(menu: k.l_2) {
        val actionBar = target as app.ui.G_2
        val showing = actionBar.a.a.p()
        val callback: g.v_2 = actionBar.b
        if (showing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Always logs the error first. It is forwarded through the dispatcher's handler only when that
     * handler is non-null.
     */
    public fun onAudioSinkError(e: Exception) {
        e0.a_2.o("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher: j0.f_2 = (target as j0.s_2).f1
        val handler: Handler? = eventDispatcher.a
        if (handler != null) {
            handler.post(j0.e_2(eventDispatcher, e, 4))
        }
    }

    /**
     * Before the view at index i is removed, it is passed to the RecyclerView's p method and its
     * running animation is cleared, in that order.
     */
    public fun removeChildAt(i: Int) {
        val recyclerView = target as RecyclerView
        val v = recyclerView.getChildAt(i)
        if (v != null) {
            recyclerView.p(v)
            v.clearAnimation()
        }
        // Runs even when no child exists at i, so an out-of-range index is handled by removeViewAt
        // itself.
        recyclerView.removeViewAt(i)
    }

    /**
     * Helpers that use no instance state, exposed as JVM statics.
     */
    public companion object {
        /** Creates the WorkManager tables, indices and the Room master table. */
        @JvmStatic
        public fun createAllTables(db: p1.b_2) {
            // Every statement uses IF NOT EXISTS, so running this on a database that already has
            // the tables changes nothing.
            db.r("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.r("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            db.r("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            db.r("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            db.r("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            db.r("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            db.r("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.r("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            db.r("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.r("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.r("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            db.r("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.r("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // The master table's primary key combined with INSERT OR REPLACE keeps exactly one
            // identity row, overwritten on each call.
            db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }

        /** Compares the expected WorkManager schema with the one found in [db]. */
        @JvmStatic
        public fun validateSchema(db: p1.b_2): N_2 {
            // Builds the expected columns, foreign keys and indices of each table, then compares
            // them with what is read from db.
            val _columnsDependency = HashMap<String, l1.a_2>(2)
            _columnsDependency["work_spec_id"] = l1.a_2(1, 1, "work_spec_id", "TEXT", null, true)
            _columnsDependency["prerequisite_id"] = l1.a_2(2, 1, "prerequisite_id", "TEXT", null, true)
            val _foreignKeysDependency = HashSet<l1.b_2>(2)
            _foreignKeysDependency.add(l1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            _foreignKeysDependency.add(l1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")))
            val _indicesDependency = HashSet<l1.d_2>(2)
            _indicesDependency.add(l1.d_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"), false))
            _indicesDependency.add(l1.d_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"), false))
            val _infoDependency = l1.e_2("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency)
            val _existingDependency = l1.e_2.a(db, "Dependency")
            // Stops at the first mismatch, so later tables are not checked. The message holds both
            // the expected and the found description.
            if (_infoDependency != _existingDependency) {
                return N_2(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n$_infoDependency\n Found:\n$_existingDependency")
            }
            val _columnsWorkSpec = HashMap<String, l1.a_2>(25)
            _columnsWorkSpec["id"] = l1.a_2(1, 1, "id", "TEXT", null, true)
            _columnsWorkSpec["state"] = l1.a_2(0, 1, "state", "INTEGER", null, true)
            _columnsWorkSpec["worker_class_name"] = l1.a_2(0, 1, "worker_class_name", "TEXT", null, true)
            _columnsWorkSpec["input_merger_class_name"] = l1.a_2(0, 1, "input_merger_class_name", "TEXT", null, false)
            _columnsWorkSpec["input"] = l1.a_2(0, 1, "input", "BLOB", null, true)
            _columnsWorkSpec["output"] = l1.a_2(0, 1, "output", "BLOB", null, true)
            _columnsWorkSpec["initial_delay"] = l1.a_2(0, 1, "initial_delay", "INTEGER", null, true)
            _columnsWorkSpec["interval_duration"] = l1.a_2(0, 1, "interval_duration", "INTEGER", null, true)
            _columnsWorkSpec["flex_duration"] = l1.a_2(0, 1, "flex_duration", "INTEGER", null, true)
            _columnsWorkSpec["run_attempt_count"] = l1.a_2(0, 1, "run_attempt_count", "INTEGER", null, true)
            _columnsWorkSpec["backoff_policy"] = l1.a_2(0, 1, "backoff_policy", "INTEGER", null, true)
            _columnsWorkSpec["backoff_delay_duration"] = l1.a_2(0, 1, "backoff_delay_duration", "INTEGER", null, true)
            _columnsWorkSpec["period_start_time"] = l1.a_2(0, 1, "period_start_time", "INTEGER", null, true)
            _columnsWorkSpec["minimum_retention_duration"] = l1.a_2(0, 1, "minimum_retention_duration", "INTEGER", null, true)
            _columnsWorkSpec["schedule_requested_at"] = l1.a_2(0, 1, "schedule_requested_at", "INTEGER", null, true)
            _columnsWorkSpec["run_in_foreground"] = l1.a_2(0, 1, "run_in_foreground", "INTEGER", null, true)
            _columnsWorkSpec["out_of_quota_policy"] = l1.a_2(0, 1, "out_of_quota_policy", "INTEGER", null, true)
            _columnsWorkSpec["required_network_type"] = l1.a_2(0, 1, "required_network_type", "INTEGER", null, false)
            _columnsWorkSpec["requires_charging"] = l1.a_2(0, 1, "requires_charging", "INTEGER", null, true)
            _columnsWorkSpec["requires_device_idle"] = l1.a_2(0, 1, "requires_device_idle", "INTEGER", null, true)
            _columnsWorkSpec["requires_battery_not_low"] = l1.a_2(0, 1, "requires_battery_not_low", "INTEGER", null, true)
            _columnsWorkSpec["requires_storage_not_low"] = l1.a_2(0, 1, "requires_storage_not_low", "INTEGER", null, true)
            _columnsWorkSpec["trigger_content_update_delay"] = l1.a_2(0, 1, "trigger_content_update_delay", "INTEGER", null, true)
            _columnsWorkSpec["trigger_max_content_delay"] = l1.a_2(0, 1, "trigger_max_content_delay", "INTEGER", null, true)
            _columnsWorkSpec["content_uri_triggers"] = l1.a_2(0, 1, "content_uri_triggers", "BLOB", null, false)
            // WorkSpec expects no foreign keys, so an existing table that has any fails the
            // equality check.
            val _onWorkSpec = HashSet<l1.b_2>(0)
            val _indicesWorkSpec = HashSet<l1.d_2>(2)
            _indicesWorkSpec.add(l1.d_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"), false))
            _indicesWorkSpec.add(l1.d_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"), false))
            val _infoWorkSpec = l1.e_2("WorkSpec", _columnsWorkSpec, _onWorkSpec, _indicesWorkSpec)
            val _existingWorkSpec = l1.e_2.a(db, "WorkSpec")
            if (_infoWorkSpec != _existingWorkSpec) {
                return N_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n$_infoWorkSpec\n Found:\n$_existingWorkSpec")
            }
            val _columnsWorkTag = HashMap<String, l1.a_2>(2)
            _columnsWorkTag["tag"] = l1.a_2(1, 1, "tag", "TEXT", null, true)
            _columnsWorkTag["work_spec_id"] = l1.a_2(2, 1, "work_spec_id", "TEXT", null, true)
            val _foreignKeysWorkTag = HashSet<l1.b_2>(1)
            _foreignKeysWorkTag.add(l1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesWorkTag = HashSet<l1.d_2>(1)
            _indicesWorkTag.add(l1.d_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"), false))
            val _infoWorkTag = l1.e_2("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag)
            val _existingWorkTag = l1.e_2.a(db, "WorkTag")
            if (_infoWorkTag != _existingWorkTag) {
                return N_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n$_infoWorkTag\n Found:\n$_existingWorkTag")
            }
            val _columnsSystemIdInfo = HashMap<String, l1.a_2>(2)
            _columnsSystemIdInfo["work_spec_id"] = l1.a_2(1, 1, "work_spec_id", "TEXT", null, true)
            _columnsSystemIdInfo["system_id"] = l1.a_2(0, 1, "system_id", "INTEGER", null, true)
            val _foreignKeysSystemIdInfo = HashSet<l1.b_2>(1)
            _foreignKeysSystemIdInfo.add(l1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesSystemIdInfo = HashSet<l1.d_2>(0)
            val _infoSystemIdInfo = l1.e_2("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
            val _existingSystemIdInfo = l1.e_2.a(db, "SystemIdInfo")
            if (_infoSystemIdInfo != _existingSystemIdInfo) {
                return N_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n$_infoSystemIdInfo\n Found:\n$_existingSystemIdInfo")
            }
            val _columnsWorkName = HashMap<String, l1.a_2>(2)
            _columnsWorkName["name"] = l1.a_2(1, 1, "name", "TEXT", null, true)
            _columnsWorkName["work_spec_id"] = l1.a_2(2, 1, "work_spec_id", "TEXT", null, true)
            val _foreignKeysWorkName = HashSet<l1.b_2>(1)
            _foreignKeysWorkName.add(l1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesWorkName = HashSet<l1.d_2>(1)
            _indicesWorkName.add(l1.d_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"), false))
            val _infoWorkName = l1.e_2("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName)
            val _existingWorkName = l1.e_2.a(db, "WorkName")
            if (_infoWorkName != _existingWorkName) {
                return N_2(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n$_infoWorkName\n Found:\n$_existingWorkName")
            }
            val _columnsWorkProgress = HashMap<String, l1.a_2>(2)
            _columnsWorkProgress["work_spec_id"] = l1.a_2(1, 1, "work_spec_id", "TEXT", null, true)
            _columnsWorkProgress["progress"] = l1.a_2(0, 1, "progress", "BLOB", null, true)
            val _foreignKeysWorkProgress = HashSet<l1.b_2>(1)
            _foreignKeysWorkProgress.add(l1.b_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesWorkProgress = HashSet<l1.d_2>(0)
            val _infoWorkProgress = l1.e_2("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress)
            val _existingWorkProgress = l1.e_2.a(db, "WorkProgress")
            if (_infoWorkProgress != _existingWorkProgress) {
                return N_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n$_infoWorkProgress\n Found:\n$_existingWorkProgress")
            }
            val _columnsPreference = HashMap<String, l1.a_2>(2)
            _columnsPreference["key"] = l1.a_2(1, 1, "key", "TEXT", null, true)
            _columnsPreference["long_value"] = l1.a_2(0, 1, "long_value", "INTEGER", null, false)
            val _foreignKeysPreference = HashSet<l1.b_2>(0)
            val _indicesPreference = HashSet<l1.d_2>(0)
            val _infoPreference = l1.e_2("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference)
            val _existingPreference = l1.e_2.a(db, "Preference")
            if (_infoPreference != _existingPreference) {
                return N_2(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n$_infoPreference\n Found:\n$_existingPreference")
            }
            // Reaches success only when all seven tables match, and then carries no message.
            return N_2(true, null)
        }

        /** Serializes an analytics event as `{"name": ..., "parameters": {...}}`. */
        @JvmStatic
        @Throws(JSONException::class)
        public fun eventJson(name: String?, params: Bundle): String {
            // Builds a JSON object with name and parameters keys.
            val json = JSONObject()
            val parametersJson = JSONObject()
            // Copies every bundle key into the parameters object. A value JSONObject rejects, such
            // as NaN or an infinite double, throws JSONException to the caller.
            for (key in params.keySet()) {
                parametersJson.put(key, params.get(key))
            }
            // JSONObject.put with a null value removes the key, so a null name leaves out the name
            // field instead of writing null.
            json.put("name", name)
            json.put("parameters", parametersJson)
            return json.toString()
        }
    }
}
