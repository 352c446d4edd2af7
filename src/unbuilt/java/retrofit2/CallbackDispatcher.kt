/*
 * Multiplexes many unrelated roles into one class, where each constructor picks a `kind` and fills
 * `target` and `state` with the objects that role needs. The Retrofit role moves call results onto
 * a callback executor, parses raw responses and delivers exactly one outcome to the wrapped
 * Callback. Other roles resolve transport backend factories from service metadata, collect
 * annotations into request properties, and parse ConstraintSet XML into a SparseArray. The
 * remaining roles create extractors by reflection, trim long stack traces, and publish operation
 * states to LiveData and a future. Several methods treat `state` as a lazily filled cache, so each
 * instance must be used in only one role.
 */
package retrofit2

import adapters.ContactPickerAdapter
import adapters.SelectionListAdapter
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.os.BaseBundle
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.Xml

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.Format
import androidx.media3.common.FormatBuilder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.utils.futures.SettableFuture

import backends.CreationContextFactory
import backends.MetadataBackendRegistry
import carousel.CarouselListener
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.ads.StringHelper
import com.google.android.gms.internal.mlkit_vision_common.OperationState
import com.gtomato.android.ui.widget.CarouselView
import constraint.Constraint
import constraint.ConstraintAttribute
import constraint.ConstraintSet
import encoders.Request
import executor.ArchTaskExecutor
import executor.DefaultTaskExecutor
import extractor.ExtractorInterface
import factories.ContextFactoryProvider
import inject.InstanceFactory
import listeners.RequestBuilder
import loader.ConstructorSupplier
import operation.FailureState
import operation.SuccessState
import operation.ValueSetter
import providers.ExtractorFactory
import recycler.ImageAdapter
import resources.ResourceUtils
import snackbar.Snackbar
import solver.PriorityGoalRow
import solver.SolverVariable
import source.SourceCallback
import source.SourceHandle
import stacktrace.StackTraceTrimmer
import app.tasks.TaskRunnable
import trimming.ExtractorState

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.GradientBackground
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.gradient_bg.SuccessPostsGradient
import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.image_bg.SuccessPostsWallpaper
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AddAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.AlarmBackgroundActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.ChangeWallpaperActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.EditAlarmActivity
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.SelectedWallpaperDeleter
import wangwei.shaketolockunlockscreen.onetaptolock.developers.ui.WallpaperSelectListener

