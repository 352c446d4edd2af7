/*
 * Bundles many unrelated callbacks into one class, where kind picks the role and target holds the
 * object that role casts to. Calling a method whose cast does not fit target throws
 * ClassCastException. The WebView provider methods cast target to the factory interface and cast
 * results to support-library types. The bounds methods read a LayoutManagerBase. The retrofit
 * callbacks with kind 10 resume a coroutine continuation. The animation methods drive a
 * RecyclerView's item animator, and the menu methods forward to an ActionMenuView's listeners.
 * Both fields are val, so kind and target are fixed when the object is built.
 */
package app.wrapper

import actionbar.MenuClickForwarder
import adapters.AlarmBackgroundAdapter
import adclient.AdRequestData
import adclient.FlagStore
import adclient.RequestParams
import adclient.RequestParcels
import adloader.AdLoaderBuilder
import adutil.AdExecutors
import adutil.AdLog
import animation.HolderInfo
import appbar.ToolbarActionBarHost
import appbar.ToolbarMenuListener
import boundary.BoundaryCasts
import clock.ClockSettingsListener
import menu.MenuCallback
import menu.MenuModel
import nativead.NativeAdListener
import recycler.BoundsCallback
import recycler.ItemAnimatorImpl
import recycler.ItemHolder
import recycler.ItemLayoutParams
import recycler.LayoutManagerBase
import reset.ResetListener
import state.StateHolder
import tasks.LoadTask
import util.Platform
import webview.ProviderFactory

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import app.ads.NativeAdCollector
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.E7
import com.google.android.gms.internal.ads.cb
import com.google.android.gms.internal.ads.f7
import com.google.android.gms.internal.measurement.W_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.material.internal.k_2

import java.lang.reflect.Type
import java.util.LinkedHashSet

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Route

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import retrofit2.HttpException
import retrofit2.Response
import retrofit2.d_2
import retrofit2.f_2
import retrofit2.g_2
import retrofit2.w_2

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ShakeApplication
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.alarm_bg.AlarmBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shimmer.ShimmerFrameLayout
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AdEventListener
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AdapterCallback
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.LockScreenOSActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity

class TaggedDelegate : BoundsCallback, MenuCallback, ProviderFactory, f_2, g_2, ClockSettingsListener, NativeAdListener, ResetListener {
    // Selects which of the delegated roles this instance serves.
    @JvmField
    val kind: Int
    /**
     * Object every role casts to. Its required type depends on the methods used, for example a
     * CancellableContinuation for kind 10 or a LinkedHashSet for removeListener.
     */
    @JvmField
    val target: Any

    /**
     * Both values are stored as given, and nothing checks that target fits kind.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores listener with kind 0, then registers a TaggedListener of kind 1 for this instance on
     * binder. binder's target must be a j0_2 or addOnEventListener throws, and registration
     * happens before the caller receives the instance.
     */
    constructor(binder: TaggedDelegate, listener: k_2) {
        this.kind = 0
        this.target = listener
        binder.addOnEventListener(TaggedListener(this, 1))
    }

