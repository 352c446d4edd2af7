/*
 * Packs many unrelated roles into one final class: the final tag chosen by the constructor decides
 * which role an instance plays, and the two public slots first and second hold that role's
 * collaborators. Each method casts first and second to the types its own role needs, so a method
 * used on an instance built for another role fails with ClassCastException. The roles include a
 * MediaCodec adapter (codec in first, loudness configurator in second) and the factory that builds
 * it from two ThreadSuppliers, pooled per-view-holder animation records, an int position array
 * with a ChildRecord list, and layout bounds searches. Other roles cover a database migration
 * routine, Firebase component discovery, Crashlytics task steps and markers, Gson-style
 * constructor selection, action-mode and window-insets callbacks, and string resource lookup by
 * name. The slots carry no locking except in snapshot, so each instance is meant to be driven by
 * one caller at a time.
 */
package com.google.android.material.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.view.H;
import androidx.core.view.S_2;
import androidx.core.view.Y_2;
import androidx.core.view.s0;
import androidx.core.view.u_2;
import androidx.core.view.v0_2;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.SD;
import com.google.android.gms.internal.ads.gC;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.mlkit_vision_common.E2_2;
import com.google.android.gms.measurement.internal.A_2;
import com.google.android.gms.measurement.internal.B_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.internal.common.w_2;
import com.google.gson.ReflectionAccessFilter$FilterResult;
import com.google.gson.internal.n_2;

import actionmode.ActionCallback;
import actionmode.ActionSession;

import alloc.UnsafeCreator;

import app.emoji.UninstallAppInfoBinding;

import bridge.CallbackBridge;

import callbacks.DatabaseCallback;

import check.Checks;
import check.SchemaResult;

import codec.BufferEnqueuer;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfiguration;
import codec.CodecInfo;
import codec.CodecWrapper;
import codec.ThreadSupplier;

import app.core.CallbackRouter;

import counter.CounterRegistry;

import db.SqlDatabase;

import errors.ErrorConstructor;

import fetch.FetchTask;

import files.FileStore;
import files.ReportStore;

import holder.HolderContract;

import insets.InsetValues;

import items.ItemInfo;

import layout.BoundsState;

import listeners.ItemListener;
import listeners.ListenerRegistry;

import logging.ClxEventHandler;

import media.FrameRenderedListener;

import menu.MenuState;

import migrate.MigrationStep;

import padding.PaddingState;

import recycler.AlertCountdownTimer;
import recycler.ChildRecord;
import recycler.LayoutHelper;
import recycler.ViewHolder;

import reflect.AccessHelper;

import registry.ComponentEntry;

import sheet.SheetHolder;

import state.DatabaseHolder;
import state.IndexMap;

import store.SimpleStore;

import support.ArrayUtils;
import support.SdkInfo;

import tasks.BasicTask;
import tasks.TaskCompletion;
import tasks.TaskHandle;
import tasks.TaskStep;

import types.TypeToken;

import ui.ActionBarDelegate;
import ui.ActionModeCallback;
import ui.CallbackHandler;
import ui.ListenerAdapter;

import app.wrapper.TaggedDelegate;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.m_2;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.VideoInstructionsActivity;

public final class MultiHolder implements u_2, TaskStep, ActionCallback, HolderContract, CodecAdapter, CodecAdapterFactory, retrofit2.f_2 {
    /**
     * Role selector, fixed at construction; toString and then branch on it, and the constructors
     * that take a tag use it to decide which objects go into the slots, e.g. 6 for the key/value
     * builder, 24 for the codec factory and 25 for the codec adapter.
     */
    public final int tag;
    /**
     * Role-specific payload; its runtime type depends entirely on tag, and ensureCapacity and
     * clearPositions replace or rewrite it in place, so it is not fixed after construction.
     */
    public Object first;
    /**
     * Second role-specific payload; some roles leave it null until first use, as snapshot and
     * clearPositions show.
     */
    public Object second;

    /**
     * Tag 6 builder for toString output of the form Name{k=v, ...}: second supplies the class
     * simple name and first collects the "key=value" strings that addKeyValue appends.
     */
    public MultiHolder(Object second) {
        this.tag = 6;
        this.second = second;
        this.first = new ArrayList();
    }

    /**
     * Tag 23 keeps only the context; any other tag keeps the Resources plus a package name so that
     * getStringResource can resolve string names.
     */
    public MultiHolder(Context context, int tag) {
        this.tag = tag;
        switch (tag) {
            case 23:
                this.first = context;
                this.second = null;
                return;
            default:
                // Checked before use so a null context fails here instead of at the getResources
                // call.
                Checks.notNull(context);
                Resources resources = context.getResources();
                this.first = resources;
                // The package is taken from a known resource id, so later name lookups resolve in
                // the package that defines that resource.
                this.second = resources.getResourcePackageName(2131951729);
                return;
        }
    }

