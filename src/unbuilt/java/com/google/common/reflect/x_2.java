/*
 * One class plays many unrelated roles, chosen by the kind each constructor sets and by what it
 * puts in the three Object slots first, second and third. Each method casts those slots to the
 * types its own role needs, so it only works on an instance built by the matching constructor; on
 * another instance the casts fail or read null. Roles include type-variable equality,
 * constraint-widget measuring, emoji matching, work-database access for system IDs, subtitle and
 * caption track handling, image type detection and decoding, and lifecycle event posting. Some
 * methods keep state across calls in a slot, such as the reused measure spec and the last posted
 * runnable.
 */
package com.google.common.reflect;

import adsapi.VideoLifecycleCallbacks;
import adsinternal.VideoController;
import adsinternal.VideoLifecycleWrapper;
import adsutil.AdConfig;
import adsutil.Logger;
import adsutil.TextCallback;

import android.content.ClipDescription;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;
import androidx.core.view.G_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.media3.common.E_2;
import androidx.media3.common.Format;
import androidx.media3.common.n_2;
import androidx.work.impl.WorkDatabase_Impl;

import appcontext.ContextHolder;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.mlkit_vision_common.r4_2;
import com.google.common.collect.ImmutableList;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.installations.remote.TokenResult$ResponseCode;

import comparators.TypedComparator;
import cues.TimedCue;
import deferred.DeferredAction;

import emoji.EmojiMatcher;
import emoji.EmojiNode;
import emoji.EmojiSpan;
import emoji.GlyphMetadata;
import emoji.PaintGlyphChecker;
import emoji.SegmentCallback;
import emojidata.EmojiMetadataStore;
import emojispan.SpanCreator;

import encoders.BaseEncoder;
import encoders.MessageEncoder;
import encoding.BitmapConverter;
import encoding.FallbackEncoder;
import encoding.ProtoWriterContext;

import extractor.ExtractorSink;
import extractor.SeekIndex;
import extractor.TrackSink;

import gif.AnimatedGifDrawable;

import imageload.HeaderParser;
import imageload.LoadOptions;
import imageutil.ArgChecks;
import imageutil.ByteBufferStream;
import imageutil.ByteBuffers;
import imageutil.StreamSource;

import inputcontent.InputContentSource;
import installations.InstallationIds;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import logging.EventBatch;
import measure.WidgetMeasurer;

import mediautil.ByteReader;
import mediautil.Checks;
import mediautil.MediaUtil;
import mediautil.TimestampShifter;

import pools.BytePool;
import provider.ValueSource;
import providers.InstanceHolder;

import realtime.ConfigState;
import realtime.ConfigStore;
import realtime.FetchHandler;
import realtime.RealtimeClient;

import roomdb.BaseDatabase;
import roomdb.BoundQuery;
import roomdb.ReusableStatement;

import scheduling.SchedulingConfig;
import scheduling.TaskScheduler;
import scheduling.TaskStore;

import sqlite.SqlStatement;

import subtitle.ParserFactory;
import subtitle.ParsingTrackSink;
import subtitle.TimedSubtitle;

import text.CueBuilder;
import text.TextCue;
import textcompat.PaintSupport;

import tokens.InstallationToken;

import transcode.GifConverter;
import transcode.ResourceConverter;

import ts.SectionReader;
import ts.TrackIdSource;

import wangwei.shaketolockunlockscreen.onetaptolock.R;
import wangwei.shaketolockunlockscreen.onetaptolock.developers.shimmer.ShimmerFrameLayout;

import widget.DrawWidget;
import widget.WidgetContainer;

import workdao.SystemIdDeleteStatement;
import workdao.SystemIdInsertAdapter;
import workdao.SystemIdRecord;

import workexec.QueuedExecutor;

import worktask.MainHandlerExecutor;
import worktask.TaskRunner;

