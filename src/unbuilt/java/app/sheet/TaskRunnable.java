/*
 * Performs one deferred step, chosen by the kind given at construction, on target cast to the type
 * that step needs. The steps include settling a bottom sheet, deciding a delegated worker's
 * result, reporting ad failures, opening a config connection, auto-scrolling, expiring an app set
 * ID, loading a consent form and rebuilding a panel menu. Kinds 7 and 28 post this same runnable
 * again with postOnAnimation, so one instance runs once per frame until an early return stops it.
 * Kinds 8 and 9, like any unlisted kind, reach the default branch.
 */
package app.sheet;

import adclient.AdListenerClient;
import adclient.AdLoaderStub;
import adclient.AdManagerStub;
import adclient.AdPreloaderStub;

import app.tasks.BackoffMetadata;
import app.tasks.RealtimeConfigClient;

import adcontent.ContentFetchManager;

import adlog.AdLog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.view.S_2;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.ApiConnection;
import apiclient.RingtoneSelectListener;

import apistatus.StatusResult;

import app.emoji.UninstallAppInfoBinding;
import app.task.BackgroundTask;
import app.task.TaskRunner;

import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;

import callbacks.ChainedCallback;
import callbacks.DeferredCall;

import carousel.AdapterRetryObserver;

import com.google.android.gms.internal.ads.fp;
import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.ads.u9;
import com.google.android.gms.internal.ads.v5_2;
import com.google.android.gms.internal.ads.z7;
import com.google.android.gms.internal.consent_sdk.E_2;
import com.google.android.gms.internal.consent_sdk.I_2;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.gtomato.android.ui.widget.CarouselView;

import consent.ConsentResultHandler;

import consentcallback.FormCallbackHolder;

import consentflow.BoundTask;

import constraints.ConstraintsTracker;

import interstitialAd.TimeState;

import menu.ActionMenu;

import popup.AlarmPopupBinding;

import recycler.FastScrollBar;
import recycler.ItemDragHelper;
import recycler.ItemHolder;
import recycler.ListLayoutManager;

import request.AdRequestBuilder;

import signin.SignOutTask;

import tasks.PendingTask;

import toolbar.GalleryEditDelayedTask;
import toolbar.PanelCallback;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.WeakHashMap;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashConsentListener;
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SplashActivity;

import work.FailureResult;
import work.RingtoneHolder;
import work.WorkLogger;

import workmanager.WorkManagerAccess;

import workspec.WorkSpecEntry;

// Runs one of several deferred actions on its target, chosen by kind.
public final class TaskRunnable implements Runnable {