    /**
     * Tag 25 codec adapter. On API 35 and above with a configurator, the codec joins the
     * configurator's set only when its controller is absent or accepts the codec; checkState then
     * requires that the set did not already hold this codec, so registering the same codec twice
     * throws.
     */
    public MultiHolder(MediaCodec mediaCodec, com.google.android.gms.internal.consent_sdk.a_2 loudnessConfigurator) {
        this.tag = 25;
        this.first = mediaCodec;
        this.second = loudnessConfigurator;
        if (SdkInfo.sdkInt >= 35 && loudnessConfigurator != null) {
            LoudnessCodecController loudnessCodecController = (LoudnessCodecController) loudnessConfigurator.g;
            if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
                ArrayUtils.checkState(((HashSet) loudnessConfigurator.d).add(mediaCodec));
            }
        }
    }

    /**
     * Generic form used by roles whose slots need no setup beyond storing the two objects.
     */
    public MultiHolder(Object first, int tag, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the three-argument form, with first and second given in reverse order.
     */
    public MultiHolder(Object second, int tag, Object first, boolean swapped) {
        // The boolean only selects this overload and is never read; the resulting state is
        // identical to the three-argument form.
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    /**
     * Tag 24 codec factory: the suppliers differ only in their second argument, and createCodec
     * takes its enqueuer thread from second and the codec wrapper's thread from first, so swapping
     * them swaps the threads' jobs.
     */
    public MultiHolder(int trackType) {
        this.tag = 24;
        ThreadSupplier callbackThreadSupplier = new ThreadSupplier(trackType, 0);
        ThreadSupplier queueingThreadSupplier = new ThreadSupplier(trackType, 1);
        this.first = callbackThreadSupplier;
        this.second = queueingThreadSupplier;
    }

    /**
     * The char parameter only selects this overload; both slots stay null until a method assigns
     * them.
     */
    public MultiHolder(int tag, char c3) {
        this.tag = tag;
    }

    /**
     * Tag 13 keeps the CryptoInfo and a pattern built with zero encrypt and zero skip blocks,
     * ready to be replaced or attached to the info later.
     */
    public MultiHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.tag = 13;
        this.first = cryptoInfo;
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * The byte parameter only selects this overload; the tag picks which empty containers fill the
     * slots.
     */
    public MultiHolder(int tag, byte b7) {
        this.tag = tag;
        switch (tag) {
            case 8: {
                // Tag 8 pairs an empty count table with the default registry; clearCounts empties
                // first only.
                CounterRegistry counterRegistry = CounterRegistry.DEFAULT;
                this.first = new SparseIntArray();
                this.second = counterRegistry;
                return;
            }
            // Tag 11 leaves second null on purpose: snapshot builds and caches its read-only copy
            // there on first call.
            case 11:
                this.first = new HashMap();
                return;
            case 15:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;
            // Tag 18 is the layout of the view-holder record store used by consumeChildFlags,
            // putTransition, clearDisappearedFlag and removeChild.
            case 18:
                this.first = new androidx.collection.s_2(0);
                this.second = new androidx.collection.i();
                return;
            case 26:
                this.first = new ArrayList();
                this.second = new ArrayList();
                return;
            // Every tag not listed above gets two fresh counters starting at zero.
            default:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
        }
    }

    /**
     * Tag 28 keeps only the card in second; first stays null and setCardPadding reads nothing
     * else.
     */
    public MultiHolder(CardView cardView) {
        this.tag = 28;
        this.second = cardView;
    }

    /**
     * Tag 12 registers a listener bound to this holder before first is set, so the HashSet exists
     * only after registration returns; second links to another holder.
     */
    public MultiHolder(ListenerRegistry listenerRegistry, MultiHolder multiHolder) {
        this.tag = 12;
        this.second = multiHolder;
        listenerRegistry.register(new ItemListener(this, 0));
        this.first = new HashSet();
    }

    /**
     * Tag 20 keeps the activity itself; every other tag keeps its application context plus a
     * SimpleStore built with 3.
     */
    public MultiHolder(VideoInstructionsActivity videoInstructionsActivity, int tag) {
        this.tag = tag;
        switch (tag) {
            case 20:
                this.first = videoInstructionsActivity;
                return;
            default: {
                SimpleStore simpleStore = new SimpleStore(3);
                this.first = videoInstructionsActivity.getApplicationContext();
                this.second = simpleStore;
                return;
            }
        }
    }

    /**
     * Tag 17: the BoundsState is created once and then overwritten by every findFocusableView and
     * isWithinBounds call, so its fields hold only the last child checked.
     */
    public MultiHolder(LayoutHelper layoutHelper) {
        this.tag = 17;
        this.first = layoutHelper;
        BoundsState boundsState = new BoundsState();
        boundsState.mode = 0;
        this.second = boundsState;
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it: the cast to the erased T
     * is unchecked, so the compiler accepts it. The RuntimeException return type only lets callers
     * write throw rethrow$(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Needs first to be a Context and second a CallbackHandler whose weakListener holds the Class
     * of a declared service. Every lookup failure is logged and turns into an empty result rather
     * than an exception.
     */
    public ArrayList discoverComponentRegistrars() {
        Bundle retrieveMetadata = null;
        List registrarNames;
        ArrayList arrayList = new ArrayList();
        CallbackHandler callbackHandler = (CallbackHandler) this.second;
        Context context = (Context) this.first;
        Class cls = (Class) callbackHandler.weakListener;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData would come back
                // null and no registrars would be found.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) cls), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", cls + " has no service info.");
                } else {
                    retrieveMetadata = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        // Reached with null both when the package manager or service info is missing and after
        // NameNotFoundException, so all three cases yield an empty list.
        if (retrieveMetadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            registrarNames = Collections.emptyList();
        } else {
            ArrayList names = new ArrayList();
            registrarNames = names;
            for (String str : retrieveMetadata.keySet()) {
                // A key counts only when its value is exactly the registrar marker string and the
                // key carries the components prefix; other metadata entries are ignored.
                if ("com.google.firebase.components.ComponentRegistrar".equals(retrieveMetadata.get(str)) && str.startsWith("com.google.firebase.components:")) {
                    // 31 is the length of "com.google.firebase.components:", so a key
                    // "com.google.firebase.components:com.example.Foo" yields "com.example.Foo".
                    names.add(str.substring(31));
                }
            }
        }
        // Keeps metadata iteration order; duplicates cannot occur because Bundle keys are unique.
        for (String str2 : (List<String>) registrarNames) {
            arrayList.add(new ComponentEntry(str2, 1));
        }
        return arrayList;
    }

    /**
     * In-memory names (":memory:" in any letter case) and blank names have no file, so nothing is
     * deleted for them. SQLiteDatabase.deleteDatabase also removes the journal and side files; any
     * failure is only logged.
     */
    public static void deleteDatabaseFile(String str) {
        if (!str.equalsIgnoreCase(":memory:") && str.trim().length() != 0) {
            Log.w("SupportSQLite", "deleting the database file: ".concat(str));
            try {
                SQLiteDatabase.deleteDatabase(new File(str));
            } catch (Exception e7) {
                Log.w("SupportSQLite", "delete failed: ", e7);
            }
        }
    }

    /**
     * Tag 6 only; String.valueOf turns a null value into "null", so addKeyValue("id", null)
     * appends "id=null" and toString never throws on it.
     */
    public void addKeyValue(String str, Object obj) {
        ((ArrayList) this.first).add(str + "=" + String.valueOf(obj));
    }

    /**
     * first holds the marker name and second the FileStore. An existing marker is not an error,
     * since the boolean from createNewFile is ignored, and an IOException is logged rather than
     * thrown.
     */
    public void createMarkerFile() {
        String str = (String) this.first;
        try {
            FileStore fileStore = (FileStore) this.second;
            new File((File) fileStore.rootDir, str).createNewFile();
        } catch (IOException e7) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(str), e7);
        }
    }

    @Override
    public int dequeueInputBuffer2() {
        // A timeout of zero makes this non-blocking: MediaCodec returns INFO_TRY_AGAIN_LATER (-1)
        // when no input buffer is free.
        return ((MediaCodec) this.first).dequeueInputBuffer(0L);
    }

    /**
     * Removes one phase flag from the holder's record and returns that phase's info: 4 selects
     * preInfo and 8 selects postInfo. It returns null when there is no record or when the record
     * lacks every bit in i7. Example: flags 12, consume 4 leaves 8 and returns preInfo; consuming
     * 8 then leaves 0, so the record is dropped and pooled.
     */
    public ItemInfo consumeChildFlags(ViewHolder viewHolder, int i7) {
        androidx.collection.s_2 records = (androidx.collection.s_2) this.first;
        int index = records.d(viewHolder);
        // The code treats a negative lookup result as "no record for this holder".
        if (index < 0) {
            return null;
        }
        AlertCountdownTimer alertCountdownTimer = (AlertCountdownTimer) records.j(index);
        if (alertCountdownTimer != null) {
            int i8 = alertCountdownTimer.flags;
            // Unset bits return null before the flag check, so an unsupported i7 throws only when
            // the record happens to carry one of its bits.
            if ((i8 & i7) != 0) {
                int i9 = alertCountdownTimer.flags = i8 & ~i7;
                ItemInfo itemInfo;
                if (i7 == 4) {
                    itemInfo = alertCountdownTimer.preInfo;
                } else {
                    if (i7 != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    itemInfo = alertCountdownTimer.postInfo;
                }
                // Once neither bit 4 nor bit 8 remains (mask 12), the record is removed by index
                // and reset before going back to the pool, so a reused record never carries stale
                // infos; a leftover bit 1 alone does not keep it.
                if ((i9 & 12) == 0) {
                    records.h(index);
                    alertCountdownTimer.flags = 0;
                    alertCountdownTimer.preInfo = null;
                    alertCountdownTimer.postInfo = null;
                    AlertCountdownTimer.pool.c(alertCountdownTimer);
                }
                return itemInfo;
            }
        }
        return null;
    }

    /**
     * Clears only bit 1; the record stays in the map even when its flags reach zero, unlike
     * consumeChildFlags.
     */
    public void clearDisappearedFlag(ViewHolder viewHolder) {
        AlertCountdownTimer alertCountdownTimer = (AlertCountdownTimer) ((androidx.collection.s_2) this.first).get(viewHolder);
        if (alertCountdownTimer == null) {
            return;
        }
        alertCountdownTimer.flags &= ~1;
    }

    public void clearCounts() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Marks every slot empty (-1) while keeping the array's capacity, and drops the ChildRecord
     * list entirely instead of clearing it.
     */
    public void clearPositions() {
        int[] iArr = (int[]) this.first;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        this.second = null;
    }

    /**
     * INSERT OR REPLACE on the fixed id 42 keeps the table to a single row, so calling this after
     * every migration overwrites the stored identity_hash instead of adding rows.
     */
    public void createRoomMasterTable(SqlDatabase sqlDatabase) {
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqlDatabase.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Grows first so that index i7 is valid, keeping existing values and filling new slots with
     * -1. First allocation is max(i7, 10) + 1, so i7 = 3 gives length 11. Later growth doubles
     * until the length exceeds i7: length 11 with i7 = 30 becomes 22, then 44.
     */
    public void ensureCapacity(int i7) {
        int[] iArr = (int[]) this.first;
        if (iArr == null) {
            int[] iArr2 = new int[Math.max(i7, 10) + 1];
            this.first = iArr2;
            Arrays.fill(iArr2, -1);
        } else if (i7 >= iArr.length) {
            int length = iArr.length;
            while (length <= i7) {
                length *= 2;
            }
            int[] iArr3 = new int[length];
            this.first = iArr3;
            System.arraycopy(iArr, 0, iArr3, 0, iArr.length);
            int[] iArr4 = (int[]) this.first;
            Arrays.fill(iArr4, iArr.length, iArr4.length, -1);
        }
    }

    /**
     * Scans child indexes from i7 towards i8, excluding i8, stepping +1 or -1; e.g. 0 to 3 checks
     * 0, 1, 2, and 2 to -1 checks 2, 1, 0. A child matching mode i9 is returned at once; otherwise
     * the last child matching mode i10 is returned, or null. A zero mode skips that test.
     */
    public View findFocusableView(int i7, int i8, int i9, int i10) {
        LayoutHelper layoutHelper = (LayoutHelper) this.first;
        int startAfterPadding = layoutHelper.getStartAfterPadding();
        int endAfterPadding = layoutHelper.getEndAfterPadding();
        int i11 = i8 > i7 ? 1 : -1;
        View view = null;
        while (i7 != i8) {
            View childAt = layoutHelper.getChildAt(i7);
            int decoratedStart = layoutHelper.getDecoratedStart(childAt);
            int decoratedEnd = layoutHelper.getDecoratedEnd(childAt);
            // The parent range uses the padded start and end, while the child uses its decorated
            // edges, so decorations count towards the child's extent.
            BoundsState boundsState = (BoundsState) this.second;
            boundsState.parentStart = startAfterPadding;
            boundsState.parentEnd = endAfterPadding;
            boundsState.childStart = decoratedStart;
            boundsState.childEnd = decoratedEnd;
            if (i9 != 0) {
                boundsState.mode = i9;
                if (boundsState.matches()) {
                    return childAt;
                }
            }
            if (i10 != 0) {
                ((BoundsState) this.second).mode = i10;
                if (((BoundsState) this.second).matches()) {
                    view = childAt;
                }
            }
            i7 += i11;
        }
        return view;
    }

    /**
     * Same edge setup as findFocusableView, but tested once against a fixed mode constant for a
     * single view; it overwrites the shared BoundsState just as the scan does.
     */
    public boolean isWithinBounds(View view) {
        LayoutHelper layoutHelper = (LayoutHelper) this.first;
        int startAfterPadding = layoutHelper.getStartAfterPadding();
        int endAfterPadding = layoutHelper.getEndAfterPadding();
        int decoratedStart = layoutHelper.getDecoratedStart(view);
        int decoratedEnd = layoutHelper.getDecoratedEnd(view);
        BoundsState boundsState = (BoundsState) this.second;
        boundsState.parentStart = startAfterPadding;
        boundsState.parentEnd = endAfterPadding;
        boundsState.childStart = decoratedStart;
        boundsState.childEnd = decoratedEnd;
        boundsState.mode = 24579;
        return boundsState.matches();
    }

    @Override
    public void flush() {
        ((MediaCodec) this.first).flush();
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the stored package, which
     * becomes null instead of a Resources.NotFoundException; e.g. "app_name" resolves only if that
     * package defines it.
     */
    public String getStringResource(String str) {
        String str2 = (String) this.second;
        Resources resources = (Resources) this.first;
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Migrates from version i7 to i8. It first looks for a chain of registered steps; if one
     * exists it drops sync triggers, runs the steps, validates the schema and rewrites the
     * identity row. Otherwise it falls through to the rebuild path below.
     */
    public void migrate(SqlDatabase sqlDatabase, int i7, int i8) {
        androidx.constraintlayout.core.widgets.analyzer.e_2 e_2Config = (androidx.constraintlayout.core.widgets.analyzer.e_2) this.first;
        CallbackRouter callbackRouter = (CallbackRouter) this.second;
        if (e_2Config != null) {
            IndexMap indexMap = (IndexMap) e_2Config.g;
            List list;
            // Walks the registered migrations from the start version towards the target version.
            findPath:
            {
                if (i7 != i8) {
                    // Each hop takes the farthest allowed target: upgrades scan keys from highest
                    // down, downgrades from lowest up. With steps 1→2, 2→3 and 1→3, upgrading 1 to
                    // 3 takes the single step 1→3.
                    boolean upgrade = i8 > i7;
                    ArrayList steps = new ArrayList();
                    int current = i7;
                    while (upgrade ? current < i8 : current > i8) {
                        TreeMap targets = (TreeMap) indexMap.migrations.get(current);
                        if (targets != null) {
                            Iterator it = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                            boolean found = false;
                            while (it.hasNext()) {
                                Integer target = (Integer) it.next();
                                int targetVersion = target;
                                if (upgrade ? targetVersion <= i8 && targetVersion > current : targetVersion >= i8 && targetVersion < current) {
                                    steps.add(targets.get(target));
                                    found = true;
                                    current = targetVersion;
                                    break;
                                }
                            }
                            if (found) {
                                continue;
                            }
                        }
                        // Reached when the current version has no step map or none of its targets
                        // lies between it and i8; a null list sends control to the rebuild path
                        // below.
                        list = null;
                        break findPath;
                    }
                    list = steps;
                } else {
                    // Equal versions need no steps, but the trigger cleanup, validation and
                    // identity rewrite below still run.
                    list = Collections.emptyList();
                }
            }
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                // Trigger names are collected into a list first and the cursor is closed in
                // finally before any DROP runs, so the schema is not altered while the query is
                // still open.
                Cursor query = sqlDatabase.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (query.moveToNext()) {
                        arrayList.add(query.getString(0));
                    }
                } finally {
                    query.close();
                }
                for (String str : (ArrayList<String>) arrayList) {
                    // Only triggers with this prefix are dropped; all other triggers survive into
                    // the migration steps.
                    if (str.startsWith("room_fts_content_sync_")) {
                        sqlDatabase.execute("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
                for (MigrationStep migrationStep : (List<MigrationStep>) list) {
                    migrationStep.migrate(sqlDatabase);
                }
                // Validation runs after all steps, so a step that leaves the schema wrong makes
                // the whole call throw before the identity row is rewritten.
                SchemaResult validateSchema = CallbackRouter.validateSchema(sqlDatabase);
                if (!validateSchema.valid) {
                    throw new IllegalStateException("Migration didn't properly handle: " + validateSchema.message);
                }
                createRoomMasterTable(sqlDatabase);
                return;
            }
        }
        androidx.constraintlayout.core.widgets.analyzer.e_2 e_2Config2 = (androidx.constraintlayout.core.widgets.analyzer.e_2) this.first;
        // Throws when there is no config, or when the config's b is set; a downgrade with the
        // config's c set bypasses b and always reaches the rebuild below.
        if (e_2Config2 == null || (i7 > i8 && e_2Config2.c ? false : e_2Config2.b)) {
            throw new IllegalStateException("A migration from " + i7 + " to " + i8 + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
        // The rebuild path drops each listed table, touches every registered callback, then
        // creates all tables afresh, so the existing rows in those tables are lost.
        sqlDatabase.execute("DROP TABLE IF EXISTS `Dependency`");
        sqlDatabase.execute("DROP TABLE IF EXISTS `WorkSpec`");
        sqlDatabase.execute("DROP TABLE IF EXISTS `WorkTag`");
        sqlDatabase.execute("DROP TABLE IF EXISTS `SystemIdInfo`");
        sqlDatabase.execute("DROP TABLE IF EXISTS `WorkName`");
        sqlDatabase.execute("DROP TABLE IF EXISTS `WorkProgress`");
        sqlDatabase.execute("DROP TABLE IF EXISTS `Preference`");
        int s = WorkDatabase_Impl.s;
        DatabaseHolder databaseHolder = (WorkDatabase_Impl) callbackRouter.database;
        List list2 = databaseHolder.callbacks;
        if (list2 != null) {
            int size = list2.size();
            for (int i9 = 0; i9 < size; i9++) {
                ((DatabaseCallback) databaseHolder.callbacks.get(i9)).getClass();
            }
        }
        CallbackRouter.createAllTables(sqlDatabase);
    }

    /**
     * Routes an analytics event by the "_o" origin in its params: "clx" goes to the handler in
     * first, anything else to the router in second. Messages without a "name" are only logged, and
     * a missing params bundle becomes an empty one so events without params are still delivered.
     */
    public void onMessageReceived(int i7, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + i7 + ", Extras: " + bundle;
        // Level 2 is Log.VERBOSE, so the message is printed only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            UninstallAppInfoBinding uninstallAppInfoBinding;
            if ("clx".equals(bundle2.getString("_o"))) {
                uninstallAppInfoBinding = (ClxEventHandler) this.first;
            } else {
                uninstallAppInfoBinding = (CallbackRouter) this.second;
            }
            // A null target for the chosen origin drops the event silently.
            if (uninstallAppInfoBinding != null) {
                uninstallAppInfoBinding.logEvent(string, bundle2);
            }
        }
    }

    /**
     * Creates a pooled record on first use and sets bit 8, so a later consumeChildFlags(holder, 8)
     * returns this info; a second call overwrites postInfo instead of stacking.
     */
    public void putTransition(ViewHolder viewHolder, ItemInfo itemInfo) {
        androidx.collection.s_2 records = (androidx.collection.s_2) this.first;
        AlertCountdownTimer alertCountdownTimer = (AlertCountdownTimer) records.get(viewHolder);
        if (alertCountdownTimer == null) {
            alertCountdownTimer = AlertCountdownTimer.obtain();
            records.put(viewHolder, alertCountdownTimer);
        }
        alertCountdownTimer.postInfo = itemInfo;
        alertCountdownTimer.flags |= 8;
    }

    @Override
    public void releaseOutputBuffer2(int i7, long j7) {
        ((MediaCodec) this.first).releaseOutputBuffer(i7, j7);
    }

    /**
     * Removes a holder from both structures. In second, indexes are walked from j() - 1 down to 0
     * comparing k(i) by reference, and only the first match found has its value slot replaced by
     * the shared j_2.a object, with c set. The record in first is then removed, reset and pooled.
     */
    public void removeChild(ViewHolder viewHolder) {
        androidx.collection.i oldHolders = (androidx.collection.i) this.second;
        int i7 = oldHolders.j() - 1;
        while (i7 >= 0) {
            if (viewHolder != oldHolders.k(i7)) {
                i7--;
                continue;
            }
            Object[] objArr = oldHolders.f;
            Object obj = objArr[i7];
            Object deleted = androidx.collection.j_2.a;
            // Skipping a slot that already holds the shared object keeps c unchanged when the
            // holder was removed before.
            if (obj != deleted) {
                objArr[i7] = deleted;
                oldHolders.c = true;
            }
            break;
        }
        AlertCountdownTimer alertCountdownTimer = (AlertCountdownTimer) ((androidx.collection.s_2) this.first).remove(viewHolder);
        if (alertCountdownTimer != null) {
            alertCountdownTimer.flags = 0;
            alertCountdownTimer.preInfo = null;
            alertCountdownTimer.postInfo = null;
            AlertCountdownTimer.pool.c(alertCountdownTimer);
        }
    }

    /**
     * Opens i8 empty slots at i7: entries from i7 on move right by i8, entries pushed past the end
     * are lost, and the opened range is -1. Example: [a,b,c,d,…] with insertGap(1, 2) gives
     * [a,-1,-1,b,c,d,…], and a record at position 1 moves to 3. It does nothing when first is null
     * or i7 is past the end.
     */
    public void insertGap(int i7, int i8) {
        int[] iArr = (int[]) this.first;
        if (iArr != null && i7 < iArr.length) {
            int i9 = i7 + i8;
            // Growing so index i7 + i8 exists keeps the copy's destination and length in range.
            ensureCapacity(i9);
            int[] iArr2 = (int[]) this.first;
            System.arraycopy(iArr2, i7, iArr2, i9, (iArr2.length - i7) - i8);
            Arrays.fill((int[]) this.first, i7, i9, -1);
            ArrayList arrayList = (ArrayList) this.second;
            if (arrayList != null) {
                // Iterates from the back so the same loop shape as removeGap is safe even when
                // entries are removed by index.
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    ChildRecord childRecord = (ChildRecord) ((ArrayList) this.second).get(size);
                    int i10 = childRecord.position;
                    if (i10 >= i7) {
                        childRecord.position = i10 + i8;
                    }
                }
            }
        }
    }

    /**
     * Deletes i8 entries at i7 and pulls later entries left, filling the tail with -1. Records
     * inside [i7, i7 + i8) are removed and later ones shift down. Example: [a,b,c,d,…] with
     * removeGap(1, 2) gives [a,d,…]; a record at 2 is removed and one at 3 becomes 1.
     */
    public void removeGap(int i7, int i8) {
        int[] iArr = (int[]) this.first;
        if (iArr != null && i7 < iArr.length) {
            int i9 = i7 + i8;
            // Ensures index i7 + i8 exists so the source range of the left shift stays inside the
            // array.
            ensureCapacity(i9);
            int[] iArr2 = (int[]) this.first;
            System.arraycopy(iArr2, i9, iArr2, i7, (iArr2.length - i7) - i8);
            int[] iArr3 = (int[]) this.first;
            Arrays.fill(iArr3, iArr3.length - i8, iArr3.length, -1);
            ArrayList arrayList = (ArrayList) this.second;
            if (arrayList != null) {
                // Walking from the end keeps indexes of unvisited entries stable while records are
                // removed.
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    ChildRecord childRecord = (ChildRecord) ((ArrayList) this.second).get(size);
                    int i10 = childRecord.position;
                    if (i10 >= i7) {
                        if (i10 < i9) {
                            ((ArrayList) this.second).remove(size);
                        } else {
                            childRecord.position = i10 - i8;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the four values in the card's g rect, then forwards each value plus the matching side
     * of the card's f rect to CardView.a; e.g. a left of 4 with f.left 6 passes 10.
     */
    public void setCardPadding(int i7, int i8, int i9, int i10) {
        CardView cardView = (CardView) this.second;
        cardView.g.set(i7, i8, i9, i10);
        Rect rect = cardView.f;
        CardView.a(cardView, i7 + rect.left, i8 + rect.top, i9 + rect.right, i10 + rect.bottom);
    }

    /**
     * The platform listener is wrapped together with this adapter, and the handler decides which
     * thread MediaCodec delivers the callbacks on.
     */
    @Override
    public void setOnFrameRenderedListener2(FrameRenderedListener frameRenderedListener, Handler handler) {
        ((MediaCodec) this.first).setOnFrameRenderedListener(new CodecWrapper(this, frameRenderedListener, 1), handler);
    }

    @Override
    public void setOutputSurface2(Surface surface) {
        ((MediaCodec) this.first).setOutputSurface(surface);
    }

    @Override
    public void setParameters2(Bundle bundle) {
        ((MediaCodec) this.first).setParameters(bundle);
    }

    @Override
    public void setVideoScalingMode2(int i7) {
        ((MediaCodec) this.first).setVideoScalingMode(i7);
    }

    /**
     * Tag 5 delegates to the map in first and tag 6 joins the collected pairs. Example: second a
     * Foo and pairs "a=1", "b=2" give "Foo{a=1, b=2}"; with no pairs, "Foo{}". Any other tag falls
     * back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.tag) {
            case 5:
                return ((Map) this.first).toString();
            case 6: {
                StringBuilder sb2 = new StringBuilder(100);
                sb2.append(this.second.getClass().getSimpleName());
                sb2.append('{');
                ArrayList arrayList = (ArrayList) this.first;
                int size = arrayList.size();
                for (int i7 = 0; i7 < size; i7++) {
                    sb2.append((String) arrayList.get(i7));
                    // The separator goes between entries only, never after the last one.
                    if (i7 < size - 1) {
                        sb2.append(", ");
                    }
                }
                sb2.append('}');
                return sb2.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Lets the wrapped callback in first clean up first, then unwinds the action bar state held by
     * the delegate in second.
     */
    @Override
    public void onDestroyActionMode(ActionSession actionSession) {
        ((ActionCallback) this.first).onDestroyActionMode(actionSession);
        ActionBarDelegate actionBarDelegate = (ActionBarDelegate) this.second;
        // A pending hide runnable is removed only when a popup exists, so it cannot run after the
        // mode has ended.
        if (actionBarDelegate.actionModePopup != null) {
            actionBarDelegate.window.getDecorView().removeCallbacks(actionBarDelegate.hidePopupRunnable);
        }
        if (actionBarDelegate.actionModeView != null) {
            // The stored animator has b() called before a new one from S_2.a replaces it in
            // fadeAnimator, so only the latest animator is kept.
            Y_2 previousAnimator = actionBarDelegate.fadeAnimator;
            if (previousAnimator != null) {
                previousAnimator.b();
            }
            Y_2 animator = S_2.a(actionBarDelegate.actionModeView);
            animator.a(0.0f);
            actionBarDelegate.fadeAnimator = animator;
            animator.d(new ListenerAdapter(this, 2));
        }
        ((ActionModeCallback) actionBarDelegate.callback).onSupportActionModeFinished(actionBarDelegate.actionMode);
        actionBarDelegate.actionMode = null;
        ViewGroup viewGroup = actionBarDelegate.actionModeContainer;
        WeakHashMap weakHashMap = S_2.a;
        H.c(viewGroup);
        actionBarDelegate.finishActionMode();
    }

    @Override
    public boolean onMenuItemSelected(ActionSession actionSession, MenuItem menuItem) {
        return ((ActionCallback) this.first).onMenuItemSelected(actionSession, menuItem);
    }

    @Override
    public boolean onCreateActionMode(ActionSession actionSession, MenuState menuState) {
        return ((ActionCallback) this.first).onCreateActionMode(actionSession, menuState);
    }

    /**
     * Calls H.c on the action mode container before delegating, so the wrapped callback runs after
     * that call.
     */
    @Override
    public boolean onPrepareActionMode(ActionSession actionSession, MenuState menuState) {
        ViewGroup viewGroup = ((ActionBarDelegate) this.second).actionModeContainer;
        WeakHashMap weakHashMap = S_2.a;
        H.c(viewGroup);
        return ((ActionCallback) this.first).onPrepareActionMode(actionSession, menuState);
    }

    /**
     * Turns window insets into padding and margins for the view, with first holding the sheet and
     * second its original padding. Insets read with mask 7 drive the top, left and right values,
     * and insets read with mask 32 supply the gesture bottom. The insets are returned unchanged,
     * so children still receive them.
     */
    @Override
    public v0_2 k(View view, v0_2 insets) {
        PaddingState paddingState = (PaddingState) this.second;
        int i7 = paddingState.startPadding;
        SheetHolder sheetHolder = (SheetHolder) this.first;
        s0 insetsImpl = insets.a;
        InsetValues systemBarInsets = insetsImpl.f(7);
        InsetValues gestureInsets = insetsImpl.f(32);
        int i9 = systemBarInsets.top;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetHolder.behavior;
        bottomSheetBehavior.w = i9;
        // This result, held as isRtl, swaps which stored padding goes on which side.
        boolean isRtl = j_2.e(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomInsets = bottomSheetBehavior.o;
        // When the behaviour's o flag is set, the bottom padding becomes insets.a() plus the
        // original bottom padding, and that inset is also stored in the behaviour's v.
        if (paddingBottomInsets) {
            int a11 = insets.a();
            bottomSheetBehavior.v = a11;
            paddingBottom = a11 + paddingState.bottomPadding;
        }
        int i8 = paddingState.endPadding;
        int insetLeft = systemBarInsets.left;
        if (bottomSheetBehavior.p) {
            // The left side takes the end padding in right-to-left layouts and the start padding
            // otherwise. Example: start 16, end 8, left inset 24 gives 40 left-to-right and 32
            // right-to-left.
            paddingLeft = (isRtl ? i8 : i7) + insetLeft;
        }
        int insetRight = systemBarInsets.right;
        if (bottomSheetBehavior.q) {
            paddingRight = (!isRtl ? i8 : i7) + insetRight;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean z7 = false;
        // Margins are updated only for sides whose behaviour flag is set and whose value differs,
        // and layout params are reapplied only when something changed, so unchanged insets do not
        // force another layout pass.
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
            z7 = true;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            z7 = true;
        }
        if (bottomSheetBehavior.u && marginLayoutParams.topMargin != systemBarInsets.top) {
            marginLayoutParams.topMargin = systemBarInsets.top;
            z7 = true;
        }
        if (z7) {
            view.setLayoutParams(marginLayoutParams);
        }
        // The current top padding is kept; only left, right and bottom follow the insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = sheetHolder.handleGestureInsets;
        if (handleGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.bottom;
        }
        // I() runs only when the bottom padding or the gesture inset was taken from the insets,
        // since nothing it depends on changed otherwise.
        if (paddingBottomInsets || handleGestureInsets) {
            bottomSheetBehavior.I();
        }
        return insets;
    }

    @Override
    public TaskHandle then(Object obj) throws InterruptedException, ExecutionException, JSONException {
        // The whole body is wrapped so any Throwable, checked or not, leaves through rethrow$
        // unchanged.
        try {
            switch (this.tag) {
                case 1: {
                    Boolean enabled = (Boolean) obj;
                    boolean booleanValue = enabled;
                    com.google.firebase.crashlytics.internal.common.l_2 controller = (com.google.firebase.crashlytics.internal.common.l_2) this.second;
                    BasicTask task;
                    // A false flag deletes the cached files that match the filter in the root
                    // directory and all three report directories, then resolves the controller's q
                    // with null and returns an already completed task.
                    if (!booleanValue) {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                        }
                        com.google.firebase.crashlytics.internal.common.g_2 filter = com.google.firebase.crashlytics.internal.common.l_2.r;
                        for (File file : (List<File>) FileStore.asList(((File) controller.g.rootDir).listFiles(filter))) {
                            file.delete();
                        }
                        FileStore fileStore = ((ReportStore) controller.m.w).fileStore;
                        ReportStore.deleteFiles(FileStore.asList(((File) fileStore.reportsDir).listFiles()));
                        ReportStore.deleteFiles(FileStore.asList(((File) fileStore.priorityReportsDir).listFiles()));
                        ReportStore.deleteFiles(FileStore.asList(((File) fileStore.nativeReportsDir).listFiles()));
                        controller.q.setResult(null);
                        task = u1_2.e(null);
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                        }
                        boolean granted = enabled;
                        androidx.constraintlayout.core.widgets.analyzer.e_2 arbiter = controller.b;
                        if (!granted) {
                            throw new IllegalStateException("An invalid data collection token was used.");
                        }
                        ((TaskCompletion) arbiter.i).setResult(null);
                        // True resolves the arbiter's pending result first, then chains the next
                        // step on the controller's executor with a bridge bound to this holder.
                        com.google.firebase.crashlytics.internal.concurrency.c_2 executor = controller.e.a;
                        CallbackBridge callbackBridge = new CallbackBridge(this, 26);
                        task = ((BasicTask) this.first).continueOnSuccess(executor, callbackBridge);
                    }
                    return task;
                }
                default: {
                    // get() blocks the calling thread until the fetch finishes; a failed fetch
                    // surfaces as ExecutionException, and a null result skips all caching.
                    JSONObject object = (JSONObject) ((com.google.firebase.crashlytics.internal.concurrency.e_2) this.first).c.c
                            .submit(new FetchTask(this, 2)).get();
                    if (object != null) {
                        com.google.firebase.crashlytics.internal.settings.b_2 settingsController = (com.google.firebase.crashlytics.internal.settings.b_2) this.second;
                        com.google.firebase.crashlytics.internal.settings.a_2 settings = settingsController.c.i(object);
                        long expiresAt = settings.c;
                        TaggedDelegate cacheFile = settingsController.e;
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                        }
                        FileWriter writer = null;
                        try {
                            // expires_at is added to the JSON before writing, so the cached copy
                            // carries its own expiry. Write errors are only logged, and the writer
                            // is closed in finally even when it was never opened.
                            object.put("expires_at", expiresAt);
                            writer = new FileWriter((File) cacheFile.first);
                            writer.write(object.toString());
                            writer.flush();
                        } catch (Exception e7) {
                            Log.e("FirebaseCrashlytics", "Failed to cache settings", e7);
                        } finally {
                            com.google.firebase.crashlytics.internal.common.f_2.b(writer, "Failed to close settings writer.");
                        }
                        com.google.firebase.crashlytics.internal.settings.b_2.d(object, "Loaded settings: ");
                        String instanceIdentifier = settingsController.b.f;
                        // The instance identifier is saved with apply(), which writes
                        // asynchronously, and the parsed settings are published only after the
                        // cache write has been attempted.
                        SharedPreferences.Editor editor = settingsController.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                        editor.putString("existing_instance_identifier", instanceIdentifier);
                        editor.apply();
                        settingsController.h.set(settings);
                        ((TaskCompletion) settingsController.i.get()).setResult(settings);
                    }
                    // Both branches of the default tag return an already completed null task,
                    // whether or not settings were loaded.
                    return u1_2.e(null);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    @Override
    public Object u(retrofit2.w_2 call) {
        // Without an executor the call is returned as is; with one, it is wrapped in m_2 together
        // with that executor.
        Executor executor = (Executor) this.second;
        return executor == null ? call : new m_2(executor, call);
    }

    /**
     * For i8 >= 1 the result equals i7 / i8 rounded down: i7 = 5, i8 = 2 gives 2 and i7 = 2, i8 =
     * 3 gives 0, since the counter resets on reaching i8 and the final test never fires. For i8 <=
     * 0 every item counts and the final test adds one, so i7 = 3, i8 = 0 gives 4, and i7 = 0 gives
     * 1.
     */
    public static int countWraps(int i7, int i8) {
        int i10 = 0;
        int i11 = 0;
        for (int i12 = 0; i12 < i7; i12++) {
            i10++;
            if (i10 == i8) {
                i11++;
                i10 = 0;
            } else if (i10 > i8) {
                i11++;
                i10 = 1;
            }
        }
        return i10 + 1 > i8 ? i11 + 1 : i11;
    }

    public static String buildInstantiationError(Class<?> cls) {
        int modifiers = cls.getModifiers();
        // Interfaces are tested first because their modifiers also include ABSTRACT; reversing the
        // checks would report interfaces as abstract classes. Concrete classes get null.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName();
        }
        return null;
    }

    /**
     * Picks how to create an instance of the token's type, in a fixed order: EnumSet and EnumMap
     * handlers, then the class's no-argument constructor, then a default for collection and map
     * interfaces, then an error for interfaces and abstract classes, then allocation without a
     * constructor. first holds the registered creators and second the access filters.
     */
    public com.google.gson.internal.k_2 newConstructor(TypeToken typeToken) {
        Map map = (Map) this.first;
        Type type = typeToken.type;
        if (map.get(type) != null) {
            throw new ClassCastException();
        }
        Class cls = typeToken.rawType;
        if (map.get(cls) != null) {
            throw new ClassCastException();
        }
        com.google.gson.internal.k_2 specialConstructor;
        if (EnumSet.class.isAssignableFrom(cls)) {
            specialConstructor = new com.google.gson.internal.b_2(type);
        } else if (cls == EnumMap.class) {
            specialConstructor = new com.google.gson.internal.c_2(type, 0);
        } else {
            specialConstructor = null;
        }
        if (specialConstructor != null) {
            return specialConstructor;
        }
        // The filter verdict is computed once and governs both the constructor path and the final
        // fallback.
        ReflectionAccessFilter$FilterResult filterResult = com.google.gson.internal.a_2.e((List) this.second);
        com.google.gson.internal.k_2 defaultConstructor;
        findDefault:
        {
            // Abstract classes, interfaces included, skip the constructor lookup; a class without
            // a no-argument constructor falls through to the collection defaults.
            if (!Modifier.isAbstract(cls.getModifiers())) {
                Constructor declaredConstructor;
                try {
                    declaredConstructor = cls.getDeclaredConstructor();
                } catch (NoSuchMethodException e7) {
                    defaultConstructor = null;
                    break findDefault;
                }
                ReflectionAccessFilter$FilterResult allow = ReflectionAccessFilter$FilterResult.ALLOW;
                // When the verdict is not ALLOW, the constructor must pass n_2.a.a(null, ctor),
                // and under BLOCK_ALL it must also be public; otherwise an error constructor
                // carrying the message is returned instead of falling through to later options.
                if (filterResult != allow && (!n_2.a.a(null, declaredConstructor) || filterResult
                        == ReflectionAccessFilter$FilterResult.BLOCK_ALL
                        && !Modifier.isPublic(declaredConstructor.getModifiers()))) {
                    String message = "Unable to invoke no-args constructor of " + cls
                            + "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.";
                    defaultConstructor = new ErrorConstructor(message, 4);
                    break findDefault;
                }
                // setAccessible is attempted only under ALLOW; a failure becomes an error
                // constructor whose message includes the constructor and the exception text.
                if (filterResult == allow) {
                    E2_2 accessor = AccessHelper.accessor;
                    String error;
                    try {
                        declaredConstructor.setAccessible(true);
                        error = null;
                    } catch (Exception e7) {
                        error = "Failed making constructor '" + AccessHelper.describe(declaredConstructor)
                                + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                                + e7.getMessage();
                    }
                    if (error != null) {
                        defaultConstructor = new w_2(error, 2);
                        break findDefault;
                    }
                }
                defaultConstructor = new TaggedDelegate(declaredConstructor, 28);
            } else {
                defaultConstructor = null;
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        com.google.gson.internal.k_2 collectionConstructor = null;
        // Branches go from the most specific interface to the least, so a SortedSet is not caught
        // by the Set test and a ConcurrentNavigableMap not by the ConcurrentMap test.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                collectionConstructor = new B_2(20);
            } else if (Set.class.isAssignableFrom(cls)) {
                collectionConstructor = new A_2(21);
            } else if (Queue.class.isAssignableFrom(cls)) {
                collectionConstructor = new B_2(21);
            } else {
                collectionConstructor = new A_2(22);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                collectionConstructor = new B_2(22);
            } else if (ConcurrentMap.class.isAssignableFrom(cls)) {
                collectionConstructor = new A_2(23);
            } else if (SortedMap.class.isAssignableFrom(cls)) {
                collectionConstructor = new B_2(23);
            } else {
                // Plain maps default to B_2(24), switching to A_2(24) only for a parameterized map
                // whose key class is not a String type: Map<String, Integer> keeps B_2(24),
                // Map<Integer, String> switches, and a raw Map keeps the default.
                collectionConstructor = new B_2(24);
                if (type instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    Objects.requireNonNull(keyType);
                    Type canonicalKeyType = com.google.gson.internal.a_2.a(keyType);
                    Class keyClass = com.google.gson.internal.a_2.g(canonicalKeyType);
                    canonicalKeyType.hashCode();
                    if (!String.class.isAssignableFrom(keyClass)) {
                        collectionConstructor = new A_2(24);
                    }
                }
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor;
        }
        String buildInstantiationError = buildInstantiationError(cls);
        if (buildInstantiationError != null) {
            return new ErrorConstructor(buildInstantiationError, 3);
        }
        // Allocation without a constructor is used only under ALLOW; every other verdict ends in
        // an error constructor.
        if (filterResult == ReflectionAccessFilter$FilterResult.ALLOW) {
            return new UnsafeCreator(cls, 29);
        }
        return new w_2("Unable to create instance of " + cls + "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.", 1);
    }

    /**
     * Builds a read-only copy of the HashMap in first on the first call and caches it in second;
     * later calls return that same copy, so changes made to first afterwards are not reflected.
     * synchronized keeps two first calls from building separate copies.
     */
    public synchronized Map snapshot() {
        if (((Map) this.second) == null) {
            this.second = Collections.unmodifiableMap(new HashMap((HashMap) this.first));
        }
        return (Map) this.second;
    }

    @Override
    public void queueSecureInputBuffer2(int i7, gC cryptoData, long j7, int i8) {
        // The offset is always 0, and the crypto info comes from the caller's data object instead
        // of this holder.
        MediaCodec.CryptoInfo cryptoInfo = cryptoData.i;
        ((MediaCodec) this.first).queueSecureInputBuffer(i7, 0, cryptoInfo, j7, i8);
    }

    /**
     * The offset is always 0; i8 is the byte count of data starting at the buffer's beginning.
     */
    @Override
    public void queueInputBuffer2(int i7, int i8, long j7, int i9) {
        ((MediaCodec) this.first).queueInputBuffer(i7, 0, i8, j7, i9);
    }

    @Override
    public int dequeueOutputBuffer2(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // -3 is the deprecated INFO_OUTPUT_BUFFERS_CHANGED result, which is skipped.
        do {
            dequeueOutputBuffer = ((MediaCodec) this.first).dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    /**
     * Passing false returns the buffer to the codec without rendering it to the surface.
     */
    @Override
    public void dropOutputBuffer(int i7) {
        ((MediaCodec) this.first).releaseOutputBuffer(i7, false);
    }

    @Override
    public void detachOutputSurface2() {
        ((MediaCodec) this.first).detachOutputSurface();
    }

    @Override
    public MediaFormat getOutputFormat2() {
        return ((MediaCodec) this.first).getOutputFormat();
    }

    @Override
    public ByteBuffer getInputBuffer2(int i7) {
        return ((MediaCodec) this.first).getInputBuffer(i7);
    }

    @Override
    public ByteBuffer getOutputBuffer2(int i7) {
        return ((MediaCodec) this.first).getOutputBuffer(i7);
    }

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, the loudness
     * configurator's A is still called and the codec still released before the error propagates.
     * The A call happens only on API 35 and above with a configurator, the same condition under
     * which the constructor registered the codec.
     */
    @Override
    public void release() {
        com.google.android.gms.internal.consent_sdk.a_2 loudnessConfigurator = (com.google.android.gms.internal.consent_sdk.a_2) this.second;
        MediaCodec mediaCodec = (MediaCodec) this.first;
        int sdkInt;
        try {
            sdkInt = SdkInfo.sdkInt;
            if (sdkInt >= 30 && sdkInt < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable th) {
            if (SdkInfo.sdkInt >= 35 && loudnessConfigurator != null) {
                loudnessConfigurator.A(mediaCodec);
            }
            mediaCodec.release();
            throw th;
        }
        if (sdkInt >= 35 && loudnessConfigurator != null) {
            loudnessConfigurator.A(mediaCodec);
        }
        mediaCodec.release();
    }

    /**
     * Returns first as a Type; on instances whose first holds anything else this throws
     * ClassCastException.
     */
    @Override
    public Type c() {
        return (Type) this.first;
    }

    /**
     * Creates the codec by name inside a trace section, building the enqueuer with second's thread
     * and the wrapper with first's thread, then configures it through SD.F. If anything throws,
     * only what already exists is cleaned up: the bare codec is released before the wrapper
     * exists, afterwards sd2.b() is called instead, and the exception is rethrown.
     */
    @Override
    public SD createCodec(CodecConfiguration configuration) throws IOException {
        String str = ((CodecInfo) configuration.codecInfo).codecName;
        SD sd2 = null;
        MediaCodec mediaCodec = null;
        try {
            Trace.beginSection("createCodec:" + str);
            mediaCodec = MediaCodec.createByCodecName(str);
            BufferEnqueuer bufferEnqueuer = new BufferEnqueuer(mediaCodec, (HandlerThread) ((ThreadSupplier) this.second).get());
            sd2 = new SD(mediaCodec, (HandlerThread) ((ThreadSupplier) this.first).get(), bufferEnqueuer,
                    (com.google.android.gms.internal.consent_sdk.a_2) configuration.listener);
            // The trace section closes before configuration, so SD.F does not run inside it.
            Trace.endSection();
            Surface surface = (Surface) configuration.surface;
            // Flag 8 (detached surface) is only requested without an output surface, from a codec
            // that supports it, on API 35 and above.
            int i7 = surface == null && ((CodecInfo) configuration.codecInfo).detachedSurfaceSupported && SdkInfo.sdkInt >= 35 ? 8 : 0;
            SD.F(sd2, (MediaFormat) configuration.mediaFormat, surface, (MediaCrypto) configuration.crypto, i7);
            return sd2;
        } catch (Exception e7) {
            if (sd2 == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                sd2.b();
            }
            throw e7;
        }
    }
}