public final class x_2 implements TaskRunner, InputContentSource, ExtractorSink, ValueSource, ResourceConverter, TimedSubtitle, SectionReader {
    /** Selects which of the combined roles this instance plays. */
    public final int kind;
    /**
     * Contents depend on the constructor, for example the work database, the listener set, the
     * span creator or the format list.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Kind 12 gets three empty lists for addSorted: names in first, secondary values in second,
     * primary values in third. Every other kind gets a fresh Object in first, which
     * setVideoLifecycleCallbacks and setVideoController lock on, while second and third stay null.
     */
    public x_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.first = new ArrayList<>();
                this.second = new ArrayList<>();
                this.third = new ArrayList<>();
                return;
            default:
                this.first = new Object();
                return;
        }
    }

    private void releaseResources() {
    }

    private void resetCache() {
    }

    /**
     * All three slots stay null, so any method that reads a slot before something assigns it sees
     * null.
     */
    public x_2(int kind, boolean unused) {
        this.kind = kind;
    }



    /**
     * Uses the spec in second, created by the WidgetContainer constructor and reused on every
     * call, to pass the widget's two dimension behaviours and current size to the measurer, then
     * copies the measured width, height and baseline back onto the widget. The returned i flag is
     * cleared first, so it is true only if the measurer set it during this call.
     */
    public boolean measure(int measureStrategy, DrawWidget widget, WidgetMeasurer measurer) {
        ConstraintWidget$DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
        ConstraintWidget$DimensionBehaviour horizontalBehaviour = behaviours[0];
        androidx.constraintlayout.core.widgets.analyzer.b_2 measureSpec = (androidx.constraintlayout.core.widgets.analyzer.b_2) this.second;
        measureSpec.a = horizontalBehaviour;
        measureSpec.b = behaviours[1];
        measureSpec.c = widget.getWidth();
        measureSpec.d = widget.getHeight();
        measureSpec.i = false;
        measureSpec.j = measureStrategy;
        ConstraintWidget$DimensionBehaviour matchConstraint = ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatch = measureSpec.a == matchConstraint;
        boolean verticalMatch = measureSpec.b == matchConstraint;
        // A ratio counts only when the axis is MATCH_CONSTRAINT and dimensionRatio is above zero;
        // with a resolved default of 4 on that axis the measurer is told FIXED instead, so width
        // MATCH_CONSTRAINT, ratio 1.5 and default 4 gives a FIXED width.
        boolean useRatioForWidth = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean useRatioForHeight = verticalMatch && widget.dimensionRatio > 0.0f;
        int[] matchDefaults = widget.resolvedMatchConstraintDefault;
        if (useRatioForWidth && matchDefaults[0] == 4) {
            measureSpec.a = ConstraintWidget$DimensionBehaviour.FIXED;
        }
        if (useRatioForHeight && matchDefaults[1] == 4) {
            measureSpec.b = ConstraintWidget$DimensionBehaviour.FIXED;
        }
        measurer.measureWidget(widget, measureSpec);
        widget.setWidth(measureSpec.e);
        widget.setHeight(measureSpec.f);
        widget.hasBaseline = measureSpec.h;
        widget.setBaselineDistance(measureSpec.g);
        // Reset so the strategy for this widget does not linger in the shared spec.
        measureSpec.j = 0;
        return measureSpec.i;
    }

    /**
     * Keeps one runnable in third. A previous one is run directly before the new event is queued,
     * so an earlier event is dispatched ahead of a later one even if the handler has not reached
     * it yet; the new runnable goes to the front of the handler's queue.
     */
    public void postDispatchRunnable(Lifecycle$Event event) {
        androidx.fragment.app.j_2 lastRunnable = (androidx.fragment.app.j_2) this.third;
        if (lastRunnable != null) {
            lastRunnable.run();
        }
        androidx.fragment.app.j_2 runnable = new androidx.fragment.app.j_2((LifecycleRegistry) this.first, event);
        this.third = runnable;
        ((Handler) this.second).postAtFrontOfQueue(runnable);
    }

    /** Walks the text, matching code point sequences against the emoji tree and reporting each match. */
    public Object process(CharSequence sequence, int offset, int end, int maxEmojiCount, boolean processAll, SegmentCallback callback) {
        // Each call starts a fresh matcher at the root node of the store in second. offset must be
        // a valid index into sequence, since the first code point is read before end is checked.
        EmojiMatcher matcher = new EmojiMatcher((EmojiNode) ((EmojiMetadataStore) this.second).rootNode);
        int codePoint = Character.codePointAt(sequence, offset);
        boolean keepGoing = true;
        int emojiCount = 0;
        outer:
        while (true) {
            int segmentStart = offset;
            // Runs while text remains, fewer than maxEmojiCount matches have been reported, and
            // handleEmoji has not returned false.
            while (offset < end && emojiCount < maxEmojiCount && keepGoing) {
                SparseArray children = matcher.currentNode.children;
                EmojiNode node;
                if (children == null) {
                    node = null;
                } else {
                    node = (EmojiNode) children.get(codePoint);
                }
                // 1: reset, 2: keep matching, 3: flush the matched node
                int action;
                // Outside a match, a child node for the code point starts one at depth 1, and no
                // child means a reset; inside a match, a child extends it one level deeper.
                if (matcher.state != 2) {
                    if (node == null) {
                        matcher.reset();
                        action = 1;
                    } else {
                        matcher.state = 2;
                        matcher.currentNode = node;
                        matcher.currentDepth = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    matcher.currentNode = node;
                    matcher.currentDepth++;
                    action = 2;
                } else if (codePoint == 65038) {
                    matcher.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    // Any other unmatched code point ends the match. It is flushed only when the
                    // node reached has metadata and either the match spans more than one code
                    // point or the matcher reports emoji style; otherwise it is dropped.
                    EmojiNode current = matcher.currentNode;
                    if (current.metadata != null) {
                        if (matcher.currentDepth == 1) {
                            if (!matcher.isEmojiStyle()) {
                                matcher.reset();
                                action = 1;
                            } else {
                                matcher.flushNode = matcher.currentNode;
                                matcher.reset();
                                action = 3;
                            }
                        } else {
                            matcher.flushNode = current;
                            matcher.reset();
                            action = 3;
                        }
                    } else {
                        matcher.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                matcher.lastCodePoint = codePoint;
                // Action 2 consumes the code point. Action 3 does not, so the code point that
                // ended the match starts the next segment. Action 1 restarts one code point after
                // segmentStart, so a failed partial match is retried from its second code point:
                // if A and B matched a prefix and C failed, scanning resumes at B.
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Unless processAll is set, a match the platform font already draws is not
                        // reported and does not count toward maxEmojiCount.
                        if (!processAll && hasGlyph(sequence, segmentStart, offset, matcher.flushNode.metadata)) {
                            continue outer;
                        }
                        keepGoing = callback.handleEmoji(sequence, segmentStart, offset, matcher.flushNode.metadata);
                        emojiCount++;
                        continue outer;
                    }
                    offset = Character.charCount(codePoint) + offset;
                    if (offset < end) {
                        codePoint = Character.codePointAt(sequence, offset);
                    }
                    continue;
                }
                offset = Character.charCount(Character.codePointAt(sequence, segmentStart)) + segmentStart;
                if (offset < end) {
                    codePoint = Character.codePointAt(sequence, offset);
                }
                continue outer;
            }
            // A match still open when the text runs out is reported under the same rules if the
            // limits still allow it; its callback result is not kept, since scanning has ended.
            if (matcher.state == 2 && matcher.currentNode.metadata != null
                    && (matcher.currentDepth > 1 || matcher.isEmojiStyle()) && emojiCount < maxEmojiCount && keepGoing
                    && (processAll || !hasGlyph(sequence, segmentStart, offset, matcher.currentNode.metadata))) {
                callback.handleEmoji(sequence, segmentStart, offset, matcher.currentNode.metadata);
            }
            return callback.getResult();
        }
    }

    /**
     * Reuses the pooled delete statement from third, binding the ID or SQL NULL as parameter 1.
     * The transaction is marked successful only after executeUpdate returns, and the finally block
     * ends it and returns the statement to its pool even when the update throws.
     */
    public void deleteSystemIdInfo(String workSpecId) {
        BaseDatabase database = (WorkDatabase_Impl) this.first;
        database.checkNotMainThread();
        ReusableStatement statement = (SystemIdDeleteStatement) this.third;
        SqlStatement sqlStatement = statement.acquire();
        if (workSpecId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            sqlStatement.executeUpdate();
            database.markTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(sqlStatement);
        }
    }

    /**
     * Stores the callbacks in third under the lock in first so that setVideoController can pass
     * them on later. When a controller is present they are forwarded wrapped, or as null; a
     * RemoteException is logged and swallowed, and the stored callbacks stay in place.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (this.first) {
            this.third = callbacks;
            VideoController controller = (VideoController) this.second;
            if (controller != null) {
                try {
                    controller.setVideoLifecycleCallbacks(callbacks == null ? null : new VideoLifecycleWrapper(callbacks));
                } catch (RemoteException e) {
                    Logger.warn("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    /**
     * Zeroes the container's minimum width and height while its width and height are set, then
     * restores the saved minimums with negatives replaced by zero, so a saved minWidth of -5 comes
     * back as 0. The root in third is then laid out with the given pass.
     */
    public void solveLinearSystem(WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        WidgetContainer root = (WidgetContainer) this.third;
        root.pass = pass;
        root.layout();
    }

    /**
     * Rebuilds the list in first from scratch with each child that is MATCH_CONSTRAINT on either
     * axis, in child order, and then marks the container's dependency graph invalidated.
     */
    public void updateHierarchy(WidgetContainer container) {
        ArrayList variableWidgets = (ArrayList) this.first;
        variableWidgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            DrawWidget widget = (DrawWidget) container.children.get(i);
            ConstraintWidget$DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
            ConstraintWidget$DimensionBehaviour matchConstraint = ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT;
            if (behaviours[0] == matchConstraint || behaviours[1] == matchConstraint) {
                variableWidgets.add(widget);
            }
        }
        container.dependencyGraph.invalidated = true;
    }

    /**
     * Keeps the three lists in step, sorted ascending by primary (third) with ties ordered by
     * secondary (second). The scan stops at the first entry that sorts after the new one, so equal
     * pairs keep insertion order. With primaries [1.0, 2.0] and secondaries [5.0, 3.0], adding
     * (2.0, 1.0) lands at index 1 and adding (2.0, 3.0) at index 2.
     */
    public void addSorted(String name, double primary, double secondary) {
        int index = 0;
        while (true) {
            List names = (List) this.first;
            if (index >= names.size()) {
                break;
            } else if (primary < ((Double) ((List) this.third).get(index)).doubleValue() || (((Double) ((List) this.third).get(index)).doubleValue() == primary && secondary < ((Double) ((List) this.second).get(index)).doubleValue())) {
                break;
            } else {
                index++;
            }
        }
        ((List) this.first).add(index, name);
        ((List) this.third).add(index, Double.valueOf(primary));
        ((List) this.second).add(index, Double.valueOf(secondary));
    }

    /**
     * Replays callbacks stored earlier so that ones set before the controller still reach it;
     * taking the lock on first again inside setVideoLifecycleCallbacks is reentrant.
     */
    public void setVideoController(VideoController controller) {
        synchronized (this.first) {
            this.second = controller;
            VideoLifecycleCallbacks callbacks = (VideoLifecycleCallbacks) this.third;
            if (callbacks != null) {
                setVideoLifecycleCallbacks(callbacks);
            }
        }
    }

    /**
     * Searches the sorted copy of all start and end times in third; a result past the last entry
     * gives -1.
     */
    @Override
    public int nextEventIndex(long timeUs) {
        long[] times = (long[]) this.third;
        int index = MediaUtil.ceilSearch(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    /**
     * A new track ID is generated and checked before trackId is read. The type 5 track is given
     * the format from the String constructor at once, and second keeps the shifter that consume
     * requires.
     */
    @Override
    public void init(TimestampShifter shifter, ExtractorSink output, TrackIdSource idSource) {
        this.second = shifter;
        idSource.generateNewId();
        idSource.checkInitialized();
        TrackSink trackSink = output.createTrack(idSource.trackId, 5);
        this.third = trackSink;
        trackSink.setFormat((Format) this.first);
    }

    /**
     * The sample time is the shifter's last unadjusted time plus its offset, or firstSampleTimeUs
     * when that time holds -9223372036854775807L; the offset is read under a separate lock.
     * Nothing is written unless both values differ from that sentinel.
     */
    @Override
    public void consume(ByteReader data) {
        Checks.requireNotNull((TimestampShifter) this.second);
        int sdkInt = MediaUtil.sdkInt;
        TimestampShifter shifter = (TimestampShifter) this.second;
        long sampleTimeUs;
        synchronized (shifter) {
            long lastUnadjustedUs = shifter.lastUnadjustedUs;
            sampleTimeUs = lastUnadjustedUs != -9223372036854775807L ? lastUnadjustedUs + shifter.offsetUs : shifter.firstSampleTimeUs();
        }
        TimestampShifter offsetShifter = (TimestampShifter) this.second;
        long offsetUs;
        synchronized (offsetShifter) {
            offsetUs = offsetShifter.offsetUs;
        }
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            Format format = (Format) this.first;
            // When the offset differs from format.s, a rebuilt format carrying it replaces the
            // stored one and is re-sent to the track before the sample.
            if (offsetUs != format.s) {
                n_2 builder = format.a();
                builder.r = offsetUs;
                Format updated = new Format(builder);
                this.first = updated;
                ((TrackSink) this.third).setFormat(updated);
            }
            // The whole remaining buffer is written as one sample at the computed time with flag
            // value 1.
            int sampleSize = data.remaining();
            ((TrackSink) this.third).writeSampleData(data, sampleSize, 0);
            ((TrackSink) this.third).writeSampleMetadata(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    @Override
    public void finishTracks() {
        ((ExtractorSink) this.first).finishTracks();
    }

    /**
     * Bitmap drawables are wrapped with the pool in first and passed to the converter in second,
     * GIF drawables go unwrapped to the converter in third, and any other drawable gives null.
     */
    @Override
    public com.bumptech.glide.load.engine.x_2 convert(com.bumptech.glide.load.engine.x_2 resource, LoadOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            com.bumptech.glide.load.resource.bitmap.c_2 bitmapResource = com.bumptech.glide.load.resource.bitmap.c_2.c(((BitmapDrawable) drawable)
                    .getBitmap(), (com.bumptech.glide.load.engine.bitmap_recycle.a_2) this.first);
            return ((BitmapConverter) this.second).convert(bitmapResource, options);
        }
        if (drawable instanceof AnimatedGifDrawable) {
            return ((GifConverter) this.third).convert(resource, options);
        }
        return null;
    }

    /**
     * Only kind 0 has value equality. When v_2.a is false, any TypeVariable with the same name and
     * declaration is equal and bounds are ignored; when it is true, the other object must be a
     * proxy whose handler is a y_2, and name, declaration and bounds must all match.
     */
    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean proxied = v_2.a;
                GenericDeclaration declaration = (GenericDeclaration) this.first;
                String name = (String) this.second;
                boolean same = false;
                if (!proxied) {
                    if (!(obj instanceof TypeVariable)) {
                        return false;
                    }
                    TypeVariable typeVariable = (TypeVariable) obj;
                    if (name.equals(typeVariable.getName()) && declaration.equals(typeVariable.getGenericDeclaration())) {
                        same = true;
                    }
                    return same;
                } else if (obj == null || !Proxy.isProxyClass(obj.getClass()) || !(Proxy.getInvocationHandler(obj) instanceof y_2)) {
                    return false;
                } else {
                    x_2 other = ((y_2) Proxy.getInvocationHandler(obj)).a;
                    if (name.equals((String) other.second) && declaration.equals((GenericDeclaration) other.first) && ((ImmutableList) this.third).equals((ImmutableList) other.third)) {
                        same = true;
                    }
                    return same;
                }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public void setSeekIndex(SeekIndex seekIndex) {
        ((ExtractorSink) this.first).setSeekIndex(seekIndex);
    }

    @Override
    public long eventTimeAt(int index) {
        Checks.require(index >= 0);
        long[] times = (long[]) this.third;
        Checks.require(index < times.length);
        return times[index];
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override
    public Object unwrap() {
        return null;
    }

    /**
     * Hashes only declaration and name, which equal instances share in either equals mode, so hash
     * codes stay consistent with equals.
     */
    @Override
    public int hashCode() {
        switch (this.kind) {
            case 0:
                return ((GenericDeclaration) this.first).hashCode() ^ ((String) this.second).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public Uri getContentUri() {
        return (Uri) this.first;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.third;
    }

    /**
     * A cue is active when its start at index 2i of second is at most timeUs and its end at 2i+1
     * is after it. Active cues with line -3.4028235E38f are sorted and appended after the rest
     * with lineType 1 and lines -1, -2 and so on, so two such cues get -1 and -2.
     */
    @Override
    public List cuesAt(long timeUs) {
        ArrayList cues = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        for (int i = 0; i < ((List) this.first).size(); i++) {
            long[] times = (long[]) this.second;
            int index = i * 2;
            if (times[index] <= timeUs && timeUs < times[index + 1]) {
                TimedCue timedCue = (TimedCue) ((List) this.first).get(i);
                TextCue cue = timedCue.cue;
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    cues.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, new TypedComparator(3));
        for (int i = 0; i < unpositioned.size(); i++) {
            CueBuilder builder = ((TimedCue) unpositioned.get(i)).cue.toBuilder();
            builder.line = -1 - i;
            builder.lineType = 1;
            cues.add(builder.build());
        }
        return cues;
    }

    /**
     * Only type 3 tracks are wrapped with the parser factory; each wrapper is cached by ID in
     * third, so a repeat call returns the same sink.
     */
    @Override
    public TrackSink createTrack(int id, int type) {
        ExtractorSink output = (ExtractorSink) this.first;
        if (type != 3) {
            return output.createTrack(id, type);
        }
        SparseArray sinks = (SparseArray) this.third;
        ParsingTrackSink existing = (ParsingTrackSink) sinks.get(id);
        if (existing != null) {
            return existing;
        }
        ParsingTrackSink created = new ParsingTrackSink(output.createTrack(id, type), (ParserFactory) this.second);
        sinks.put(id, created);
        return created;
    }

    @Override
    public int eventTimeCount() {
        return ((long[]) this.third).length;
    }

    /**
     * The stream starts only when the listener set, which is shared with the client, is non-empty.
     */
    public synchronized void startIfHasListeners() {
        if (!((LinkedHashSet) this.first).isEmpty()) {
            ((RealtimeClient) this.second).startStream(0L);
        }
    }

    /**
     * Only the expiration timestamp in first is required, and a null token or response code passes
     * through. A missing timestamp throws "Missing required properties: tokenExpirationTimestamp".
     */
    public InstallationToken build() {
        String missing;
        if (((Long) this.first) == null) {
            missing = " tokenExpirationTimestamp";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new InstallationToken((String) this.second, (Long) this.first, (TokenResult$ResponseCode) this.third);
    }

    /**
     * Creates one type 3 track per format in first and stores it at the same index in second. The
     * MIME type must be application/cea-608 or application/cea-708, a null format ID falls back to
     * idSource.formatId, and only a few fields are copied into the new format.
     */
    public void createTracks(ExtractorSink output, TrackIdSource idSource) {
        int i = 0;
        while (true) {
            TrackSink[] sinks = (TrackSink[]) this.second;
            if (i >= sinks.length) {
                return;
            }
            idSource.generateNewId();
            idSource.checkInitialized();
            TrackSink trackSink = output.createTrack(idSource.trackId, 3);
            Format format = (Format) ((List) this.first).get(i);
            String mimeType = format.n;
            boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            Checks.requireWithMessage("Invalid closed caption MIME type provided: " + mimeType, valid);
            String id = format.a;
            if (id == null) {
                idSource.checkInitialized();
                id = idSource.formatId;
            }
            n_2 builder = new n_2();
            builder.a = id;
            builder.m = E_2.l(mimeType);
            builder.e = format.e;
            builder.d = format.d;
            builder.G = format.H;
            builder.p = format.q;
            trackSink.setFormat(new Format(builder));
            sinks[i] = trackSink;
            i++;
        }
    }

    /**
     * Kind 27 rewinds its buffer and kind 28 resets its stream before decoding, so bytes read
     * earlier, for example by getImageType, do not shift the start. Other kinds decode from the
     * descriptor held in third.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (this.kind) {
            case 27: {
                ByteBuffer buffer = ByteBuffers.rewind((ByteBuffer) this.first);
                return BitmapFactory.decodeStream(new ByteBufferStream(buffer), null, options);
            }
            case 28: {
                com.bumptech.glide.load.resource.bitmap.u_2 stream = (com.bumptech.glide.load.resource.bitmap.u_2) ((com.bumptech.glide.load.data.h) this.first).d;
                stream.reset();
                return BitmapFactory.decodeStream(stream, null, options);
            }
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.h) this.third).d().getFileDescriptor(),
                        null, options);
        }
    }

    /**
     * Looks up a message encoder for EventBatch in first and throws EncodingException before
     * writing anything if none is registered.
     */
    public void encode(EventBatch batch, ByteArrayOutputStream stream) throws IOException {
        Object defaultValue = ProtoWriterContext.defaultValue;
        HashMap valueEncoders = (HashMap) this.second;
        HashMap objectEncoders = (HashMap) this.first;
        FallbackEncoder fallbackEncoder = (FallbackEncoder) this.third;
        ProtoWriterContext context = new ProtoWriterContext(stream, objectEncoders, valueEncoders, fallbackEncoder);
        BaseEncoder encoder = (MessageEncoder) objectEncoders.get(EventBatch.class);
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(EventBatch.class));
        }
        encoder.encode(batch, context);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return (String) this.second;
            default:
                return super.toString();
        }
    }

    public void executeOnTaskThread(Runnable runnable) {
        ((QueuedExecutor) this.first).execute(runnable);
    }

    /**
     * Kinds 27 and 28 rewind or reset their source before passing it to static helpers. Other
     * kinds give each parser a fresh stream over the descriptor, calling stream.d() and
     * rewinder.d() in finally even when parsing throws. The first result other than UNKNOWN wins,
     * and an empty list gives UNKNOWN.
     */
    public ImageHeaderParser$ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 27: {
                ByteBuffer buffer = ByteBuffers.rewind((ByteBuffer) this.first);
                return com.google.android.gms.internal.mlkit_vision_common.u_2.c((ArrayList) this.second, buffer);
            }
            case 28: {
                com.bumptech.glide.load.resource.bitmap.u_2 stream = (com.bumptech.glide.load.resource.bitmap.u_2) ((com.bumptech.glide.load.data.h) this.first).d;
                stream.reset();
                return com.google.android.gms.internal.mlkit_vision_common.u_2.b((ArrayList) this.third, stream,
                        (BytePool) this.second);
            }
            default: {
                com.bumptech.glide.load.data.h rewinder = (com.bumptech.glide.load.data.h) this.third;
                BytePool pool = (BytePool) this.first;
                ArrayList parsers = (ArrayList) this.second;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    com.bumptech.glide.load.resource.bitmap.u_2 stream = null;
                    ImageHeaderParser$ImageType type;
                    try {
                        stream = new com.bumptech.glide.load.resource.bitmap.u_2(new FileInputStream(rewinder.d()
                                .getFileDescriptor()), pool);
                        type = parser.parseType(stream);
                    } finally {
                        if (stream != null) {
                            stream.d();
                        }
                        rewinder.d();
                    }
                    if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser$ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Reads only the first row and returns null when there is none; the cursor is closed and the
     * query released even if reading a column fails.
     */
    public SystemIdRecord getSystemIdInfo(String workSpecId) {
        BoundQuery query = BoundQuery.obtain(1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        BaseDatabase database = (WorkDatabase_Impl) this.first;
        database.checkNotMainThread();
        Cursor cursor = database.query(query);
        SystemIdRecord record;
        try {
            int workSpecIdIndex = r4_2.a(cursor, "work_spec_id");
            int systemIdIndex = r4_2.a(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String id = cursor.getString(workSpecIdIndex);
                int systemId = cursor.getInt(systemIdIndex);
                record = new SystemIdRecord(id, systemId);
            } else {
                record = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return record;
    }

    /** Checks once whether the platform font can draw the sequence and caches the answer in the metadata flags. */
    public boolean hasGlyph(CharSequence sequence, int start, int end, GlyphMetadata metadata) {
        // Neither of the low two bits set means the check has not run yet; later calls go straight
        // to the cached answer.
        if ((metadata.flags & 3) == 0) {
            PaintGlyphChecker checker = (PaintGlyphChecker) this.third;
            G_2 item = metadata.getMetadataItem();
            int offset = item.b(8);
            if (offset != 0) {
                ((ByteBuffer) item.g).getShort(offset + item.c);
            }
            // One StringBuilder per thread is cleared and reused to copy the chars from start to
            // end.
            ThreadLocal builderCache = PaintGlyphChecker.builderCache;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            Paint paint = checker.textPaint;
            String text = builder.toString();
            int level = PaintSupport.level;
            boolean drawable = paint.hasGlyph(text);
            // Keeps bit 4 and replaces the low bits, so flags 4 become 6 when drawable and 5
            // otherwise; true only when the low bits read 2.
            int keptBits = metadata.flags & 4;
            metadata.flags = drawable ? keptBits | 2 : keptBits | 1;
        }
        return (metadata.flags & 3) == 2;
    }

    /**
     * The transaction is ended in finally, also when the insert throws.
     */
    public void insertSystemIdInfo(SystemIdRecord record) {
        BaseDatabase database = (WorkDatabase_Impl) this.first;
        database.checkNotMainThread();
        database.beginTransaction();
        try {
            ((SystemIdInsertAdapter) this.second).insert(record);
            database.markTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds a new TaskScheduler on every call from the providers' current values.
     */
    @Override
    public Object get() {
        Object store = ((ValueSource) this.first).get();
        SchedulingConfig config = (SchedulingConfig) ((ValueSource) this.second).get();
        Context context = ((ContextHolder) ((InstanceHolder) this.third).instance).context;
        return new TaskScheduler((TaskStore) store, config, context);
    }

    public x_2(Context context, AdConfig adConfig) {
        this.kind = 16;
        this.first = context;
        this.second = context.getPackageName();
        this.third = adConfig.settings;
    }

    public x_2(WorkDatabase_Impl database) {
        this.kind = 4;
        this.first = database;
        this.second = new SystemIdInsertAdapter(database, 2);
        this.third = new SystemIdDeleteStatement(database, 0);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, which postDispatchRunnable
     * posts to.
     */
    public x_2(LifecycleOwner owner) {
        this.kind = 21;
        this.first = new LifecycleRegistry(owner);
        this.second = new Handler();
    }

    /**
     * Kind 19: second holds start and end pairs in list order, and third a sorted copy of all of
     * them. Cues [0, 5] and [2, 3] give [0, 5, 2, 3] and [0, 2, 3, 5], so eventTimeCount is 4.
     */
    public x_2(ArrayList arrayList) {
        this.kind = 19;
        this.first = Collections.unmodifiableList(new ArrayList<>(arrayList));
        this.second = new long[(arrayList.size() * 2)];
        for (int i = 0; i < arrayList.size(); i++) {
            TimedCue timedCue = (TimedCue) arrayList.get(i);
            int index = i * 2;
            ((long[]) this.second)[index] = timedCue.startUs;
            ((long[]) this.second)[index + 1] = timedCue.endUs;
        }
        long[] times = (long[]) this.second;
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.third = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * The Handler uses the main Looper, and the executor in third gets this instance.
     */
    public x_2(ExecutorService executorService) {
        this.kind = 9;
        this.second = new Handler(Looper.getMainLooper());
        this.third = new MainHandlerExecutor(this, 0);
        this.first = new QueuedExecutor(executorService);
    }

    public x_2(List list) {
        this.kind = 23;
        this.first = list;
        this.second = new TrackSink[list.size()];
        this.third = new ut(new DeferredAction(this, 16));
    }

    /**
     * Kind 22: a format with only the MIME type, which init sends to the track and consume
     * replaces when the offset changes.
     */
    public x_2(String mimeType) {
        this.kind = 22;
        n_2 builder = new n_2();
        builder.m = E_2.l(mimeType);
        this.first = new Format(builder);
    }

    public x_2(ExtractorSink output, ParserFactory parserFactory) {
        this.kind = 15;
        this.first = output;
        this.second = parserFactory;
        this.third = new SparseArray<>();
    }

    /**
     * The same listener set goes to first and to the client.
     */
    public x_2(com.google.firebase.f_2 app, InstallationIds installationIds, FetchHandler fetchHandler, ConfigStore configStore, Context context, ConfigState configState, ScheduledExecutorService scheduledExecutorService) {
        this.kind = 11;
        LinkedHashSet listeners = new LinkedHashSet<>();
        this.first = listeners;
        this.second = new RealtimeClient(app, installationIds, fetchHandler, configStore, context, listeners, configState, scheduledExecutorService);
        this.third = scheduledExecutorService;
    }

    /**
     * Kind 20: a list for updateHierarchy, the spec reused by measure, and the root laid out by
     * solveLinearSystem.
     */
    public x_2(WidgetContainer container) {
        this.kind = 20;
        this.first = new ArrayList<>();
        this.second = new androidx.constraintlayout.core.widgets.analyzer.b_2();
        this.third = container;
    }

    /**
     * Slots are assigned before the loop because process and hasGlyph read them. Each code point
     * array is run through process with processAll true and a limit of one match.
     */
    public x_2(EmojiMetadataStore metadataStore, SpanCreator spanCreator, PaintGlyphChecker glyphChecker, Set set) {
        this.kind = 14;
        this.first = spanCreator;
        this.second = metadataStore;
        this.third = glyphChecker;
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                String text = new String(codePoints, 0, codePoints.length);
                TextCallback callback = new TextCallback(text, 1);
                process(text, 0, text.length(), 1, true, callback);
            }
        }
    }

    /**
     * Pool and parsers are null-checked before they are stored, and the rewinder in first wraps
     * the source with the pool.
     */
    public x_2(StreamSource source, ArrayList parsers, BytePool pool) {
        this.kind = 28;
        ArgChecks.notNull("Argument must not be null", pool);
        this.second = pool;
        ArgChecks.notNull("Argument must not be null", parsers);
        this.third = parsers;
        this.first = new com.bumptech.glide.load.data.h(source, pool);
    }

    /**
     * Same parts as kind 28, held in different slots.
     */
    public x_2(ParcelFileDescriptor descriptor, ArrayList parsers, BytePool pool) {
        this.kind = 29;
        ArgChecks.notNull("Argument must not be null", pool);
        this.first = pool;
        ArgChecks.notNull("Argument must not be null", parsers);
        this.second = parsers;
        this.third = new com.bumptech.glide.load.data.h(descriptor);
    }

    /**
     * The getClass calls throw NullPointerException for a null declaration or name before anything
     * is stored, and the bounds are copied into an ImmutableList.
     */
    public x_2(GenericDeclaration declaration, String name, Type[] bounds) {
        this.kind = 0;
        z_2.b(bounds, "bound for type variable");
        declaration.getClass();
        this.first = declaration;
        name.getClass();
        this.second = name;
        this.third = ImmutableList.copyOf(bounds);
    }

    public x_2(com.bumptech.glide.load.engine.m_2 engine, com.bumptech.glide.request.f_2 request,
            com.bumptech.glide.load.engine.q_2 job) {
        this.kind = 26;
        this.third = engine;
        this.second = request;
        this.first = job;
    }
}