class CallbackDispatcher : Callback, StackTraceTrimmer, RequestBuilder, CarouselListener, ExtractorFactory,
    ValueSetter {
    /**
     * Role-specific primary object, such as a Callback, Context, InstanceFactory, trimmer array,
     * LiveData or request name; it is never checked against `kind`.
     */
    @JvmField
    var target: Any? = null
    /**
     * Role selector; only onResponse, onFailure(call, e), toString and the kind-17 constructor
     * branch on it.
     */
    @JvmField
    val kind: Int
    /**
     * Role-specific secondary object or cache. It may start null and be filled later, as by
     * getBackendFactory and putAnnotation.
     */
    @JvmField
    var state: Any? = null


    /**
     * For kind 0 the response is not delivered here: it is wrapped in a TaskRunnable (code 5) and
     * executed on the ExecutorCallbackCall's callback executor. Every other kind drops the
     * response.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            0 -> (state as ExecutorCallbackCall).callbackExecutor.execute(
                TaskRunnable(
                    this,
                    5,
                    target as Callback,
                    response
                )
            )
        }
    }

    /**
     * The `when` has no branches, so this is a no-op for every kind.
     */
    override fun saveSelection() {
        when (kind) {
        }
    }

    /**
     * The `when` has no branches, so this is a no-op for every kind.
     */
    override fun showMessage() {
        when (kind) {
        }
    }

    /**
     * Failure counterpart of onResponse: for kind 0 it posts a TaskRunnable with code 6 to the
     * same executor, and other kinds drop the error.
     */
    override fun onFailure(call: Call, e: Throwable) {
        when (kind) {
            0 -> (state as ExecutorCallbackCall).callbackExecutor.execute(
                TaskRunnable(
                    this,
                    6,
                    target as Callback,
                    e
                )
            )
        }
    }

    /**
     * Reports the failure to the wrapped Callback with `state` as the call. throwIfFatal rethrows
     * errors it treats as fatal; any other throwable raised by the callback is printed and not
     * propagated.
     */
    fun onFailure(e: Throwable) {
        try {
            (target as Callback).onFailure(state as OkHttpCall, e)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Parses the raw OkHttp response with the call held in `state`. The Callback receives exactly
     * one of onFailure, when parsing throws, or onResponse, after which a throw from the callback
     * is only printed.
     */
    fun enqueueCall(rawResponse: okhttp3.Response) {
        val call = state as OkHttpCall
        var response: Response
        try {
            response = call.parseResponse(rawResponse)
        } catch (t: Throwable) {
            Utils.throwIfFatal(t)
            onFailure(t)
            return
        }
        try {
            (target as Callback).onResponse(call, response)
        } catch (throwable: Throwable) {
            Utils.throwIfFatal(throwable)
            throwable.printStackTrace()
        }
    }

    /**
     * Loads the backend factory registered for [name] in the metadata of the
     * [TransportBackendDiscovery] service; the metadata is read only once.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        // The backend map is built on first use and cached in `state`. An empty map is non-null
        // too, so missing metadata is never looked up again for this instance.
        if ((state as Map<*, *>?) == null) {
            val context = target as Context
            val bundle: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    // The ComponentName points at TransportBackendDiscovery inside the caller's
                    // package. A missing PackageManager, missing service info or
                    // NameNotFoundException all produce a null bundle instead of an exception.
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<Any?, Any?>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val map = HashMap<Any?, Any?>()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    // Only String values under keys starting with "backend:" count, and each holds
                    // a comma-separated list of backend names. With key "backend:a.b.Factory" and
                    // value "x, y", both "x" and "y" map to "a.b.Factory", because substring(8)
                    // removes the 8-character prefix.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            // The trim predicate removes spaces and any control characters at
                            // either end, and names left empty are skipped.
                            val backendName = part.trim { it <= ' ' }
                            if (backendName.isNotEmpty()) {
                                // When two keys list the same backend name, the later key wins;
                                // HashMap iteration order is unspecified, so which key that is
                                // cannot be predicted.
                                map[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = map
            }
            state = backends
        }
        // An unknown name returns null without any attempt at reflection.
        val className = (state as Map<*, *>)[name] as String? ?: return null
        try {
            // A new instance is created on every call through the no-argument constructor. The
            // listed reflective failures are logged and lead to the null return at the end.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e)
        }
        return null
    }

    /**
     * The map is created lazily and keyed by the annotation's class, so a second annotation of the
     * same type replaces the first.
     */
    fun putAnnotation(annotation: Annotation) {
        if ((state as HashMap<*, *>?) == null) {
            state = HashMap<Any?, Any?>()
        }
        (state as HashMap<Any?, Any?>).put(annotation.annotationClass.java, annotation)
    }

    /**
     * Parses the constraint set for the first "id" attribute of [parser] and stores it under that id.
     */
    fun loadConstraints(context: Context?, parser: XmlResourceParser) {
        // Scans the parser's attributes only until it finds "id". That attribute decides the
        // SparseArray key, and the method returns right after storing one ConstraintSet, so later
        // attributes are ignored.
        val constraintSet = ConstraintSet()
        val count = parser.attributeCount
        var i = 0
        while (i < count) {
            val attrName = parser.getAttributeName(i)
            val attrValue = parser.getAttributeValue(i)
            // Attributes with a null name or value are skipped.
            if (attrName == null || attrValue == null) {
                i++
                continue
            }
            if ("id" == attrName) {
                var id = -1
                // A value containing "/" is resolved as an id resource named by the text after the
                // first slash; this is the only path that dereferences `context`.
                if (attrValue.contains("/")) {
                    val str = attrValue.substring(attrValue.indexOf('/') + 1)
                    id = context!!.resources.getIdentifier(str, "id", context.packageName)
                }
                // Without a slash the id stays -1, and the text after the first character is
                // parsed as an integer, so "x42" gives 42. A one-character value only logs an
                // error and keeps -1.
                if (id == -1) {
                    if (attrValue.length > 1) {
                        id = attrValue.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: Constraint? = null
                    // Walks events from the parser's current position until END_DOCUMENT or the
                    // closing ConstraintSet tag. `constraint` holds the element currently open.
                    parse@ while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_DOCUMENT -> {
                                parser.name
                            }
                            XmlPullParser.START_TAG -> {
                                val tagName = parser.name
                                // Constraint, ConstraintOverride, Guideline and Barrier each start
                                // a new pending Constraint; only ConstraintOverride passes true.
                                // Guideline sets mIsGuideline, and Barrier sets mHelperType to 1.
                                when (tagName) {
                                    "Constraint" -> constraint =
                                        ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                    "ConstraintOverride" -> constraint =
                                        ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), true)
                                    "Guideline" -> {
                                        constraint =
                                            ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                        constraint!!.layout.mIsGuideline = true
                                    }
                                    "Barrier" -> {
                                        constraint =
                                            ConstraintSet.fillFromAttributeList(context, Xml.asAttributeSet(parser), false)
                                        constraint!!.layout.mHelperType = 1
                                    }
                                    "Layout" -> if (constraint == null) {
                                        // Layout, Motion, PropertySet, Transform and custom
                                        // attribute tags fill sections of the pending Constraint.
                                        // Outside one they throw a RuntimeException carrying the
                                        // parser's line number.
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    } else {
                                        constraint.layout.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    } else {
                                        constraint.motion.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                    }
                                    "PropertySet" -> if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    } else {
                                        constraint.propertySet.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                    }
                                    "Transform" -> if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    } else {
                                        constraint.transform.fillFromAttributeList(context, Xml.asAttributeSet(parser))
                                    }
                                    "CustomAttribute", "CustomMethod" -> if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                    } else {
                                        ConstraintAttribute.parse(context, parser, constraint.mCustomConstraints)
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                // End tags are lowercased with Locale.ROOT, so the match is
                                // case-insensitive. Code 0 stops parsing, and codes 1 to 3 store
                                // the pending constraint under its mViewId and clear it for the
                                // next element.
                                val tagName = parser.name.lowercase(Locale.ROOT)
                                var id2 = -1
                                when (tagName) {
                                    "constraintset" -> id2 = 0
                                    "constraint" -> id2 = 1
                                    "constraintoverride" -> id2 = 2
                                    "guideline" -> id2 = 3
                                }
                                if (id2 == 0) {
                                    break@parse
                                }
                                if (id2 == 1 || id2 == 2 || id2 == 3) {
                                    constraintSet.mConstraints.put(constraint!!.mViewId, constraint)
                                    constraint = null
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                } catch (e: IOException) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e)
                }
                (state as SparseArray<Any?>).put(id, constraintSet)
                return
            }
            i++
        }
    }

    /**
     * Builds a new MetadataBackendRegistry on each call, from the Context held by the
     * InstanceFactory in `target` and the creation context factory supplied by the provider in
     * `state`.
     */
    override fun get(): Any? {
        val providerInfo: InstanceFactory = target as InstanceFactory
        val context = providerInfo.instance as Context
        val preferences: ContextFactoryProvider = state as ContextFactoryProvider
        return MetadataBackendRegistry(context, preferences.get() as CreationContextFactory)
    }

    fun newExtractor(vararg constructorParams: Any?): ExtractorInterface? {
        // Locking on the AtomicBoolean serialises constructor lookups. Once a
        // ClassNotFoundException sets the flag, every later call returns null without asking the
        // supplier again; any other lookup error is wrapped and leaves the flag false.
        val extractorConstructor: Constructor<*>? = synchronized(state as AtomicBoolean) {
            if ((state as AtomicBoolean).get()) {
                return null
            }
            var extractorConstructor: Constructor<*>? = null
            try {
                extractorConstructor = (target as ConstructorSupplier).getConstructor()
            } catch (e: ClassNotFoundException) {
                // Extension not found. We're unbundled and extensions were not packaged.
                (state as AtomicBoolean).set(true)
            } catch (e: Exception) {
                throw RuntimeException("Error instantiating extension", e)
            }
            extractorConstructor
        }

        // Extension not found.
        return if (extractorConstructor == null) {
            null
        } else try {
            // The instance is created outside the lock with the caller's arguments, and any
            // failure is rethrown as IllegalStateException.
            extractorConstructor.newInstance(*constructorParams) as ExtractorInterface?
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Traces of 1024 frames or fewer are returned unchanged. A 2000-frame trace goes to the first
     * wrapped trimmer, and if its result is still over 1024 frames, the ExtractorState in `state`
     * trims it.
     */
    override fun trimStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val trimmers = target as Array<StackTraceTrimmer>
        // First, trim the stack trace using the first wrapped StackTraceTrimmer.
        var trimmedStackTrace = stackTrace
        // The loop bound of 1 means only trimmers[0] is used, so the array needs at least one
        // element whenever a trace exceeds 1024 frames.
        for (i in 0 until 1) {
            val processor = trimmers[i]
            if (trimmedStackTrace.size <= 1024) {
                break
            }
            trimmedStackTrace = processor.trimStackTrace(stackTrace)
        }
        // If the trimmers are not successful in obtaining a stack trace of the wanted length, fall back
        // to the fallback trimmer.
        return if (trimmedStackTrace.size <= 1024) {
            trimmedStackTrace
        } else (state as ExtractorState).trimStackTrace(
            trimmedStackTrace
        )
    }

    /**
     * Posts [value] to the live data on the main thread and completes the future for a
     * success or failure state.
     */
    fun setValue(value: OperationState) {
        // Mirrors LiveData.postValue: the value is stored as pending under mDataLock. Only the
        // call that finds nothing pending posts the runnable, so several calls before the main
        // thread runs collapse into one dispatch that carries the latest value.
        val holder: LiveData = target as MutableLiveData
        val wasEmpty: Boolean
        synchronized(holder.mDataLock) {
            wasEmpty = holder.mPendingData === LiveData.NOT_SET
            holder.mPendingData = value
        }
        if (wasEmpty) {
            val taskExecutor = ArchTaskExecutor.getInstance()
            val postValueRunnable = holder.mPostValueRunnable
            val delegate: DefaultTaskExecutor = taskExecutor.mDelegate
            // The main-thread handler is created lazily with a double check under mLock, so
            // concurrent first calls create only one handler.
            if (delegate.mMainHandler == null) {
                val lock = delegate.mLock
                synchronized(lock) {
                    if (delegate.mMainHandler == null) {
                        delegate.mMainHandler = DefaultTaskExecutor.createAsync(Looper.getMainLooper())
                    }
                }
            }
            delegate.mMainHandler.post(postValueRunnable)
        }
        // The future completes only for SuccessState or FailureState; any other state only updates
        // the live data.
        if (value is SuccessState) {
            (state as SettableFuture).set(value)
        } else if (value is FailureState) {
            (state as SettableFuture).setException(value.throwable)
        }
    }

    /**
     * The request receives a snapshot of the collected annotations, so annotations added
     * afterwards do not change it; if none were ever added, the properties are empty.
     */
    fun buildRequest(): Request {
        val properties: Map<Any?, Any?> = if ((state as HashMap<*, *>?) == null) {
            Collections.emptyMap()
        } else {
            Collections.unmodifiableMap(HashMap(state as HashMap<Any?, Any?>))
        }
        return Request(target as String, properties)
    }

    /**
     * For kind 3 the output is the first nine goal strengths of a SolverVariable `target`, each
     * followed by a space inside brackets, then the variable itself. A null `target` gives "[ ]
     * null".
     */
    override fun toString(): String {
        return when (kind) {
            3 -> {
                val variable = target as SolverVariable?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = StringHelper.newBuilder(s).append((target as SolverVariable).goalStrengthVector[i])
                            .append(" ").toString()
                    }
                }
                s + "] " + (target as SolverVariable?)
            }
            else -> super.toString()
        }
    }

    /**
     * Kind 4 keeps the source in `target` and its callback in `state`.
     */
    constructor(source: SourceHandle, callback: SourceCallback) {
        this.kind = 4
        this.target = source
        this.state = callback
        val builder = FormatBuilder()
        Format(builder)
    }

    /**
     * Kind 3 keeps the row in `state` and leaves `target` null.
     */
    constructor(row: PriorityGoalRow) {
        this.kind = 3
        this.state = row
    }

    /**
     * Kind 5 creates its own fallback trimmer, which trimStackTrace uses when the wrapped trimmer
     * leaves the trace too long.
     */
    constructor(stackTrimmers: Array<StackTraceTrimmer>) {
        this.kind = 5
        this.target = stackTrimmers
        this.state = ExtractorState()
    }

    /**
     * The call goes into `state` and the callback into `target`; passing kind 0 enables the
     * executor hop in onResponse and onFailure.
     */
    constructor(call: Call, callback: Callback, kind: Int) {
        this.kind = kind
        this.state = call
        this.target = callback
    }

    /**
     * For kind 17 both the live data and the future are created before setValue runs, because
     * setValue casts both fields; the initial IN_PROGRESS value then only posts to the live data.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                this.target = MutableLiveData()
                this.state = SettableFuture()
                setValue(ValueSetter.IN_PROGRESS)
            }
        }
    }

    /**
     * The flag starts false, so the first newExtractor call always asks the supplier for a
     * constructor.
     */
    constructor(supplier: ConstructorSupplier) {
        this.kind = 8
        this.target = supplier
        this.state = AtomicBoolean(false)
    }

    /**
     * `state` stays null here, which is what the lazy initialisation in getBackendFactory,
     * putAnnotation and buildRequest expects.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    constructor(target: Any?, kind: Int, state: Any?) {
        this.target = target
        this.kind = kind
        this.state = state
    }
}
