/*
 * Bundles adapters for many unrelated interfaces in one class. kind names the role, and target
 * holds the object that each method casts and forwards to. Some methods bridge task results:
 * onComplete resumes a coroutine continuation, onVoidResult completes a TaskCompletionSource, and
 * accept marshals a request into a Parcel for a binder call. Others keep a RecyclerView's holder
 * positions in step with adapter changes, shifting or flagging both the attached children and the
 * recycler's cached views. Each method assumes target has the type it casts to; a mismatch throws
 * ClassCastException.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.ImageView

import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.recyclerview.widget.RecyclerView

import accessibility.ViewCommand
import actions.WallpaperAction
import analytics.AnalyticsConnector
import analytics.AnalyticsConnectorImpl
import app.task.ResourceStrings
import binder.ParcelWriter
import carousel.OnItemSelectedListener
import common.BaseClient
import decoder.CryptoConfig
import drm.EventDispatcher
import events.EventReceiver
import holder.TaskHolder
import listeners.ErrorListener
import message.MessageBar
import playservices.ServiceApi
import playservices.ServiceCallback
import playservices.ServiceClient
import playservices.ServiceRequest
import playservices.ServiceStub
import recycler.ImageAdapter
import recycler.LayoutParams
import recycler.UpdateOperation
import recycler.ViewHolder
import remote.RemoteCall
import scheduler.TaskScheduler
import tasks.OnCompleteListener
import tasks.OnSuccessListener
import tasks.Task
import tasks.TaskCompletionSource
import tasks.TaskImpl

import com.google.android.gms.internal.ads.e5_2
import com.google.android.gms.internal.mlkit_vision_common.W3_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.gtomato.android.ui.widget.CarouselView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import java.util.ArrayList
import java.util.Calendar
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlin.io.path.g_2

import retrofit2.Converter

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ActionClickListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.DownloadEventListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.HomeActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.IntroductionActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.OnlineLockScreenOSEditActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EnableButtonRunnable

// kind selects which of the merged callbacks an instance serves; target is the object it works on.
class PermissionRequestCallback(
    var target: Any?,
    val kind: Int
) : RemoteCall, OnCompleteListener, ErrorListener, EventReceiver, Converter<okhttp3.H, Optional<Any>>,
    OnSuccessListener, OnItemSelectedListener, OnPermissionCallback, WallpaperAction, ViewCommand {

    /**
     * The request becomes target with kind 1, and accept later reads it back as the
     * ServiceRequest.
     */
    constructor(api: ServiceApi, request: ServiceRequest) : this(request, 1)

    /**
     * Kind 9 gets a fresh CopyOnWriteArrayList, kind 18 keeps target null, and any other kind gets
     * a TaskScheduler working in minutes.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            9 -> target = CopyOnWriteArrayList<Any?>()
            18 -> {}
            else -> target = TaskScheduler(TimeUnit.MINUTES)
        }
    }

    override fun onDenied(
        permissions: MutableList<String>,
        doNotAskAgain: Boolean
    ) {
        when (kind) {
        }
    }

    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean
    ) {
        when (kind) {
        }
    }

    /**
     * The completion source is wrapped in a callback binder so the remote side can report back,
     * and that binder travels in the same parcel as the request.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val baseClient: BaseClient = client as ServiceClient
        val source = completionSource as TaskCompletionSource
        val callback = ServiceCallback(source, 1)
        val stub: e5_2 = baseClient.getService() as ServiceStub
        val request = target as ServiceRequest
        val parcel = Parcel.obtain()
        // A parcel is read back in the order it was written, so the token, callback binder,
        // request and trailing null binder must stay in this sequence.
        parcel.writeInterfaceToken(stub.f)
        ParcelWriter.writeBinder(parcel, callback)
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        stub.G(2, parcel)
    }

    override fun dismissView(view: View): Boolean {
        // Returns false and leaves the view untouched unless behavior.r accepts it. Otherwise the
        // view is pushed one width sideways, made transparent, and reported to the behavior's
        // listener b if one is set.
        val behavior = target as SwipeDismissBehavior<View>
        if (behavior.r(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            // Direction 0 with right-to-left layout, or direction 1 with left-to-right layout,
            // moves the view left. For a 300-pixel-wide left-to-right view, e equal to 1 gives an
            // offset of -300, and e equal to 0 gives +300.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.b
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * Delegates to the converter held in target and wraps its result, so a null conversion result
     * becomes Optional.empty() instead of null.
     */
    override fun convert(response: okhttp3.H): Optional<Any> {
        return Optional.ofNullable(
            (target as Converter<okhttp3.H, Any?>).convert(response)
        )
    }

    /**
     * target is a TaskHolder whose own target is the TaskCompletionSource. Its task is completed
     * with no value, whatever aVoid holds.
     */
    override fun onVoidResult(aVoid: Any?) {
        val rawTarget = target as TaskHolder
        val taskCompletionSource = rawTarget.target as TaskCompletionSource
        taskCompletionSource.task.complete()
    }

    override fun onAttached(view: CarouselView, adapter: ImageAdapter) { }

    /**
     * The exception is checked first, so a task that carries one resumes with failure even if it
     * is also canceled. A canceled task without an exception goes to m(null), and only a clean
     * task resumes with its result.
     */
    override fun onComplete(task: Task) {
        val exception = task.getException()
        if (exception == null) {
            if ((task as TaskImpl).canceled) {
                (target as kotlinx.coroutines.h<Any?>).m(null)
            } else {
                (target as kotlinx.coroutines.h<Any?>).resumeWith(Result.success(task.getResult()))
            }
        } else {
            (target as kotlinx.coroutines.h<Any?>).resumeWith(Result.failure(exception))
        }
    }

    /**
     * After one item moves, the moved holder jumps by toPosition - fromPosition and every holder
     * in between steps one place toward the gap. Moving 2 to 5 turns 2 into 5 and turns 3, 4, 5
     * into 2, 3, 4. Moving 5 to 2 turns 5 into 2 and turns 2, 3, 4 into 3, 4, 5.
     */
    fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.v.unfilteredChildCount()
        val start: Int
        val end: Int
        val direction: Int
        if (fromPosition < toPosition) {
            direction = -1
            start = fromPosition
            end = toPosition
        } else {
            direction = 1
            start = toPosition
            end = fromPosition
        }

        for (index in 0 until childCount) {
            val child = recyclerView.v.unfilteredChildAt(index)
            val holder = RecyclerView.K(child)
            if (holder != null && holder.position >= start && holder.position <= end) {
                if (holder.position == fromPosition) {
                    holder.offsetPosition(toPosition - fromPosition, false)
                } else {
                    holder.offsetPosition(direction, false)
                }
                recyclerView.J0.structureChanged = true
            }
        }

        // The recycler's cached views are shifted the same way.
        val recycler = recyclerView.f
        val cacheStart: Int
        val cacheEnd: Int
        val cacheDirection: Int
        if (fromPosition < toPosition) {
            cacheStart = fromPosition
            cacheEnd = toPosition
            cacheDirection = -1
        } else {
            cacheEnd = fromPosition
            cacheStart = toPosition
            cacheDirection = 1
        }
        // Cached holders get the same shift, but they do not set structureChanged.
        val cachedViews = recycler.cachedViews
        for (index in 0 until cachedViews.size) {
            val holder = cachedViews[index] as ViewHolder?
            if (holder != null && holder.position >= cacheStart && holder.position <= cacheEnd) {
                if (holder.position == fromPosition) {
                    holder.offsetPosition(toPosition - fromPosition, false)
                } else {
                    holder.offsetPosition(cacheDirection, false)
                }
            }
        }

        recyclerView.requestLayout()
        recyclerView.M0 = true
    }

    /**
     * Returns an attached, valid holder at the given position, preferring one that is not hidden.
     * The loop stops at the first holder that is not hidden, but it only remembers a hidden match
     * and keeps looking. If only hidden holders match, the final check returns null.
     */
    fun findViewHolderForPosition(position: Int): ViewHolder? {
        val recyclerView = target as RecyclerView
        var match = null as ViewHolder?
        val childCount = recyclerView.v.unfilteredChildCount()

        for (index in 0 until childCount) {
            val child = recyclerView.v.unfilteredChildAt(index)
            val holder = RecyclerView.K(child)
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                if (!(recyclerView.v.hiddenViews as ArrayList<*>).contains(holder.itemView)) {
                    match = holder
                    break
                }
                match = holder
            }
        }

        return if (match != null &&
            (recyclerView.v.hiddenViews as ArrayList<*>).contains(match.itemView)
        ) {
            null
        } else {
            match
        }
    }

    fun getCommonUuid(): UUID {
        return androidx.media3.common.e_2.a
    }

    fun getPriority(): Int = 1

    fun getError(): DrmSessionException? {
        return target as DrmSessionException?
    }

    fun isEnabledFor(sub: String?): Boolean = false

    /**
     * Forwards a queued update to P according to its cmd: 1 adds, 2 removes, 4 updates and 8
     * moves. Any other cmd value does nothing.
     */
    fun dispatchAdapterUpdate(update: UpdateOperation) {
        val recyclerView = target as RecyclerView
        when (update.cmd) {
            1 -> recyclerView.P.onItemsAdded(update.positionStart, update.itemCount)
            8 -> recyclerView.P.onItemsMoved(update.positionStart, update.itemCount)
            4 -> recyclerView.P.onItemsUpdated(recyclerView, update.positionStart, update.itemCount)
            2 -> recyclerView.P.onItemsRemoved(update.positionStart, update.itemCount)
        }
    }

    fun getListener(): CryptoConfig? = null

    fun onBackStackChanged(key: EventDispatcher?) { }

    /**
     * Marks holders whose position lies in the half-open range from positionStart to positionStart
     * + itemCount. Start 4 with count 3 covers positions 4, 5 and 6, but not 7.
     */
    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.v.unfilteredChildCount()
        val positionEnd = positionStart + itemCount

        for (index in 0 until childCount) {
            val child = recyclerView.v.unfilteredChildAt(index)
            val holder = RecyclerView.K(child)
            // Ignored holders are skipped. Matching attached holders get flags 2 and 1024, and
            // their layout params have insetsDirty set.
            if (holder != null && !holder.shouldIgnore()) {
                val holderPosition = holder.position
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.addFlags(2)
                    holder.addFlags(1024)
                    (child.layoutParams as LayoutParams).insetsDirty = true
                }
            }
        }

        // Cached views in the changed range are marked and recycled.
        val recycler = recyclerView.f
        val cachedViews = recycler.cachedViews
        // The loop runs from the last index down, so recycling the entry at index disturbs only
        // positions that were already visited.
        for (index in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[index] as ViewHolder?
            if (holder != null) {
                val holderPosition = holder.position
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }

        recyclerView.N0 = true
    }

    fun onBackStackChangedRemoved(key: EventDispatcher?) { }

    /**
     * Forwards the bundle to AnalyticsConnectorImpl under the fixed origin "clx" and event name
     * "_ae". target must be that implementation, not just the interface.
     */
    override fun logEvent(logEvent: Bundle) {
        val gtm = target as AnalyticsConnector
        (gtm as AnalyticsConnectorImpl).logEvent("clx", "_ae", logEvent)
    }

    /**
     * Offsets every holder at or after positionStart by itemCount, in both the attached views and
     * the cache. Start 3 with count 2 moves 3 to 5 and 7 to 9, while 2 stays where it is.
     */
    fun onItemRangeShifted(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val attachedCount = recyclerView.v.unfilteredChildCount()

        for (index in 0 until attachedCount) {
            val holder = RecyclerView.K(recyclerView.v.unfilteredChildAt(index))
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
                recyclerView.J0.structureChanged = true
            }
        }

        val cache = recyclerView.f.cachedViews
        for (index in 0 until cache.size) {
            val holder = cache[index] as ViewHolder?
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
            }
        }

        recyclerView.requestLayout()
        recyclerView.M0 = true
    }
}
