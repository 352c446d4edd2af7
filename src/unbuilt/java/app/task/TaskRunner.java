/*
 * Runs one of many small jobs, chosen by an integer kind, against two object slots (payload and
 * arg) that the chosen job casts to the types it expects. The constructors fix the kind and fill
 * the slots once, and run() switches on the kind. Most jobs are inline in the switch. The three
 * longest are in private helpers: kind 22 caches ad signals, kind 25 runs a script in a WebView,
 * and kind 28 brings up the measurement components. If the slot types do not match the kind, run()
 * fails with a ClassCastException. Kinds with no case of their own, including negative values,
 * take the default user-property branch.
 */
package app.task;

import L2.C0_2;
import L2.E0_2;
import L2.e1_2;

import N2.H;
import N2.J_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Sj;
import com.google.android.gms.internal.ads.Wh;
import com.google.android.gms.internal.ads.Xc;
import com.google.android.gms.internal.ads.Zp;
import com.google.android.gms.internal.ads.b7;
import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.f7;
import com.google.android.gms.internal.ads.fp;
import com.google.android.gms.internal.ads.iq;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.va;
import com.google.android.gms.internal.ads.zb;
import com.google.android.gms.internal.ads.zk;
import com.google.android.gms.internal.ads.zzavm;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.zzih;
import com.google.android.gms.measurement.internal.B0_2;
import com.google.android.gms.measurement.internal.B1_2;
import com.google.android.gms.measurement.internal.F_2;
import com.google.android.gms.measurement.internal.G_2;
import com.google.android.gms.measurement.internal.H0_2;
import com.google.android.gms.measurement.internal.H1_2;
import com.google.android.gms.measurement.internal.I0_2;
import com.google.android.gms.measurement.internal.I1_2;
import com.google.android.gms.measurement.internal.N_2;
import com.google.android.gms.measurement.internal.P0_2;
import com.google.android.gms.measurement.internal.P_2;
import com.google.android.gms.measurement.internal.T0_2;
import com.google.android.gms.measurement.internal.V_2;
import com.google.android.gms.measurement.internal.W_2;
import com.google.android.gms.measurement.internal.e0_2;
import com.google.android.gms.measurement.internal.f0_2;
import com.google.android.gms.measurement.internal.f1_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.m1_2;
import com.google.android.gms.measurement.internal.o0_2;
import com.google.android.gms.measurement.internal.p0_2;
import com.google.android.gms.measurement.internal.v0_2;
import com.google.android.gms.measurement.internal.x0_2;
import com.google.android.gms.measurement.internal.y0;
import com.google.android.gms.measurement.internal.z0;
import com.google.android.gms.measurement.internal.zzju;
import com.google.android.gms.measurement.internal.zzjw;
import com.google.common.util.concurrent.M_2;
import com.gtomato.android.ui.widget.CarouselView;

import d3.O_2;

import i1.C_2;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold no mutable state of their own, so running one twice repeats the same job on the
 * same objects.
 */
public final class TaskRunner implements Runnable {
	/**
	 * Picks the branch in run(): 0 to 28 each have a case, and every other value goes to the
	 * default branch.
	 */
	public final int kind;
	/**
	 * The object a job mainly acts on; which type is expected depends on kind, and the swapped
	 * constructor changes which caller argument lands here.
	 */
	public final Object payload;
	/**
	 * The second object of a job, such as a value to deliver, a start time, or the component to
	 * call back.
	 */
	public final Object arg;

	/**
	 * Builds a kind-11 job: run() later subtracts startTime from the elapsed-realtime clock and
	 * records the difference as "cld_r" against target.
	 */
	public TaskRunner(D0.c_2 reporter, zk target, Long startTime) {
		this.kind = 11;
		this.payload = target;
		this.arg = startTime;
	}

	/**
	 * Builds a kind-27 job, with the measurement service in payload and the connection, which
	 * supplies the package name and the scion, in arg.
	 */
	public TaskRunner(f0_2 connection, com.google.android.gms.internal.measurement.A_2 service, f0_2 sameConnection) {
		this.kind = 27;
		this.payload = service;
		this.arg = connection;
	}

	/**
	 * General form; the caller must pair kind with payload and arg of the types that case casts
	 * them to.
	 */
	public TaskRunner(Object payload, int kind, Object arg) {
		this.kind = kind;
		this.payload = payload;
		this.arg = arg;
	}

	// Same as the three-argument form, with the two objects given in reverse order.
	public TaskRunner(Object arg, int kind, Object payload, boolean swapped) {
		this.kind = kind;
		this.arg = arg;
		this.payload = payload;
	}

	/**
	 * Serializes one signal response into a JSON entry and stores it in the disk cache under
	 * request.f. Nothing is written when the key is empty or cacheManager.b() returns true. The
	 * entry has "sr" (params and signal dictionary), "rs" (the transformed response as Base64) and
	 * "ts_ms" (the wall-clock time of the write).
	 */
	private final void writeSignalsToDiskCache() {
		com.google.android.gms.ads.nonagon.signalgeneration.s_2 request = (com.google.android.gms.ads.nonagon.signalgeneration.s_2) payload;
		com.google.android.gms.ads.nonagon.signalgeneration.r_2 signals = (com.google.android.gms.ads.nonagon.signalgeneration.r_2) this.arg;
		com.google.android.gms.ads.nonagon.signalgeneration.l_2 cacheManager = request.c;
		String cacheKey = request.f;
		cacheManager.getClass();
		if (!TextUtils.isEmpty(cacheKey) && !cacheManager.b()) {
			JSONObject entry = new JSONObject();
			String serialized;
			build: {
				try {
					JSONObject signalRequest = new JSONObject();
					signalRequest.put("params", signals.a);
					signalRequest.put("signal_dictionary", L2.q_2.f.a.g(signals.f));
					entry.put("sr", signalRequest);
					String response = signals.c;
					if (TextUtils.isEmpty(response)) {
						// Nothing is cached without a response.
						serialized = "";
						break build;
					}
					// Base64 flag 10 is URL_SAFE (8) plus NO_WRAP (2), so the text uses '-' and
					// '_' and has no line breaks.
					entry.put("rs", Base64.encodeToString(com.google.android.gms.ads.nonagon.signalgeneration.l_2.a(response)
							.getBytes(StandardCharsets.UTF_8), 10));
					K2.o.C.k.getClass();
					entry.put("ts_ms", System.currentTimeMillis());
				} catch (JSONException e) {
					K2.o.C.h.h("DiskCachingManager.createStringToWrite", e);
				}
				serialized = entry.toString();
			}
			if (!TextUtils.isEmpty(serialized)) {
				com.google.android.gms.ads.nonagon.signalgeneration.w_2 store = cacheManager.b;
				store.e();
				// The write is made under store.d's lock with commit(), so it reaches disk before
				// run() returns rather than later in the background.
				synchronized (store.d) {
					store.b.putString(cacheKey, serialized).commit();
				}
			}
		}
	}

	/**
	 * Runs the script in arg on the WebView in payload. Whether evaluateJavascript works is tested
	 * once per process, with a no-op function, and the answer is cached in a static Boolean. The
	 * test and the read of the cached value happen under the class lock, so concurrent first calls
	 * probe only once.
	 */
	private final void evaluateScript() {
		WebView webView = (com.google.android.gms.internal.consent_sdk.n_2) payload;
		String script = (String) this.arg;
		boolean supportsEvaluate;
		synchronized (com.google.android.gms.internal.consent_sdk.y_2.class) {
			if (com.google.android.gms.internal.consent_sdk.y_2.a == null) {
				try {
					webView.evaluateJavascript("(function(){})()", null);
					com.google.android.gms.internal.consent_sdk.y_2.a = Boolean.TRUE;
				} catch (IllegalStateException e) {
					com.google.android.gms.internal.consent_sdk.y_2.a = Boolean.FALSE;
				}
			}
			supportsEvaluate = com.google.android.gms.internal.consent_sdk.y_2.a;
		}
		if (supportsEvaluate) {
			webView.evaluateJavascript(script, null);
		} else {
			webView.loadUrl("javascript:".concat(script));
		}
	}