    /**
     * Fixed at construction; it selects the switch branch, so one instance performs the same
     * action on every run.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind. Only kind 5 checks it for null before use.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Elapsed drag-scroll time, used only by kind 28. It stays 0 on the first scroll frame,
        // when no start time has been recorded.
        long millis = 0L;
        switch (this.kind) {
            case 0: {
                SideSheetHolder holder = (SideSheetHolder)this.target;
                // Cleared before anything else, so settlePending is false on every exit path,
                // including the early return.
                holder.settlePending = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior)holder.behavior;
                TimeState timeState = behavior.M;
                // While the TimeState keeps settling, settleTo is called again with the same
                // target state. Otherwise the behaviour is set directly to targetState, but only
                // while its L field equals 2; in any other state no call is made.
                if (timeState == null || !timeState.continueSettling()) {
                    if (behavior.L == 2) {
                        behavior.C(holder.targetState);
                        return;
                    }
                } else {
                    holder.settleTo(holder.targetState);
                }
                break;
            }
            case 1: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;
                // The delegate's class name comes from the input data; a null or empty name fails
                // the work at once.
                String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().error(ConstraintTrackingWorker.M, "No worker to delegate to.");
                    FailureResult failure = new FailureResult();
                    constraintTrackingWorker.y.j(failure);
                    return;
                }
                // The delegate made by the worker factory is stored in z before the null check,
                // and the later startWork call reads it from there.
                if ((constraintTrackingWorker.z = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.v)) == null) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.M, "No worker to delegate to.");
                    FailureResult failure = new FailureResult();
                    constraintTrackingWorker.y.j(failure);
                    return;
                }
                // The work spec is looked up by this worker's id; if it is missing, the work fails
                // instead of retrying.
                WorkSpecEntry workSpec = WorkManagerAccess.getInstance(constraintTrackingWorker.getApplicationContext()).database.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    FailureResult failure = new FailureResult();
                    constraintTrackingWorker.y.j(failure);
                    return;
                }
                // A tracker over this single spec decides whether the delegate may start now.
                ConstraintsTracker tracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                tracker.replace(Collections.singletonList(workSpec));
                if (tracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                    WorkLogger.get().debug(ConstraintTrackingWorker.M, fp.i("Constraints met for delegate ", className));
                    try {
                        // The delegate's future is given a TaskRunner of kind 10, which runs on
                        // the background executor once the future completes.
                        ListenableFuture future = constraintTrackingWorker.z.startWork();
                        future.addListener(new TaskRunner(constraintTrackingWorker, 10, future, false), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable throwable) {
                        Throwable[] throwables = {throwable};
                        WorkLogger.get().debug(ConstraintTrackingWorker.M, a_2.k("Delegated worker ", className, " threw exception in startWork."), throwables);
                        // x, read under lock w, picks the result after the delegate throws: when
                        // set, the result is a retry, logged as unmet constraints; when clear, the
                        // result is a failure.
                        synchronized (constraintTrackingWorker.w) {
                            if (constraintTrackingWorker.x) {
                                WorkLogger.get().debug(ConstraintTrackingWorker.M, "Constraints were unmet, Retrying.");
                                RingtoneHolder retry = new RingtoneHolder();
                                constraintTrackingWorker.y.j(retry);
                                return;
                            } else {
                                FailureResult failure = new FailureResult();
                                constraintTrackingWorker.y.j(failure);
                                return;
                            }
                        }
                    }
                }
                // Unmet constraints yield a RingtoneHolder, the same result used on the retry path
                // above, rather than a failure.
                WorkLogger.get().debug(ConstraintTrackingWorker.M, a_2.k("Constraints not met for delegate ", className, ". Requesting retry."));
                RingtoneHolder retry = new RingtoneHolder();
                constraintTrackingWorker.y.j(retry);
                return;
            }
            case 2: {
                // Kinds 2 to 5 each report a failed load with code 1 to a listener when one
                // exists. A null listener means nothing is sent, and a RemoteException is only
                // logged.
                AdListenerClient adListener = ((AdLoaderStub)this.target).loader.adListener;
                if (adListener != null) {
                    try {
                        // declares the checked exception for the handler below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException exception) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", exception);
                        return;
                    }
                }
                break;
            }
            case 3: {
                AdListenerClient adListener = ((AdManagerStub)this.target).adListener;
                if (adListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException exception) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", exception);
                        return;
                    }
                }
                break;
            }
            case 4: {
                u9 callback = ((AdPreloaderStub)this.target).callback;
                if (callback != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Preload completion is reported with an empty list.
                        callback.O1(Collections.emptyList());
                        return;
                    } catch (RemoteException exception) {
                        AdLog.warn("Could not notify onComplete event.", exception);
                        return;
                    }
                }
                break;
            }
            case 5: {
                nc listener = (nc)this.target;
                if (listener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        listener.q(1);
                        return;
                    } catch (RemoteException exception) {
                        AdLog.error("#007 Could not call remote method.", exception);
                        return;
                    }
                }
                break;
            }
            case 6: {
                RealtimeConfigClient client = (RealtimeConfigClient)this.target;
                boolean canConnect;
                // canConnect is read and connecting is set in one critical section, so two runs
                // cannot both pass the check. The inner synchronized block on the same object is
                // reentrant.
                synchronized (client) {
                    canConnect = client.canConnect();
                    if (canConnect) {
                        synchronized (client) {
                            client.connecting = true;
                        }
                    }
                }
                // When connecting is not allowed, the run ends and connecting is left unchanged.
                if (!canConnect) return;
                BackoffMetadata metadata = client.metadataStore.getBackoffMetadata();
                client.clock.getClass();
                // While the stored backoff end time is still in the future, retryAfterBackoff is
                // called instead of connecting.
                if (new Date(System.currentTimeMillis()).before(metadata.backoffEndTime)) {
                    client.retryAfterBackoff();
                    return;
                }

                com.google.firebase.installations.a_2 firebaseInstallationsApi = (com.google.firebase.installations.a_2)client.installations;
                // The installation id task and the token task are both started before either is
                // awaited. ChainedCallback kind 3 receives both through the combined task from
                // u1_2.k, and DeferredCall kind 5 then gets the chained task; all of this runs on
                // client.executor.
                PendingTask idTask = firebaseInstallationsApi.e();
                PendingTask tokenTask = firebaseInstallationsApi.c();
                PendingTask allTask = u1_2.k(new PendingTask[]{idTask, tokenTask});
                ChainedCallback chainedCallback = new ChainedCallback(client, 3, idTask, tokenTask);
                PendingTask chainedTask = allTask.continueWithTask(client.executor, chainedCallback);
                u1_2.k(new PendingTask[]{chainedTask}).continueWith(client.executor, new DeferredCall(client, 5, chainedTask));
                return;
            }
            case 7: {
                AutoScroller scroller = (AutoScroller)this.target;
                // Once animating is cleared, the run returns and does not post itself again, which
                // ends the per-frame loop.
                if (!scroller.animating) {
                    return;
                }
                boolean reset = scroller.needsReset;
                ScrollRamp ramp = scroller.ramp;
                // A reset restarts the ramp: start time and delta time become now, and a stopTime
                // of -1 marks that no stop has been requested.
                if (reset) {
                    scroller.needsReset = false;
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    ramp.startTime = currentAnimationTimeMillis;
                    ramp.stopTime = -1L;
                    ramp.deltaTime = currentAnimationTimeMillis;
                    ramp.stopValue = 0.5f;
                }
                // Scrolling ends once a requested stop is older than rampDownDuration, or when
                // shouldAnimate returns false.
                if ((ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ((long) ramp.rampDownDuration)) || !scroller.shouldAnimate()) {
                    scroller.animating = false;
                    return;
                }
                // A single MotionEvent with action 3 (MotionEvent.ACTION_CANCEL) is sent to the
                // target view and recycled right after, and needsCancel is cleared so this happens
                // only once.
                if (scroller.needsCancel) {
                    scroller.needsCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    scroller.targetView.onTouchEvent(obtain);
                    obtain.recycle();
                }
                // A deltaTime of 0 means the ramp was never started, so the delta cannot be
                // computed and the run throws.
                if (ramp.deltaTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                float value = ramp.getValueAt(currentAnimationTimeMillis2);
                long elapsed = currentAnimationTimeMillis2 - ramp.deltaTime;
                ramp.deltaTime = currentAnimationTimeMillis2;
                // The factor 4v(1 − v) peaks at 1 when v is 0.5. For example, 16 ms elapsed with v
                // 0.25 and deltaY 2 gives 16 × 0.75 × 2 = 24 pixels, truncated to an int.
                scroller.listView.scrollListBy((int) ((((elapsed * (((-4.0f * value) * value) + (4.0f * value))) * ramp.deltaY))));
                WeakHashMap animatorMap = S_2.a;
                // Posting itself makes this runnable run again on the next animation frame, until
                // one of the returns above ends the loop.
                scroller.targetView.postOnAnimation(this);
                return;
            }
            case 10: {
                Thread.currentThread();
                // The task runs synchronously on whichever thread calls run.
                BackgroundTask task = (BackgroundTask)this.target;
                task.getClass();
                task.execute();
                return;
            }
            case 11: {
                ContentFetchManager fetchManager = (ContentFetchManager)this.target;
                // Fetching starts only when the manager is enabled, content or hash is stale, and
                // the z7.b.l() flag is true.
                if (fetchManager.enabled && (!fetchManager.hasFreshContent() || !fetchManager.hasFreshHash()) && ((Boolean) z7.b.l()).booleanValue()) {
                    synchronized (fetchManager.lock) {
                        // Nothing starts without a main looper. hashThread is created lazily under
                        // fetchManager.lock, so only one instance is made.
                        if (Looper.getMainLooper() != null) {
                            if (fetchManager.hashThread == null) {
                                fetchManager.hashThread = new v5_2();
                            }
                            v5_2 thread = fetchManager.hashThread;
                            startThread:
                            {
                                // The c flag, checked and set under f, lets start() be reached at
                                // most once per v5_2 instance. A later run logs and skips the
                                // start but still logs the fetch message below.
                                synchronized (thread.f) {
                                    if (thread.c) {
                                        AdLog.debug("Content hash thread already started, quitting...");
                                        break startThread;
                                    }
                                    thread.c = true;
                                }
                                thread.start();
                            }
                            AdLog.info("start fetching content...");
                        }
                    }
                }
                return;
            }
            case 12:
                ((TimeState)this.target).setDragState(0);
                return;
            case 13: {
                TextInputLayout inputLayout = (TextInputLayout) this.target;
                View iconView = inputLayout.f.w;
                // The click is performed programmatically, and jumpDrawablesToCurrentState then
                // shows the view's state drawables in their final state without animating.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            }
            case 14:
                // Runnables are polled and run one at a time until the list is empty, so anything
                // a runnable adds to the same list also runs in this pass. A null element throws.
                while (true) {
                    LinkedList linkedList = (LinkedList)this.target;
                    if (linkedList.isEmpty()) {
                        return;
                    }
                    ((Runnable) linkedList.poll()).run();
                }
            case 15: {
                CarouselView carouselView = (CarouselView)this.target;
                // When k1.S0 accepts the position, m0 is called with it at once. Otherwise an
                // AdapterRetryObserver holding this runnable is registered on the adapter.
                int position = carouselView.k1.R0();
                if (carouselView.k1.S0(position)) {
                    carouselView.m0(position);
                    return;
                } else {
                    carouselView.getAdapter().observable.registerObserver(new AdapterRetryObserver(this, 0));
                    return;
                }
            }
            case 16:
                ((ApiConnection) this.target).dispatch();
                return;
            case 17: {
                com.google.android.gms.common.api.c_2 client = ((ApiConnection)((SignOutTask)this.target).connection).client;
                // The disconnect reason is built from the client's runtime class name.
                client.c(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 18:
                ((RingtoneSelectListener)this.target).connectionListener.onConnectionFailed(new StatusResult(4));
                return;
            case 19: {
                com.bumptech.glide.k_2 requestManager = (com.bumptech.glide.k_2)this.target;
                requestManager.f.i(requestManager);
                return;
            }
            case 20: {
                UninstallAppInfoBinding apkFileInfoCache = (UninstallAppInfoBinding)this.target;
                apkFileInfoCache.getClass();
                while (true) {
                    try {
                        com.bumptech.glide.load.engine.c_2 reference = (com.bumptech.glide.load.engine.c_2)((ReferenceQueue) apkFileInfoCache.referenceQueue).remove();
                        apkFileInfoCache.cleanup(reference);
                        continue;
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 21: {
                com.google.android.gms.ads.internal.overlay.b_2 overlay = (com.google.android.gms.ads.internal.overlay.b_2)this.target;
                // The activity is finished only while overlay.x is set; otherwise the run has no
                // effect.
                if (overlay.x) {
                    overlay.f.finish();
                    return;
                }
                return;
            }
            case 22:
                ((com.google.android.gms.ads.internal.overlay.d_2) this.target).j();
                return;
            case 23: {
                com.google.android.gms.internal.appset.e_2 appSetIdStore = (com.google.android.gms.internal.appset.e_2)this.target;
                SharedPreferences sharedPreferences = com.google.android.gms.internal.appset.e_2.b(appSetIdStore.a);
                // A stored -1 marks a missing timestamp, and then nothing expires. Otherwise the
                // expiry is the last-used time plus the fixed span, and once the current time
                // passes it, the ID and its timestamp are removed.
                long lastUsedTime = sharedPreferences.getLong("app_set_id_last_used_time", -1L);
                long expiryTime = -1;
                if (lastUsedTime != -1) {
                    long expiry = lastUsedTime + 33696000000L;
                    expiryTime = expiry;
                }
                if (expiryTime == -1 || System.currentTimeMillis() <= expiryTime) {
                    return;
                }
                Context context = appSetIdStore.a;
                // commit writes synchronously and returns false on failure. Each removal is
                // attempted and logged separately, so a failed first removal does not stop the
                // second.
                if (!com.google.android.gms.internal.appset.e_2.b(context).edit().remove("app_set_id").commit()) {
                    String concat = "Failed to clear app set ID generated for App ".concat(String.valueOf(context.getPackageName()));
                    if (concat.length() == 0) {
                        concat = new String("Failed to clear app set ID generated for App ");
                    }
                    Log.e("AppSet", concat);
                }
                if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                    String concat2 = "Failed to clear app set ID last used time for App ".concat(String.valueOf(context.getPackageName()));
                    if (concat2.length() == 0) {
                        concat2 = new String("Failed to clear app set ID last used time for App ");
                    }
                    Log.e("AppSet", concat2);
                }
                return;
            }
            case 24: {
                zzg formError = new zzg(4, "Web view timed out.");
                com.google.android.gms.internal.consent_sdk.j_2 formLoader = ((com.google.android.gms.internal.consent_sdk.j_2)this.target);
                // The value taken by getAndSet(null) receives the timeout error. Because the slot
                // is emptied, a later run finds null and reports nothing.
                com.google.android.gms.internal.consent_sdk.i consentInformation = (com.google.android.gms.internal.consent_sdk.i)formLoader.i.getAndSet(null);
                if (consentInformation != null) {
                    consentInformation.g(formError.zza());
                    return;
                }
                return;
            }
            case 25: {
                DeferredCall deferredCall = (DeferredCall)this.target;
                SplashActivity activity = (SplashActivity)deferredCall.owner;
                SplashConsentListener consentStatusListener = (SplashConsentListener)deferredCall.argument;
                ConsentResultHandler resultHandler = new ConsentResultHandler(consentStatusListener);
                // When a() on the consent information returns true, the handler gets a null result
                // and no form is loaded.
                if (((I_2) ((E_2) com.google.android.gms.internal.consent_sdk.c_2.a(activity).w).zza_3()).a()) {
                    resultHandler.onResult(null);
                    return;
                }
                com.google.android.gms.internal.consent_sdk.k_2 formManager = (com.google.android.gms.internal.consent_sdk.k_2) ((E_2) com.google.android.gms.internal.consent_sdk.c_2.a(activity).p).zza_3();
                com.google.android.gms.internal.consent_sdk.x_2.a();
                BoundTask successCallback = new BoundTask(activity, 21, resultHandler);
                FormCallbackHolder failureCallback = new FormCallbackHolder(resultHandler, 24);
                formManager.getClass();
                com.google.android.gms.internal.consent_sdk.x_2.a();
                com.google.android.gms.internal.consent_sdk.l_2 formTemplate = (com.google.android.gms.internal.consent_sdk.l_2) formManager.b.get();
                // Without a form template, the failure callback gets error code 3 and loading
                // stops.
                if (formTemplate == null) {
                    failureCallback.onFailure(new zzg(3, "No available form can be built.").zza());
                    return;
                }
                com.google.android.gms.internal.consent_sdk.d_2 formComponent = (com.google.android.gms.internal.consent_sdk.d_2) formManager.a.zza_3();
                formComponent.getClass();
                com.google.android.gms.internal.consent_sdk.c_2 consentComponent = formComponent.a;
                E_2 provider = E_2.a(new com.google.android.gms.internal.consent_sdk.g_2(((AdRequestBuilder)consentComponent.d), 1));
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder(formTemplate, 23);
                FormCallbackHolder delegateHolder = new FormCallbackHolder(25, false);
                AlarmPopupBinding alarmPopupBinding = new AlarmPopupBinding(((AdRequestBuilder)consentComponent.d), provider, ((E_2)consentComponent.v), ((com.google.android.gms.internal.consent_sdk.a_2)consentComponent.x), delegateHolder, ((E_2)consentComponent.f), 6);
                BoundTask boundTask = new BoundTask(provider, 22, alarmPopupBinding);
                E_2 formProvider = E_2.a(new AlarmPopupBinding(((AdRequestBuilder)consentComponent.d), ((E_2)consentComponent.g), provider, ((E_2)consentComponent.f), adRequestBuilder, boundTask, 5));
                // delegateHolder was just created, so its delegate is null here. It is set once to
                // formProvider, and then zza_3 produces the loader, which loads with the success
                // and failure callbacks built above.
                if (((E_2)delegateHolder.delegate) != null) {
                    throw new IllegalStateException();
                } else {
                    delegateHolder.delegate = formProvider;
                    com.google.android.gms.internal.consent_sdk.j_2 formLoader = (com.google.android.gms.internal.consent_sdk.j_2)delegateHolder.zza_3();
                    formLoader.a(successCallback, failureCallback);
                }
                return;
            }
            case 26: {
                GalleryEditDelayedTask galleryEditDelayedTask = (GalleryEditDelayedTask)this.target;
                PanelCallback callback = galleryEditDelayedTask.panelCallback;
                Menu menu = galleryEditDelayedTask.getMenu();
                ActionMenu act;
                if (menu instanceof ActionMenu) {
                    act = (ActionMenu)menu;
                } else {
                    act = null;
                }
                if (act != null) {
                    // Item-change dispatch is paused during the rebuild and resumed in the finally
                    // block, even if a callback throws.
                    act.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // The menu is left empty unless onCreatePanelMenu and then onPreparePanel both
                    // return true. onPreparePanel is not called when onCreatePanelMenu returns
                    // false.
                    if (!(callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu))) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (act != null) {
                        act.startDispatchingItemsChanged();
                    }
                }
            }
            case 27: {
                FastScrollBar scrollBar = (FastScrollBar)this.target;
                int state = scrollBar.animationState;
                ValueAnimator valueAnimator = scrollBar.showHideAnimator;
                // In state 1 the running animation is cancelled first, state 2 goes straight to
                // the fade, and any other state leaves the bar alone.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                // The fade starts from the current animated value, so an interrupted animation
                // continues down to 0 over 500 ms instead of jumping.
                scrollBar.animationState = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 28: {
                ItemDragHelper dragHelper = (ItemDragHelper)this.target;
                // Without a selected item there is nothing to scroll, and nothing is posted again.
                if (dragHelper.selected == null) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long startTime = dragHelper.dragScrollStartTime;
                // Long.MIN_VALUE marks that no drag scroll is in progress, and in that case millis
                // stays 0.
                if (startTime != Long.MIN_VALUE) {
                    millis = currentTimeMillis - startTime;
                }
                ListLayoutManager layoutManager = dragHelper.recyclerView.getLayoutManager();
                if (dragHelper.tmpRect == null) {
                    dragHelper.tmpRect = new Rect();
                }
                // tmpRect is reused across frames and is filled with the selected view's
                // decoration insets.
                layoutManager.calculateItemDecorations(dragHelper.tmpRect, dragHelper.selected.itemView);
                int scrollX;
                if (layoutManager.canScrollHorizontally()) {
                    // A scroll is requested only past the padded edge, in the direction of
                    // movement. For example, dx −30 with selectedStartX 40 gives currentX 10; with
                    // a left inset of 0 and left padding of 20, scrollX is −10, so the list
                    // scrolls 10 pixels back. A zero dx never scrolls.
                    int currentX = (int) (dragHelper.selectedStartX + dragHelper.dx);
                    scrollX = (currentX - dragHelper.tmpRect.left) - dragHelper.recyclerView.getPaddingLeft();
                    float dx = dragHelper.dx;
                    if (dx < 0.0f) {
                        if (scrollX >= 0) {
                            scrollX = 0;
                        }
                    } else if (!(dx > 0.0f)) {
                        scrollX = 0;
                    } else {
                        scrollX = (currentX + dragHelper.selected.itemView.getWidth() + dragHelper.tmpRect.right) - (dragHelper.recyclerView.getWidth() - dragHelper.recyclerView.getPaddingRight());
                        if (scrollX <= 0) {
                            scrollX = 0;
                        }
                    }
                } else {
                    scrollX = 0;
                }
                int scrollY;
                if (layoutManager.canScrollVertically()) {
                    int currentY = (int) (dragHelper.selectedStartY + dragHelper.dy);
                    scrollY = (currentY - dragHelper.tmpRect.top) - dragHelper.recyclerView.getPaddingTop();
                    float dy = dragHelper.dy;
                    if (dy < 0.0f) {
                        if (scrollY >= 0) {
                            scrollY = 0;
                        }
                    } else if (dy > 0.0f) {
                        scrollY = (currentY + dragHelper.selected.itemView.getHeight() + dragHelper.tmpRect.bottom) - (dragHelper.recyclerView.getHeight() - dragHelper.recyclerView.getPaddingBottom());
                        if (scrollY <= 0) {
                            scrollY = 0;
                        }
                    } else {
                        scrollY = 0;
                    }
                } else {
                    scrollY = 0;
                }
                // A nonzero overshoot is reshaped by the callback, using the item size and how
                // long the drag scroll has lasted.
                if (scrollX != 0) {
                    int width = dragHelper.selected.itemView.getWidth();
                    dragHelper.recyclerView.getWidth();
                    scrollX = dragHelper.callback.interpolateOutOfBoundsScroll(dragHelper.recyclerView, width, scrollX, millis);
                }
                if (scrollY != 0) {
                    int height = dragHelper.selected.itemView.getHeight();
                    dragHelper.recyclerView.getHeight();
                    scrollY = dragHelper.callback.interpolateOutOfBoundsScroll(dragHelper.recyclerView, height, scrollY, millis);
                }
                // With no overshoot on either axis, the start time is cleared and the loop ends
                // without posting again.
                if (scrollX == 0 && scrollY == 0) {
                    dragHelper.dragScrollStartTime = Long.MIN_VALUE;
                    return;
                }
                if (dragHelper.dragScrollStartTime == Long.MIN_VALUE) {
                    dragHelper.dragScrollStartTime = currentTimeMillis;
                }
                dragHelper.recyclerView.scrollBy(scrollX, scrollY);
                ItemHolder selected = dragHelper.selected;
                // moveIfNecessary is given the selected holder after the list has shifted.
                if (selected != null) {
                    dragHelper.moveIfNecessary(selected);
                }
                // Any queued scrollRunnable is removed before this runnable is posted for the next
                // frame.
                dragHelper.recyclerView.removeCallbacks(dragHelper.scrollRunnable);
                WeakHashMap animatorMap = S_2.a;
                dragHelper.recyclerView.postOnAnimation(this);
                return;
            }
            // Reached by kinds 8 and 9 and by any kind without a case, each of which casts target
            // to StaggeredGridLayoutManager.
            default:
                ((StaggeredGridLayoutManager)this.target).Q0();
                return;
        }

    }
}