    /**
     * Kind 12 gets an empty LinkedHashSet, which removeListener expects. Every other kind gets
     * StateHolder(2).
     */
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            12 -> LinkedHashSet<Any>()
            else -> StateHolder(2)
        }
    }

    override fun getSupportedFeatures2(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Right edge of the usable area, that is the width minus the right padding. A width of 400
     * with padding 16 gives 384.
     */
    override fun remainingCount(): Int {
        val d = target as LayoutManagerBase
        return d.width - d.getPaddingRight()
    }

    /**
     * The response type is target itself, so target must be a Type.
     */
    override fun responseType(): Type {
        return target as Type
    }

    /**
     * The provider created by the factory is cast into the support-library interface before it is
     * returned.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view),
        ) as WebViewProviderBoundaryInterface
    }

    /**
     * Synchronized on this instance. Removing a listener that is not in the set leaves it
     * unchanged.
     */
    @Synchronized
    fun removeListener(listener: Route) {
        (target as LinkedHashSet<Any?>).remove(listener)
    }

    /**
     * The decorated left edge minus the left margin. A decorated left of 20 with a margin of 8
     * gives 12.
     */
    override fun getDecoratedLeft(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return LayoutManagerBase.getDecoratedLeft(view) - layoutParams.leftMargin
    }

    /**
     * For kind 10, a 2xx status resumes the continuation with the body, which may be null. Any
     * other status, such as 404, resumes it with an HttpException that wraps the response.
     */
    override fun onResponse(call: d_2, response: Response<*>) {
        when (kind) {
            10 -> {
                val continuation = target as CancellableContinuation<Any?>
                if (response.rawResponse.isSuccessful) {
                    val result = Result.success<Any?>(response.body)
                    continuation.resumeWith(result)
                    // Returning here keeps the continuation from being resumed a second time with
                    // the failure below, which a CancellableContinuation does not allow.
                    return
                }
                val exceptionBuild = HttpException(response)
                val result = Result.failure<Any?>(exceptionBuild)
                continuation.resumeWith(result)
            }
            else -> {
                        val params = RequestParams()
                        params.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
                        val request = AdRequestData(params)
                        val context = loader.context
                        f7.a(context)
                        // When the flag is on, the request is handed to the background executor instead.
                        var dispatched = false
                        if (E7.c.l() as Boolean) {
                            val flag = f7.hb
                            if (FlagStore.instance.flags.read(flag) as Boolean) {
                                AdExecutors.background.execute(LoadTask(loader, 4, request))
                                dispatched = true
                            }
                        }
                        // The direct service call runs only when the executor path was not taken,
                        // so the request is sent once either way.
                        if (!dispatched) {
                            try {
                                loader.service.loadAd(RequestParcels.build(context, request))
                            } catch (e: RemoteException) {
                                AdLog.logError("Failed to load ad.", e)
                            }
                        }
            }
        }
    }

    /**
     * Same cast pattern as createWebView, applied to the factory's statics object.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface
    }

    override fun getChildAt(index: Int): View {
        return (target as LayoutManagerBase).getChildAt(index)
    }

    /**
     * The holder is made non-recyclable first so it is not reused while it animates. With no pre
     * info, or pre and post at the same left and top, the view is reset, set to alpha 0 and queued
     * in pendingAdditions. Otherwise a move from pre to post is requested. For example, pre
     * (0,100) and post (0,200) take the move path.
     */
    fun animateAppearance(holder: ItemHolder, pre: HolderInfo?, post: HolderInfo) {
        val d = target as RecyclerView
        holder.setIsRecyclable(false)
        val animator = d.mItemAnimator as ItemAnimatorImpl
        var started = false
        if (pre == null || (pre.left == post.left && pre.top == post.top)) {
            animator.resetAnimation(holder)
            holder.itemView.setAlpha(0.0f)
            animator.pendingAdditions.add(holder)
            started = true
        } else if (animator.animateMove(holder, pre.left, pre.top, post.left, post.top)) {
            started = true
        }
        // The runner is posted only when an addition was queued or animateMove returned true.
        if (started) {
            d.postAnimationRunner()
        }
    }

    override fun getChildCount(): Int {
        return (target as LayoutManagerBase).getPaddingLeft()
    }

    /**
     * For kind 10 the continuation resumes with the throwable, and a null th throws
     * NullPointerException at the !!. Other kinds ignore the failure.
     */
    override fun onFailure(call: d_2, th: Throwable?) {
        when (kind) {
            10 -> {
                val result = Result.failure<Any?>(th!!)
                (target as CancellableContinuation<Any?>).resumeWith(result)
            }
            else -> {
            }
        }
    }

    /**
     * The menu host helper sees the item first. Only if it declines does the toolbar's own
     * listener get it, through the action bar host's window callback. Returns false when the view
     * has no click listener or when neither handler accepts the item.
     */
    override fun onMenuItemClick(menu: MenuModel, menuItem: MenuItem): Boolean {
        val actionMenuView = target as ActionMenuView
        val clickListener = actionMenuView.mOnMenuItemClickListener
        if (clickListener != null) {
            val toolbar = (clickListener as ToolbarMenuListener).toolbar as Toolbar
            if (toolbar.mMenuHostHelper.onMenuItemSelected(menuItem)) {
                return true
            }
            val itemClickListener = toolbar.mOnMenuItemClickListener
            if (itemClickListener != null &&
                ((itemClickListener as MenuClickForwarder).actionBar as ToolbarActionBarHost).host.windowCallback.onMenuItemSelected(0, menuItem)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The decorated right edge plus the right margin. A decorated right of 300 with a margin of 8
     * gives 308.
     */
    override fun getDecoratedRight(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return LayoutManagerBase.getDecoratedRight(view) + layoutParams.rightMargin
    }

    /**
     * The holder is unscrapped and added as an animating view before anything else, and it is
     * marked non-recyclable. When post is null, the view's current left and top are the
     * destination. A removed holder, or one whose position would not change, is queued in
     * pendingRemovals. Otherwise a move is requested.
     */
    fun animateDisappearance(holder: ItemHolder, pre: HolderInfo, post: HolderInfo?) {
        val d = target as RecyclerView
        d.mRecycler.unscrapView(holder)
        d.addAnimatingView(holder)
        holder.setIsRecyclable(false)
        val animator = d.mItemAnimator as ItemAnimatorImpl
        val fromLeft = pre.left
        val fromTop = pre.top
        val view = holder.itemView
        val toLeft = if (post == null) view.getLeft() else post.left
        val toTop = if (post == null) view.getTop() else post.top
        val started: Boolean
        if (holder.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
            animator.resetAnimation(holder)
            animator.pendingRemovals.add(holder)
            started = true
        } else {
            // The view is laid out at the destination with its size kept before animateMove runs.
            // A 100x50 view moving to (10,20) is laid out at 10, 20, 110, 70.
            view.layout(toLeft, toTop, view.width + toLeft, view.height + toTop)
            started = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop)
        }
        if (started) {
            d.postAnimationRunner()
        }
    }

    /**
     * Adding the same listener twice only logs a warning. The pair list is scanned and extended
     * under its own lock, and the remote registration below runs after that lock is released.
     */
    fun addOnEventListener(listener: TaggedListener) {
        val measurement = target as j0_2
        val arrayList = measurement.e
        // Every path that reaches the code after the synchronized block has set wrapper, because
        // the only other exit is the duplicate return. This is why wrapper!! below cannot throw.
        var wrapper: g0_2? = null
        synchronized(arrayList) {
            for (i in 0 until arrayList.size) {
                if (listener == (arrayList[i] as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = g0_2(listener)
            arrayList.add(Pair(listener, wrapper))
        }
        // When i is set, registration is tried directly on the calling thread. Any of the caught
        // exceptions, or a null i, falls through to measurement.c.
        if (measurement.i != null) {
            try {
                measurement.i.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: RemoteException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when i is null or the direct call threw. The wrapper is passed to measurement.c
        // inside a W_2 built with 3.
        measurement.c(W_2(measurement, wrapper!!, 3))
    }

    /**
     * The menu is forwarded only when the view has a builder callback. Otherwise the call does
     * nothing.
     */
    override fun prepareMenu(menu: MenuModel) {
        val callback = (target as ActionMenuView).mMenuBuilderCallback
        if (callback != null) {
            callback.prepareMenu(menu)
        }
    }

    /**
     * A null or non-image MIME type gets c(0,0,0,0). The types bmp, jpeg, png and webp get
     * c(4,0,0,0), and any other image type gets c(1,0,0,0). AVIF needs SDK 34 and HEIC or HEIF
     * need SDK 26 for 4, and below that they get 1. For example, HEIC on SDK 30 gives 4, and on
     * SDK 24 it gives 1.
     */
    fun supportsFormat(androidProperties: Format): Int {
        if (androidProperties.sampleMimeType == null || !MimeTypes.isImage(androidProperties.sampleMimeType)) {
            return androidx.media3.exoplayer.e_2.c(0, 0, 0, 0)
        }
        // The SDK level is read once and used by all three version-gated cases.
        val sDealWithDisplayNeedsVariant = Platform.sdkInt
        val codecName = androidProperties.sampleMimeType
        return when (codecName) {
            "image/bmp" -> androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            "image/jpeg" -> androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            "image/png" -> androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            "image/webp" -> androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            "image/avif" -> {
                if (sDealWithDisplayNeedsVariant < 34) return androidx.media3.exoplayer.e_2.c(1, 0, 0, 0)
                else androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            }
            "image/heic" -> {
                if (sDealWithDisplayNeedsVariant < 26) return androidx.media3.exoplayer.e_2.c(1, 0, 0, 0)
                else androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            }
            "image/heif" -> {
                if (sDealWithDisplayNeedsVariant < 26) return androidx.media3.exoplayer.e_2.c(1, 0, 0, 0)
                else androidx.media3.exoplayer.e_2.c(4, 0, 0, 0)
            }
            else -> androidx.media3.exoplayer.e_2.c(1, 0, 0, 0)
        }
    }

    /**
     * The call is wrapped in a future, and c_2 built from that future with 12 is handed to call.f.
     * The future is returned at once, before the call finishes.
     */
    override fun adapt(call: w_2): Any {
        val future = retrofit2.h(call)
        val executor = com.google.gson.internal.c_2(future, 12)
        call.f(executor)
        return future
    }
}