	private final void initializeMeasurement() {
		p0_2 measurement = (p0_2) this.arg;
		o0_2 worker = measurement.z;
		p0_2.k(worker);
		worker.F();
		com.google.android.gms.measurement.internal.h config = measurement.w;
		((p0_2) config.c).getClass();
		com.google.android.gms.measurement.internal.r_2 store = new com.google.android.gms.measurement.internal.r_2(measurement);
		store.I();
		measurement.X = store;
		B0_2 initParams = (B0_2) payload;
		S_2 launchArgs = initParams.g;
		// A null launch-args object yields a dynamite version of 0 for the identity component.
		long dynamiteVersion = launchArgs == null ? 0L : launchArgs.c;
		N_2 identity = new N_2(measurement, initParams.f, dynamiteVersion);
		identity.G();
		measurement.Y = identity;
		P_2 sessionComponent = new P_2(measurement);
		sessionComponent.G();
		measurement.V = sessionComponent;
		f1_2 serviceComponent = new f1_2(measurement);
		serviceComponent.G();
		measurement.W = serviceComponent;
		H1_2 utils = measurement.N;
		if (utils.d) {
			throw new IllegalStateException("Can't initialize twice");
		}
		utils.F();
		// A zero draw is retried once; if the second draw is also zero, a warning is logged and
		// the zero is stored anyway.
		Random random = new SecureRandom();
		long nextLong = random.nextLong();
		if (nextLong == 0L) {
			nextLong = random.nextLong();
			if (nextLong == 0L) {
				W_2 utilsLog = ((p0_2) utils.c).y;
				p0_2.k(utilsLog);
				utilsLog.y.f("Utils falling back to Random for random id");
			}
		}
		utils.g.set(nextLong);
		p0_2 scion = (p0_2) utils.c;
		scion.h0.incrementAndGet();
		utils.d = true;
		e0_2 prefs = measurement.x;
		if (prefs.d) {
			throw new IllegalStateException("Can't initialize twice");
		}
		// Mode 0 is MODE_PRIVATE. U records whether the app had been opened before this run; on
		// the first run it is false and the flag is saved with apply().
		prefs.f = ((p0_2) prefs.c).c.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
		prefs.U = prefs.f.getBoolean("has_been_opened", false);
		if (!prefs.U) {
			SharedPreferences.Editor edit = prefs.f.edit();
			edit.putBoolean("has_been_opened", true);
			edit.apply();
		}
		// A negative flag value is clamped to 0 before the health monitor is given its three keys
		// under the "health_monitor" prefix.
		long max = Math.max(0L, ((Long) G_2.d.a(null)).longValue());
		P1.c_2 healthMonitor = new P1.c_2();
		healthMonitor.p = prefs;
		d3.B_2.e("health_monitor");
		d3.B_2.b(max > 0L);
		healthMonitor.d = "health_monitor:start";
		healthMonitor.f = "health_monitor:count";
		healthMonitor.g = "health_monitor:value";
		healthMonitor.c = max;
		prefs.v = healthMonitor;
		((p0_2) prefs.c).h0.incrementAndGet();
		prefs.d = true;
		N_2 appIdentity = measurement.Y;
		if (appIdentity.d) {
			throw new IllegalStateException("Can't initialize twice");
		}
		p0_2 identityScion = (p0_2) appIdentity.c;
		W_2 identityLog = identityScion.y;
		p0_2.k(identityLog);
		Long bundledVersion = appIdentity.z;
		Long loadedVersion = appIdentity.y;
		identityLog.P.h("sdkVersion bundled with app, dynamiteVersion", bundledVersion, loadedVersion);
		Context context = identityScion.c;
		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		W_2 appLog = identityScion.y;
		// The installer field resolves like this: a null name becomes "manual_install", the Play
		// Store package becomes "", and an IllegalArgumentException from the lookup leaves
		// "unknown".
		String versionName = "Unknown";
		String emptyAppId = "";
		String installer = "unknown";
		int versionCode;
		String appName;
		// Without a PackageManager, the version code falls back to Integer.MIN_VALUE and the names
		// fall back to "Unknown".
		if (packageManager == null) {
			p0_2.k(appLog);
			V_2 appId = W_2.N(packageName);
			appLog.v.g("PackageManager is null, app identity information might be inaccurate. appId", appId);
			versionCode = Integer.MIN_VALUE;
			appName = "Unknown";
			versionName = "Unknown";
		} else {
			try {
				installer = packageManager.getInstallerPackageName(packageName);
			} catch (IllegalArgumentException e) {
				p0_2.k(appLog);
				V_2 appId = W_2.N(packageName);
				appLog.v.g("Error retrieving app installer package name. appId", appId);
			}
			if (installer == null) {
				installer = "manual_install";
			} else if ("com.android.vending".equals(installer)) {
				installer = "";
			}
			appName = "Unknown";
			try {
				// Flags 0 asks for the basic PackageInfo only. An empty application label keeps
				// appName as "Unknown".
				PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
				if (packageInfo != null) {
					CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
					if (!TextUtils.isEmpty(applicationLabel)) {
						appName = applicationLabel.toString();
					} else {
						appName = "Unknown";
					}
					versionName = packageInfo.versionName;
					versionCode = packageInfo.versionCode;
				} else {
					versionCode = Integer.MIN_VALUE;
					appName = "Unknown";
					versionName = "Unknown";
				}
			} catch (PackageManager.NameNotFoundException e) {
				p0_2.k(appLog);
				V_2 appId = W_2.N(packageName);
				appLog.v.h("Error retrieving package info. appId, appName", appId, appName);
				versionCode = Integer.MIN_VALUE;
			}
		}
		appIdentity.f = packageName;
		appIdentity.v = installer;
		appIdentity.g = versionName;
		appIdentity.p = versionCode;
		appIdentity.w = appName;
		appIdentity.x = 0L;
		F_2 appIdFlag = G_2.p1;
		com.google.android.gms.measurement.internal.h identityConfig = identityScion.w;
		// Is 1 only when flag p1 is off, s() is non-empty, and identityScion.f equals "am".
		// Because the flag has already been tested false, the inner ternary always compares
		// against identityScion.f.
		int useAdmobAppId = !identityConfig.S(null, appIdFlag) && !TextUtils.isEmpty(identityScion.s())
				&& "am".equals(identityConfig.S(null, appIdFlag) ? null : identityScion.f) ? 1 : 0;
		// States 0, 1, 3, 4, 6, 7 and 8 each log their own message. Any other value, for example 2
		// or 5, logs both "App measurement disabled" and "Invalid scion state in identity".
		int scionState = identityScion.l();
		String resourcePackage = identityScion.U;
		if (scionState == 0) {
			p0_2.k(appLog);
			appLog.P.f("App measurement collection enabled");
		} else if (scionState == 1) {
			p0_2.k(appLog);
			appLog.N.f("App measurement deactivated via the manifest");
		} else if (scionState == 3) {
			p0_2.k(appLog);
			appLog.N.f("App measurement disabled by setAnalyticsCollectionEnabled(false)");
		} else if (scionState == 4) {
			p0_2.k(appLog);
			appLog.N.f("App measurement disabled via the manifest");
		} else if (scionState == 6) {
			p0_2.k(appLog);
			appLog.M.f("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
		} else if (scionState == 7) {
			p0_2.k(appLog);
			appLog.N.f("App measurement disabled via the global data collection setting");
		} else if (scionState == 8) {
			p0_2.k(appLog);
			appLog.N.f("App measurement disabled due to denied storage consent");
		} else {
			p0_2.k(appLog);
			appLog.N.f("App measurement disabled");
			p0_2.k(appLog);
			appLog.w.f("Invalid scion state in identity");
		}
		appIdentity.P = "";
		appIdentity.Q = "";
		if (useAdmobAppId != 0) {
			appIdentity.Q = identityScion.s();
		}
		try {
			String googleAppId = z0.h(context, resourcePackage);
			appIdentity.P = !TextUtils.isEmpty(googleAppId) ? googleAppId : emptyAppId;
			// With flag p1 off and a non-empty google app id, Q is replaced by the "admob_app_id"
			// string resource. The resource is looked up in resourcePackage, or in z0.b(context)
			// when that is empty, and a missing resource gives null.
			if (!identityConfig.S(null, appIdFlag) && !TextUtils.isEmpty(googleAppId)) {
				Resources resources = context.getResources();
				int identifier = resources.getIdentifier("admob_app_id", "string",
						TextUtils.isEmpty(resourcePackage) ? z0.b(context) : resourcePackage);
				String admobAppId;
				if (identifier != 0) {
					try {
						admobAppId = resources.getString(identifier);
					} catch (Resources.NotFoundException e) {
						admobAppId = null;
					}
				} else {
					admobAppId = null;
				}
				appIdentity.Q = admobAppId;
			}
			if (scionState == 0) {
				p0_2.k(appLog);
				appLog.P.h("App measurement enabled for app package, google app id", appIdentity.f,
						TextUtils.isEmpty(appIdentity.P) ? appIdentity.Q : appIdentity.P);
			}
		} catch (IllegalStateException e) {
			p0_2.k(appLog);
			V_2 appId = W_2.N(packageName);
			appLog.v.h("Fetching Google App Id failed with exception. appId", appId, e);
		}
		appIdentity.M = null;
		identityConfig.getClass();
		d3.B_2.e("analytics.safelisted_events");
		// The metadata entry holds a resource id, and that id points at a string array of event
		// names.
		BaseBundle metadata = identityConfig.O();
		p0_2 configScion = (p0_2) identityConfig.c;
		Integer safelistResId;
		if (metadata == null) {
			W_2 configLog = configScion.y;
			p0_2.k(configLog);
			configLog.v.f("Failed to load metadata: Metadata bundle is null");
			safelistResId = null;
		} else if (metadata.containsKey("analytics.safelisted_events")) {
			safelistResId = metadata.getInt("analytics.safelisted_events");
		} else {
			safelistResId = null;
		}
		List safelistedEvents;
		if (safelistResId != null) {
			try {
				String[] stringArray = configScion.c.getResources().getStringArray(safelistResId);
				if (stringArray != null) {
					safelistedEvents = Arrays.asList(stringArray);
				} else {
					safelistedEvents = null;
				}
			} catch (Resources.NotFoundException e) {
				W_2 configLog = configScion.y;
				p0_2.k(configLog);
				configLog.v.g("Failed to load string array from metadata: resource not found", e);
				safelistedEvents = null;
			}
		} else {
			safelistedEvents = null;
		}
		// The safelist is only kept when every event name in it is valid.
		validate: {
			accept: {
				if (safelistedEvents != null) {
					// An empty list is logged and ignored. Otherwise the loop stops at the first
					// name that r0 rejects and jumps past the assignment, so M stays null.
					if (safelistedEvents.isEmpty()) {
						p0_2.k(appLog);
						appLog.M.f("Safelisted event list is empty. Ignoring");
						break validate;
					}
					Iterator iterator = safelistedEvents.iterator();
					String eventName;
					H1_2 eventUtils;
					do {
						if (!iterator.hasNext()) {
							break accept;
						}
						eventName = (String) iterator.next();
						eventUtils = identityScion.N;
						p0_2.i(eventUtils);
					} while (eventUtils.r0("safelisted event", eventName));
					break validate;
				}
			}
			appIdentity.M = safelistedEvents;
		}
		if (packageManager != null) {
			// Without a PackageManager, O is stored as 0 with no further check.
			appIdentity.O = k3.a_2.c(context) ? 1 : 0;
		} else {
			appIdentity.O = 0;
		}
		((p0_2) appIdentity.c).h0.incrementAndGet();
		appIdentity.d = true;
		T0_2 jobComponent = new T0_2(measurement);
		jobComponent.G();
		measurement.Z = jobComponent;
		if (jobComponent.d) {
			throw new IllegalStateException("Can't initialize twice");
		}
		// The job component takes the JobScheduler system service here, after its own double-init
		// guard.
		jobComponent.f = (JobScheduler) ((p0_2) jobComponent.c).c.getSystemService("jobscheduler");
		((p0_2) jobComponent.c).h0.incrementAndGet();
		jobComponent.d = true;
		W_2 mainLog = measurement.y;
		p0_2.k(mainLog);
		config.M();
		Long sdkVersion = 119002L;
		va infoLog = mainLog.N;
		infoLog.g("App measurement initialized, version", sdkVersion);
		p0_2.k(mainLog);
		infoLog.f("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
		String debugAppId = identity.K();
		// The adb hint for faster debug logging is printed only when measurement.d is empty. Which
		// of the two hints appears depends on u0 matching the debug app id against config.f.
		if (TextUtils.isEmpty(measurement.d)) {
			if (utils.u0(debugAppId, config.f)) {
				p0_2.k(mainLog);
				infoLog.f("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
			} else {
				p0_2.k(mainLog);
				infoLog.f("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
						.concat(String.valueOf(debugAppId)));
			}
		}
		p0_2.k(mainLog);
		va debugLog = mainLog.O;
		debugLog.f("Debug-level message logging enabled");
		int expectedComponents = measurement.f0;
		AtomicInteger initializedComponents = measurement.h0;
		int initializedCount = initializedComponents.get();
		va errorLog = mainLog.v;
		// A count mismatch is only logged; initialization still continues and a0 is set.
		if (expectedComponents != initializedCount) {
			p0_2.k(mainLog);
			errorLog.h("Not all components initialized", measurement.f0, initializedComponents.get());
		}
		measurement.a0 = true;
		o0_2 initWorker = measurement.z;
		p0_2.k(initWorker);
		initWorker.F();
		F_2 uploadFlag = G_2.R0;
		int uploadEligible;
		// Upload eligibility is checked only when flag R0 is on, and it needs Z.I() to report
		// CLIENT_UPLOAD_ELIGIBLE.
		if (config.S(null, uploadFlag)) {
			p0_2.h(measurement.Z);
			if (measurement.Z.I() == zzih.CLIENT_UPLOAD_ELIGIBLE) {
				uploadEligible = 1;
			} else {
				uploadEligible = 0;
			}
		} else {
			uploadEligible = 0;
		}
		E3_2.b();
		// The receiver is registered when flag W0 is on and M0() returns 1, or when uploads are
		// eligible. BATCHES_AVAILABLE is added only under flag R0. After registering, Z.J is
		// called with flag C's value only in the eligible case.
		register: {
			trigger: {
				if (config.S(null, G_2.W0)) {
					utils.F();
					if (utils.M0() == 1L) {
						break trigger;
					}
				}
				if (uploadEligible == 0) {
					break register;
				}
				uploadEligible = 1;
			}
			utils.F();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
			if (scion.w.S(null, uploadFlag)) {
				filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
			}
			F1.c_2 receiver = new F1.c_2(11, scion, false);
			ResourceStrings.i(scion.c, receiver, filter, null);
			W_2 scionLog = scion.y;
			p0_2.k(scionLog);
			scionLog.O.f("Registered app receiver");
			if (uploadEligible != 0) {
				p0_2.h(measurement.Z);
				measurement.Z.J((Long) G_2.C.a(null));
			}
		}
		// The consent loaded from prefs is the fallback.
		y0 consent = prefs.M();
		zzju adStorage = config.P("google_analytics_default_allow_ad_storage", false);
		zzju analyticsStorage = config.P("google_analytics_default_allow_analytics_storage", false);
		zzju uninitialized = zzju.UNINITIALIZED;
		S_2 consentArgs = initParams.g;
		P0_2 consentManager = measurement.R;
		y0 defaultConsent;
		// Manifest defaults with source -10 win when at least one of the two storage keys is set
		// and y0.l(-10, stored source) passes. A stored source that is missing is read as 100.
		if ((adStorage != uninitialized || analyticsStorage != uninitialized)
				&& y0.l(-10, prefs.K().getInt("consent_source", 100))) {
			EnumMap map = new EnumMap<>(zzjw.class);
			map.put(zzjw.AD_STORAGE, adStorage);
			map.put(zzjw.ANALYTICS_STORAGE, analyticsStorage);
			defaultConsent = new y0(map, -10);
		} else {
			resolved: {
				none: {
					// With a GMP app id and a stored source of 0, 10, 30 or 40, a blank -10
					// consent is handed to X without the true flag, and no default replaces the
					// stored consent.
					if (!TextUtils.isEmpty(measurement.n().L())) {
						int consentSource = consent.b;
						if (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30
								|| consentSource == 30 || consentSource == 40) {
							p0_2.j(consentManager);
							consentManager.X(new y0(-10), false);
							break none;
						}
					}
					if (!config.S(null, G_2.p1) && TextUtils.isEmpty(measurement.n().L()) && consentArgs != null) {
						Bundle launchConsent = consentArgs.w;
						// Consent from the launch bundle, with source 30, is used only when flag
						// p1 is off, there is no GMP app id, and at least one value in the bundle
						// is not UNINITIALIZED. An all-uninitialized bundle leaves defaultConsent
						// null.
						if (launchConsent != null && y0.l(30, prefs.K().getInt("consent_source", 100))) {
							defaultConsent = y0.d(30, launchConsent);
							Iterator iterator = defaultConsent.a.values().iterator();
							do {
								if (!iterator.hasNext()) {
									break none;
								}
							} while ((zzju) iterator.next() == zzju.UNINITIALIZED);
							break resolved;
						}
					}
				}
				defaultConsent = null;
			}
		}
		// A resolved default is applied with X(..., true) and also replaces the consent passed to
		// W. W always runs, with either the default or the stored consent.
		if (defaultConsent != null) {
			p0_2.j(consentManager);
			consentManager.X(defaultConsent, true);
			consent = defaultConsent;
		}
		p0_2.j(consentManager);
		consentManager.W(consent);
		prefs.F();
		// The DMA source comes from the stored "dma_consent_settings" string, which may be absent
		// and read as null.
		int dmaSource = com.google.android.gms.measurement.internal.q_2.b(prefs.K().getString("dma_consent_settings", null)).a;
		zzju adPersonalization = config.P("google_analytics_default_allow_ad_personalization_signals", true);
		va verboseLog = mainLog.P;
		if (adPersonalization != uninitialized) {
			p0_2.k(mainLog);
			verboseLog.g("Default ad personalization consent from Manifest", adPersonalization);
		}
		zzju adUserData = config.P("google_analytics_default_allow_ad_user_data", true);
		p0_2 consentScion = (p0_2) consentManager.c;
		// Ad user data follows the same order as storage consent. The manifest value comes first,
		// with source -10. Next, a GMP app id with a DMA source of 0 or 30 gives an all-null -10
		// setting. Otherwise the launch bundle, with source 30, is used only if one of its values
		// is initialized.
		if (adUserData != uninitialized && y0.l(-10, dmaSource)) {
			p0_2.j(consentManager);
			EnumMap map = new EnumMap<>(zzjw.class);
			map.put(zzjw.AD_USER_DATA, adUserData);
			consentManager.V(new com.google.android.gms.measurement.internal.q_2(map, -10, null, null), true);
		} else if (!TextUtils.isEmpty(measurement.n().L()) && (dmaSource == 0 || dmaSource == 30)) {
			p0_2.j(consentManager);
			consentManager.V(new com.google.android.gms.measurement.internal.q_2((Boolean) null, -10, (Boolean) null,
					(String) null), true);
		} else {
			bundleCheck: {
				if (TextUtils.isEmpty(measurement.n().L()) && consentArgs != null) {
					Bundle launchConsent = consentArgs.w;
					if (launchConsent != null && y0.l(30, dmaSource)) {
						com.google.android.gms.measurement.internal.q_2 dmaSettings = com.google.android.gms.measurement.internal.q_2.a(30,
								launchConsent);
						Iterator iterator = dmaSettings.e.values().iterator();
						do {
							if (!iterator.hasNext()) {
								break bundleCheck;
							}
						} while ((zzju) iterator.next() == zzju.UNINITIALIZED);
						p0_2.j(consentManager);
						consentManager.V(dmaSettings, true);
					}
				}
			}
			// The personalized-ads value from the launch bundle is written as the user property
			// "allow_personalized_ads" only if prefs.P.h() has no value yet.
			if (TextUtils.isEmpty(measurement.n().L()) && consentArgs != null) {
				Bundle launchConsent = consentArgs.w;
				if (launchConsent != null && prefs.P.h() == null) {
					Boolean allowPersonalizedAds = com.google.android.gms.measurement.internal.q_2.d(launchConsent);
					if (allowPersonalizedAds != null) {
						p0_2.j(consentManager);
						String value = allowPersonalizedAds.toString();
						consentScion.P.getClass();
						long currentTimeMillis = System.currentTimeMillis();
						consentManager.Y(consentArgs.p, "allow_personalized_ads", value, false, currentTimeMillis);
					}
				}
			}
		}
		Boolean tcfEnabled = config.Q("google_analytics_tcf_data_enabled");
		// A missing manifest key returns null, which counts as enabled; TCF stays off only when
		// the key is explicitly false.
		if (tcfEnabled == null || tcfEnabled) {
			p0_2.k(mainLog);
			debugLog.f("TCF client enabled.");
			p0_2.j(consentManager);
			consentManager.F();
			W_2 tcfLog = consentScion.y;
			p0_2.k(tcfLog);
			tcfLog.O.f("Register tcfPrefChangeListener.");
			// The listener pair is created only once, so repeated registration reuses the same W
			// instance.
			if (consentManager.W == null) {
				consentManager.X = new I0_2(consentManager, consentScion, 2);
				consentManager.W = new H0_2(consentManager);
			}
			e0_2 tcfPrefs = consentScion.x;
			p0_2.i(tcfPrefs);
			tcfPrefs.J().registerOnSharedPreferenceChangeListener(consentManager.W);
			p0_2.j(consentManager);
			consentManager.N();
		}
		androidx.media3.exoplayer.e0_2 firstOpenTime = prefs.w;
		long storedFirstOpen = firstOpenTime.e();
		long firstOpen = measurement.i0;
		if (storedFirstOpen == 0L) {
			p0_2.k(mainLog);
			verboseLog.g("Persisting first open", firstOpen);
			firstOpenTime.g(firstOpen);
		}
		p0_2.j(consentManager);
		g0_2 deferredCheck = consentManager.T;
		if (deferredCheck.d() && deferredCheck.e()) {
			e0_2 deferredPrefs = deferredCheck.d.x;
			p0_2.i(deferredPrefs);
			deferredPrefs.Z.i(null);
		}
		// When g() is false, nothing past the permission and component checks runs. Those checks
		// themselves run only when b() is true, and they end by logging that uploading is not
		// possible.
		if (!measurement.g()) {
			if (measurement.b()) {
				if (!utils.t0("android.permission.INTERNET")) {
					p0_2.k(mainLog);
					errorLog.f("App is missing INTERNET permission");
				}
				if (!utils.t0("android.permission.ACCESS_NETWORK_STATE")) {
					p0_2.k(mainLog);
					errorLog.f("App is missing ACCESS_NETWORK_STATE permission");
				}
				Context appContext = measurement.c;
				// The receiver and service checks are skipped when k3.b_2.a(appContext).f() or
				// config.I() is true.
				if (!k3.b_2.a(appContext).f() && !config.I()) {
					if (!H1_2.A0(appContext)) {
						p0_2.k(mainLog);
						errorLog.f("AppMeasurementReceiver not registered/enabled");
					}
					if (!H1_2.B0(appContext)) {
						p0_2.k(mainLog);
						errorLog.f("AppMeasurementService not registered/enabled");
					}
				}
				p0_2.k(mainLog);
				errorLog.f("Uploading is not possible. App measurement disabled");
			}
		} else {
			boolean empty = TextUtils.isEmpty(measurement.n().L());
			L1.b_2 appInstanceId = prefs.x;
			// Runs when a GMP app id exists, or when flag p1 is off and an AdMob id exists. The &&
			// binds tighter than ||.
			if (!empty || !config.S(null, G_2.p1) && !TextUtils.isEmpty(measurement.n().J())) {
				F_2 appIdCheckFlag = G_2.p1;
				boolean appIdChanged;
				// With flag p1 on, only a change between two non-empty GMP ids counts. For
				// example, stored null and current "x" is not a change. With the flag off, C0
				// compares both id pairs.
				if (config.S(null, appIdCheckFlag)) {
					String gmpAppId = measurement.n().L();
					prefs.F();
					String storedGmpAppId = prefs.K().getString("gmp_app_id", null);
					boolean emptyCurrent = TextUtils.isEmpty(gmpAppId);
					boolean emptyStored = TextUtils.isEmpty(storedGmpAppId);
					if (!emptyCurrent && !emptyStored) {
						d3.B_2.h(gmpAppId);
						if (!gmpAppId.equals(storedGmpAppId)) {
							appIdChanged = true;
						} else {
							appIdChanged = false;
						}
					} else {
						appIdChanged = false;
					}
				} else {
					String gmpAppId = measurement.n().L();
					prefs.F();
					String storedGmpAppId = prefs.K().getString("gmp_app_id", null);
					String admobId = measurement.n().J();
					prefs.F();
					appIdChanged = utils.C0(gmpAppId, storedGmpAppId, admobId, prefs.K().getString("admob_app_id", null));
				}
				// On a change, every pref is cleared except "measurement_enabled", which is read
				// first and written back. Then the stores are reset, first open is re-persisted
				// with this run's time, and the app instance id is cleared.
				if (appIdChanged) {
					p0_2.k(mainLog);
					infoLog.f("Rechecking which service to use due to a GMP App Id change");
					prefs.F();
					prefs.F();
					Boolean measurementEnabled;
					if (prefs.K().contains("measurement_enabled")) {
						measurementEnabled = prefs.K().getBoolean("measurement_enabled", true);
					} else {
						measurementEnabled = null;
					}
					SharedPreferences.Editor edit = prefs.K().edit();
					edit.clear();
					edit.apply();
					if (measurementEnabled != null) {
						prefs.F();
						SharedPreferences.Editor edit2 = prefs.K().edit();
						edit2.putBoolean("measurement_enabled", measurementEnabled);
						edit2.apply();
					}
					measurement.o().J();
					measurement.W.J();
					measurement.W.I();
					firstOpenTime.g(firstOpen);
					appInstanceId.i(null);
				}
				String gmpAppId = measurement.n().L();
				prefs.F();
				SharedPreferences.Editor edit = prefs.K().edit();
				edit.putString("gmp_app_id", gmpAppId);
				edit.apply();
				// With flag p1 on, the stored AdMob id is cleared rather than updated.
				if (config.S(null, appIdCheckFlag)) {
					prefs.F();
					SharedPreferences.Editor edit2 = prefs.K().edit();
					edit2.putString("admob_app_id", null);
					edit2.apply();
				} else {
					String admobId = measurement.n().J();
					prefs.F();
					SharedPreferences.Editor edit2 = prefs.K().edit();
					edit2.putString("admob_app_id", admobId);
					edit2.apply();
				}
			}
			// Without analytics storage consent, the app instance id is cleared before being
			// copied into consentManager.w, so w then holds whatever h() returns after the clear.
			if (!prefs.M().k(zzjw.ANALYTICS_STORAGE)) {
				appInstanceId.i(null);
			}
			p0_2.j(consentManager);
			String instanceId = appInstanceId.h();
			consentManager.w.set(instanceId);
			try {
				// The remote config class is only probed for presence. If it is absent and a
				// rollout state is stored, the state is cleared with a warning.
				scion.c.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
			} catch (ClassNotFoundException e) {
				L1.b_2 rolloutState = prefs.Y;
				if (!TextUtils.isEmpty(rolloutState.h())) {
					p0_2.k(mainLog);
					mainLog.y.f("Remote config removed with active feature rollouts");
					rolloutState.i(null);
				}
			}
			if (!TextUtils.isEmpty(measurement.n().L()) || !config.S(null, G_2.p1) && !TextUtils.isEmpty(measurement.n().J())) {
				boolean collectionEnabled = measurement.b();
				SharedPreferences sharedPrefs = prefs.f;
				// "deferred_analytics_collection" is written only when the key is absent, or
				// prefs.f is null, and config.G() is false. The stored value is the inverse of
				// b().
				if ((sharedPrefs == null ? true : !sharedPrefs.contains("deferred_analytics_collection")) && !config.G()) {
					prefs.N(!collectionEnabled);
				}
				if (collectionEnabled) {
					p0_2.j(consentManager);
					consentManager.J();
				}
				m1_2 sessionManager = measurement.M;
				p0_2.j(sessionManager);
				sessionManager.p.c();
				measurement.r().K(new AtomicReference<>());
				measurement.r().N(prefs.b0.I());
			}
		}
		E3_2.b();
		if (config.S(null, G_2.W0)) {
			utils.F();
			if ((utils.M0() == 1L ? 1 : 0) != 0) {
				// Delay is the flag's seconds times 1000 plus up to 4999 ms of jitter, minus time
				// since boot, with a floor of 500 ms. For example, a flag of 90, jitter 1000 and
				// uptime 30000 gives 61000 ms; an uptime of 200000 gives 500.
				long bootDelay = ((Integer) G_2.w0.a(null)).intValue() * 1000L + new Random().nextInt(5000);
				measurement.P.getClass();
				long delay = Math.max(500L, bootDelay - SystemClock.elapsedRealtime());
				if (delay > 500L) {
					p0_2.k(mainLog);
					verboseLog.g("Waiting to fetch trigger URIs until some time after boot. Delay in millis", delay);
				}
				p0_2.j(consentManager);
				consentManager.F();
				// The delayed task object is created once and reused on later calls.
				if (consentManager.N == null) {
					consentManager.N = new I0_2(consentManager, consentScion, 0);
				}
				consentManager.N.c(delay);
			}
		}
		prefs.R.a(true);
	}

	@Override
	public final void run() {
		// Each case returns on its own, except case 27, which always ends by throwing.
		switch (this.kind) {
			case 0:
				((ActivityLifecycleHook) payload).c = this.arg;
				return;
			case 1:
				((Application) this.arg).unregisterActivityLifecycleCallbacks((ActivityLifecycleHook) payload);
				return;
			case 2:
				// Calls the stored reflective method with the token and false, adding the reason
				// string when the three-argument form exists. A plain RuntimeException whose
				// message starts with "Unable to stop" is rethrown, and every other failure is
				// only logged. Exceptions raised inside the invoked method arrive wrapped in
				// InvocationTargetException, which the Throwable branch logs.
				try {
					Method method = CompatHelper.d;
					Object token = payload;
					Object activityThread = this.arg;
					if (method != null) {
						method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
					} else {
						CompatHelper.e.invoke(activityThread, token, Boolean.FALSE);
					}
				} catch (RuntimeException e) {
					if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
						throw e;
					}
				} catch (Throwable e) {
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
				}
				return;
			case 3: {
				H1.i workSpec = (H1.i) payload;
				y1.m_2.c().a(A1.a_2.d, fp.i("Scheduling work ", workSpec.a));
				((A1.a_2) this.arg).a.d(new H1.i[] {workSpec});
				return;
			}
			case 4: {
				E2.c_2 adLoader = (E2.c_2) payload;
				C0_2 adRequest = (C0_2) this.arg;
				try {
					// A RemoteException from the ad call is logged, and the load is dropped.
					adLoader.b.P2(e1_2.a(adLoader.a, adRequest));
				} catch (RemoteException e) {
					O2.k_2.g("Failed to load ad.", e);
				}
				return;
			}
			case 5: {
				E2.h adView = (E2.h) payload;
				E2.d_2 adRequest = (E2.d_2) this.arg;
				try {
					adView.c.e(adRequest.a);
				} catch (IllegalStateException e) {
					zb.c(adView.getContext()).a("BaseAdView.loadAd", e);
				}
				return;
			}
			case 6:
				// Each observer first has its b field set to arg's e value, and is then notified
				// with its d field and that value.
				for (E1.b_2 observer : (ArrayList<E1.b_2>) payload) {
					Object value = observer.b = ((F1.e_2) this.arg).e;
					observer.d(observer.d, value);
				}
				return;
			case 7: {
				D.b_2 callback = (D.b_2) ((I1.g_2) payload).d;
				// A null callback makes delivering the typeface a no-op.
				if (callback != null) {
					callback.h((Typeface) this.arg);
				}
				return;
			}
			case 8:
				((I.f_2) payload).accept(this.arg);
				return;
			case 9: {
				I1.j_2 executor = (I1.j_2) payload;
				// The finally makes executor.a() run even when the wrapped task throws; the
				// exception still propagates out of run().
				try {
					((Runnable) this.arg).run();
				} finally {
					executor.a();
				}
				return;
			}
			case 10:
				// Holds the worker's w lock. When x is set, a fresh y1.j_2 is passed to y.j;
				// otherwise the payload future is passed to y.l.
				synchronized (((ConstraintTrackingWorker) this.arg).w) {
					if (((ConstraintTrackingWorker) this.arg).x) {
						ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.arg;
						y1.j_2 retry = new y1.j_2();
						worker.y.j(retry);
					} else {
						((ConstraintTrackingWorker) this.arg).y.l((M_2) payload);
					}
				}
				return;
			case 11: {
				K2.o.C.k.getClass();
				// Result is milliseconds on the elapsed-realtime clock, which keeps counting
				// through deep sleep.
				long elapsed = SystemClock.elapsedRealtime() - (Long) this.arg;
				D0.c_2.O((zk) payload, "cld_r", elapsed);
				return;
			}
			case 12: {
				// Unwraps the View from the wrapper in arg and attaches it to the ad view held in
				// payload's k.
				View view = (View) l3.b_2.D2((l3.a_2) this.arg);
				((E2.h) ((E0_2) payload).k).addView(view);
				return;
			}
			case 13: {
				J_2 prefsManager = (J_2) payload;
				// Mode 0 is MODE_PRIVATE for the "admob" prefs file.
				SharedPreferences sharedPreferences = ((Context) this.arg).getSharedPreferences("admob", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				try {
					// Every field is loaded under the manager's a lock, and each read uses the
					// in-memory value as its default, so a key missing on disk keeps the current
					// value.
					synchronized (prefsManager.a) {
						prefsManager.f = sharedPreferences;
						prefsManager.g = editor;
						NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
						prefsManager.h = prefsManager.f.getBoolean("use_https", prefsManager.h);
						prefsManager.u = prefsManager.f.getBoolean("content_url_opted_out", prefsManager.u);
						prefsManager.i = prefsManager.f.getString("content_url_hashes", prefsManager.i);
						prefsManager.k = prefsManager.f.getBoolean("gad_idless", prefsManager.k);
						prefsManager.v = prefsManager.f.getBoolean("content_vertical_opted_out", prefsManager.v);
						prefsManager.j = prefsManager.f.getString("content_vertical_hashes", prefsManager.j);
						prefsManager.r = prefsManager.f.getInt("version_code", prefsManager.r);
						// When the flag and the j check are both true, the cached app settings are
						// replaced by an empty entry with timestamp 0 instead of the stored JSON.
						if ((Boolean) A7.g.l() && L2.r_2.d.c.j) {
							prefsManager.n = new Xc("", 0L);
						} else {
							String s = prefsManager.f.getString("app_settings_json", prefsManager.n.e);
							long j = prefsManager.f.getLong("app_settings_last_update_ms", prefsManager.n.f);
							prefsManager.n = new Xc(s, j);
						}
						prefsManager.o_2 = prefsManager.f.getLong("app_last_background_time_ms", prefsManager.o_2);
						prefsManager.q = prefsManager.f.getInt("request_in_session_count", prefsManager.q);
						prefsManager.p = prefsManager.f.getLong("first_ad_req_time_ms", prefsManager.p);
						prefsManager.s = prefsManager.f.getStringSet("never_pool_slots", prefsManager.s);
						prefsManager.w = prefsManager.f.getString("display_cutout", prefsManager.w);
						prefsManager.B = prefsManager.f.getInt("app_measurement_npa", prefsManager.B);
						prefsManager.C = prefsManager.f.getInt("sd_app_measure_npa", prefsManager.C);
						prefsManager.D = prefsManager.f.getLong("sd_app_measure_npa_ts", prefsManager.D);
						prefsManager.x = prefsManager.f.getString("inspector_info", prefsManager.x);
						prefsManager.y = prefsManager.f.getBoolean("linked_device", prefsManager.y);
						prefsManager.z = prefsManager.f.getString("linked_ad_unit", prefsManager.z);
						prefsManager.A = prefsManager.f.getString("inspector_ui_storage", prefsManager.A);
						prefsManager.l = prefsManager.f.getString("IABTCF_TCString", prefsManager.l);
						prefsManager.m = prefsManager.f.getInt("gad_has_consent_for_cookies", prefsManager.m);

						try {
							prefsManager.t = new JSONObject(prefsManager.f.getString("native_advanced_settings", "{}"));
						} catch (JSONException e) {
							O2.k_2.j("Could not convert native advanced settings to json object", e);
						}
						prefsManager.m();
					}
				} catch (Throwable e) {
					K2.o.C.h.h("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", e);
					H.n("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", e);
				}
				return;
			}
			case 14: {
				Q1.c_2 threadFactory = (Q1.c_2) this.arg;
				// When d is set, the thread gets a StrictMode policy that kills the process on
				// network access.
				if (threadFactory.d) {
					StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
				}
				try {
					((Runnable) payload).run();
				} catch (Throwable e) {
					threadFactory.c.getClass();
					if (Log.isLoggable("GlideExecutor", 6)) {
						Log.e("GlideExecutor", "Request threw uncaught throwable", e);
					}
				}
				return;
			}
			case 15: {
				com.bumptech.glide.load.resource.bitmap.t_2 hardwareConfig = com.bumptech.glide.load.resource.bitmap.t_2.a();
				hardwareConfig.getClass();
				f2.n_2.a();
				// The shared config's d flag is set, and the listener's d.d marker is set. The
				// draw listener is then removed from the view's tree observer and the list in d.c
				// is emptied.
				hardwareConfig.d.set(true);
				((Z1.d_2) this.arg).d.d = true;
				View view = ((Z1.d_2) this.arg).c;
				Z1.d_2 listener = (Z1.d_2) payload;
				view.getViewTreeObserver().removeOnDrawListener(listener);
				((Z1.d_2) this.arg).d.c.clear();
				return;
			}
			case 16: {
				Z4.b_2 owner = (Z4.b_2) this.arg;
				int position = ((CarouselView) ((B3.g_2) owner.b).d).k1.R0();
				B3.g_2 holder = (B3.g_2) owner.b;
				// The observer is unregistered and m0 is called only when S0 accepts the position
				// from R0; otherwise the call does nothing.
				if (((CarouselView) holder.d).k1.S0(position)) {
					C_2 adapter = ((CarouselView) holder.d).getAdapter();
					Z4.b_2 observer = (Z4.b_2) payload;
					adapter.a.unregisterObserver(observer);
					((CarouselView) holder.d).getClass();
					((CarouselView) holder.d).m0(position);
				}
				return;
			}
			case 17: {
				c3.n_2 connection = (c3.n_2) this.arg;
				c3.l_2 apiClient = (c3.l_2) ((c3.d_2) connection.v).z.get((c3.a_2) connection.f);
				// When no client is registered under connection.f, the result is dropped.
				if (apiClient != null) {
					b3.b_2 result = (b3.b_2) payload;
					if (result.e()) {
						connection.c = true;
						com.google.android.gms.common.api.c_2 client = (com.google.android.gms.common.api.c_2) connection.d;
						// On success c is set. When k() is true, d is called only if an account
						// accessor is already stored. Otherwise d is called with the client's own
						// set from b(), and a SecurityException fails the client with code 10.
						if (client.k()) {
							if (connection.c) {
								d3.j_2 accessor = (d3.j_2) connection.g;
								if (accessor != null) {
									client.d(accessor, (Set) connection.p);
								}
							}
						} else {
							try {
								client.d(null, client.b());
							} catch (SecurityException e) {
								Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
								client.c("Failed to get service from broker.");
								apiClient.l(new b3.b_2(10), null);
							}
						}
					} else {
						apiClient.l(result, null);
					}
				}
				return;
			}
			case 18: {
				u3.g_2 response = (u3.g_2) payload;
				b3.b_2 connectionResult = response.d;
				boolean success = connectionResult.e();
				c3.v_2 coordinator = (c3.v_2) this.arg;
				if (success) {
					d3.u_2 resolveResponse = response.f;
					d3.B_2.h(resolveResponse);
					b3.b_2 resolveResult = resolveResponse.f;
					// Sign-in can succeed while account resolution fails; that case logs with a
					// stack trace, reports the resolve result and stops w without going further.
					if (!resolveResult.e()) {
						String message = String.valueOf(resolveResult);
						Exception trace = new Exception();
						Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(message), trace);
						coordinator.x.c(resolveResult);
						coordinator.w.j();
						return;
					}
					c3.n_2 callback = coordinator.x;
					IBinder binder = resolveResponse.d;
					d3.j_2 accessor = null;
					// A local IAccountAccessor is used directly; any other binder is wrapped in a
					// proxy for that interface.
					if (binder != null) {
						int stubMarker = d3.a_2.d;
						IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
						accessor = localInterface instanceof d3.j_2 ? (d3.j_2) localInterface
								: new O_2(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
					}
					callback.getClass();
					Set scopes;
					// The accessor and scopes are stored only when both exist, and are handed to
					// the client right away only if it is already connected (c). Otherwise the
					// callback fails with code 4.
					if (accessor != null && (scopes = coordinator.p) != null) {
						callback.g = accessor;
						callback.p = scopes;
						if (callback.c) {
							((com.google.android.gms.common.api.c_2) callback.d).d(accessor, scopes);
						}
					} else {
						Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
						callback.c(new b3.b_2(4));
					}
				} else {
					coordinator.x.c(connectionResult);
				}
				coordinator.w.j();
				return;
			}
			case 19:
				// Nothing is done unless the helper's d flag is set.
				if (((c3.j_2) this.arg).d) {
					b3.b_2 result = ((c3.y_2) payload).b;
					// A non-zero code with a PendingIntent starts GoogleApiActivity for request
					// code 1, carrying the intent and the failing client id.
					if ((result.d != 0 && result.f != null ? 1 : 0) != 0) {
						c3.e_2 lifecycleHelper = (c3.j_2) this.arg;
						Object fragment = lifecycleHelper.c;
						Activity activity = lifecycleHelper.a();
						PendingIntent pendingIntent = result.f;
						d3.B_2.h(pendingIntent);
						int clientId = ((c3.y_2) payload).a;
						int activityMarker = GoogleApiActivity.d;
						Intent intent = new Intent(activity, GoogleApiActivity.class);
						intent.putExtra("pending_intent", pendingIntent);
						intent.putExtra("failing_client_id", clientId);
						intent.putExtra("notify_manager", false);
						((c3.f_2) fragment).startActivityForResult(intent, 1);
					} else {
						c3.j_2 lifecycleHelper = (c3.j_2) this.arg;
						Activity activity = lifecycleHelper.a();
						int errorCode = result.d;
						// If p.b gives a non-null result, p.h handles the code; code 18 instead
						// gets the updating dialog; every other code clears f and is passed to w.g
						// with the client id.
						if (lifecycleHelper.p.b(activity, errorCode, null) != null) {
							c3.j_2 helper = (c3.j_2) this.arg;
							Activity helperActivity = helper.a();
							Object fragment = helper.c;
							int code = result.d;
							c3.j_2 cancelListener = (c3.j_2) this.arg;
							helper.p.h(helperActivity, (c3.f_2) fragment, code, cancelListener);
						} else if (result.d == 18) {
							c3.j_2 helper = (c3.j_2) this.arg;
							b3.e_2 availability = helper.p;
							Activity helperActivity = helper.a();
							availability.getClass();
							ProgressBar progressBar = new ProgressBar(helperActivity, null, android.R.attr.progressBarStyleLarge);
							progressBar.setIndeterminate(true);
							progressBar.setVisibility(0);
							AlertDialog.Builder builder = new AlertDialog.Builder(helperActivity);
							builder.setView(progressBar);
							builder.setMessage(d3.r_2.b(helperActivity, 18));
							// The empty positive button label is set before create(), and the
							// dialog is then handed to b3.e_2.f along with the helper.
							builder.setPositiveButton("", null);
							AlertDialog dialog = builder.create();
							b3.e_2.f(helperActivity, dialog, "GooglePlayServicesUpdatingDialog", helper);
							c3.j_2 receiverHelper = (c3.j_2) this.arg;
							Context applicationContext = receiverHelper.a().getApplicationContext();
							V1.b_2 onUpdated = new V1.b_2(this, 16, dialog, false);
							receiverHelper.p.getClass();
							IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
							intentFilter.addDataScheme("package");
							c3.p_2 packageReceiver = new c3.p_2(onUpdated);
							int sdkInt = Build.VERSION.SDK_INT;
							// Flag 2 is Context.RECEIVER_EXPORTED; older releases use the
							// two-argument form. The ternary always yields 2 inside this branch.
							if (sdkInt >= 33) {
								applicationContext.registerReceiver(packageReceiver, intentFilter, sdkInt >= 33 ? 2 : 0);
							} else {
								applicationContext.registerReceiver(packageReceiver, intentFilter);
							}
							// The receiver keeps its context so the unregister below, and any
							// later one, can find it.
							packageReceiver.a = applicationContext;
							// When b3.g_2.b(applicationContext) is false, the helper's state is
							// reset, message 3 is sent, the dialog is dismissed and the receiver
							// is unregistered. Nulling a under the receiver's lock makes a second
							// unregister a no-op.
							if (!b3.g_2.b(applicationContext)) {
								c3.j_2 resetHelper = (c3.j_2) this.arg;
								resetHelper.f.set(null);
								Handler handler = resetHelper.w.P;
								handler.sendMessage(handler.obtainMessage(3));
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
								synchronized (packageReceiver) {
									Context registeredContext = packageReceiver.a;
									if (registeredContext != null) {
										registeredContext.unregisterReceiver(packageReceiver);
									}
									packageReceiver.a = null;
								}
							}
						} else {
							c3.j_2 helper = (c3.j_2) this.arg;
							int clientId = ((c3.y_2) payload).a;
							helper.f.set(null);
							helper.w.g(result, clientId);
						}
					}
				}
				return;
			case 20:
				((com.google.android.gms.ads.internal.overlay.d_2) ((N2.A_2) payload).f).d.getWindow()
						.setBackgroundDrawable((BitmapDrawable) this.arg);
				return;
			case 21: {
				// Only the first array element is used; a null element is ignored.
				Sj signal = ((Sj[]) this.arg)[0];
				if (signal != null) {
					iq queue = ((com.google.android.gms.ads.nonagon.signalgeneration.i) payload).v;
					nv future = Wh.I(signal);
					// The future goes to the front of the queue, under the queue's lock.
					synchronized (queue) {
						queue.a.addFirst(future);
					}
				}
				return;
			}
			case 22:
				writeSignalsToDiskCache();
				return;
			case 23: {
				com.google.android.gms.ads.nonagon.signalgeneration.a_2 jsInterface = (com.google.android.gms.ads.nonagon.signalgeneration.a_2) payload;
				Uri uri = Uri.parse((String) this.arg);
				try {
					b7 flag = f7.Xb;
					// With flag Xb on, the appender in d is preferred when present; otherwise c
					// appends the click signal.
					if ((Boolean) L2.r_2.d.c.a(flag)) {
						Zp signalAppender = jsInterface.d;
						if (signalAppender != null) {
							uri = signalAppender.a(uri, jsInterface.a, jsInterface.b, null);
						} else {
							uri = jsInterface.c.a(uri, jsInterface.a, jsInterface.b, null);
						}
					} else {
						uri = jsInterface.c.a(uri, jsInterface.a, jsInterface.b, null);
					}
				} catch (zzavm e) {
					O2.k_2.e("Failed to append the click signal to URL: ", e);
					K2.o.C.h.h("TaggingLibraryJsInterface.recordClick", e);
				}
				jsInterface.i.a(uri.toString(), null, null, null);
				return;
			}
			case 24: {
				AtomicReference result = ((com.google.android.gms.internal.consent_sdk.k_2) payload).c;
				// Fails fast with a NullPointerException before any callback is built if c is
				// null.
				Objects.requireNonNull(result);
				x1.k_2 onSuccess = new x1.k_2(result, 23);
				androidx.profileinstaller.d_2 onFailure = new androidx.profileinstaller.d_2(13);
				((com.google.android.gms.internal.consent_sdk.j_2) this.arg).a(onSuccess, onFailure);
				return;
			}
			case 25:
				evaluateScript();
				return;
			case 26: {
				x0_2 scheduler = (x0_2) payload;
				scheduler.a();
				// Depending on androidx.profileinstaller.d_2.q(), this same runnable is either
				// handed to scheduler.e().P or runs the task inline.
				if (androidx.profileinstaller.d_2.q()) {
					scheduler.e().P(this);
				} else {
					com.google.android.gms.measurement.internal.p_2 task = (com.google.android.gms.measurement.internal.p_2) this.arg;
					// Reading and zeroing c before calling b() means a task whose c is already 0
					// does nothing.
					boolean scheduled = task.c != 0L;
					task.c = 0L;
					if (scheduled) {
						task.b();
					}
				}
				return;
			}
			case 27: {
				f0_2 connection = (f0_2) this.arg;
				String packageName = connection.c;
				p0_2 scion = connection.d.d;
				o0_2 worker = scion.z;
				p0_2.k(worker);
				worker.F();
				Bundle request = new Bundle();
				request.putString("package_name", packageName);
				com.google.android.gms.internal.measurement.A_2 service = (com.google.android.gms.internal.measurement.A_2) payload;
				try {
					e5_2 proxy = (com.google.android.gms.internal.measurement.y_2) service;
					// Sends a Bundle with "package_name" as transaction 1 and reads a Bundle back.
					// A null reply and any exception are both only logged.
					Parcel data = proxy.M();
					com.google.android.gms.internal.measurement.x_2.c(data, request);
					Parcel reply = proxy.r1(1, data);
					Bundle response = (Bundle) com.google.android.gms.internal.measurement.x_2.a(reply,
							Bundle.CREATOR);
					reply.recycle();
					if (response == null) {
						W_2 log = scion.y;
						p0_2.k(log);
						log.v.f("Install Referrer Service returned a null response");
					}
				} catch (Exception e) {
					W_2 log = scion.y;
					p0_2.k(log);
					String message = e.getMessage();
					log.v.g("Exception occurred while retrieving the Install Referrer", message);
				}
				o0_2 checkWorker = scion.z;
				p0_2.k(checkWorker);
				checkWorker.F();
				// Whatever the outcome above, this case throws, so run() never returns normally
				// for kind 27.
				throw new IllegalStateException("Unexpected call on client side");
			}
			case 28:
				initializeMeasurement();
				return;
			default: {
				// The default branch handles a user property. A null value from f.e() goes to the
				// engine's P and any other value goes to U. Neither is called when engine.z finds
				// no app for the property's id.
				v0_2 service = (v0_2) this.arg;
				service.c.j();
				com.google.android.gms.measurement.internal.f_2 userProperty = (com.google.android.gms.measurement.internal.f_2) payload;
				Object value = userProperty.f.e();
				B1_2 engine = service.c;
				if (value == null) {
					engine.getClass();
					String appId = userProperty.c;
					d3.B_2.h(appId);
					I1_2 app = engine.z(appId);
					if (app != null) {
						engine.P(userProperty, app);
					}
				} else {
					engine.getClass();
					String appId = userProperty.c;
					d3.B_2.h(appId);
					I1_2 app = engine.z(appId);
					if (app != null) {
						engine.U(userProperty, app);
					}
				}
				return;
			}
		}
	}
}
