/*
 * Gathers implementations of many unrelated interfaces into one open class, many of them constant,
 * empty or one line long. View-model creation funnels h through r into a, which delegates to
 * I2_2.a and drops the extras. processRegistrar rebuilds named components around a NamedFactory
 * and keeps the others as they are. getAlarmDatabase and getConsentManager lazily create one
 * shared instance each, under a lock on that class's companion object. isFormatSupported and
 * createParser agree on supporting no format, while the cache and digest methods store, return and
 * add nothing.
 */
package compat

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.J_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.s0
import androidx.media3.common.o
import app.alarm.AlarmDatabase
import app.consent.ConsentManager
import app.extras.ViewModelExtras
import cache.CacheKey
import cache.FileCache
import com.google.android.gms.internal.mlkit_vision_common.I2_2
import com.google.android.gms.internal.mlkit_vision_common.a4_2
import com.google.common.reflect.x_2
import com.google.firebase.components.ComponentRegistrar
import components.RegisteredComponent
import components.RegistrarProcessor
import digest.DigestUpdater
import factory.NamedFactory
import lifecycle.HostNode
import lifecycle.HostWatcher
import lifecycle.ListenerLifecycle
import lifecycle.StateListener
import subtitle.CueParser
import subtitle.ParserFactory
import text.SpannedText
import time.TimeSource
import transform.IndexTransform
import transform.ValueTransform
import java.io.File
import java.security.MessageDigest

open class ComponentHost : TimeSource, FileCache, DigestUpdater, androidx.datastore.core.b_2, ValueTransform<Any?>, RegistrarProcessor, ParserFactory, IndexTransform, ListenerLifecycle, HostWatcher, HostNode, s0{
    override fun a(modelClass: Class<*>?): q0_2 {
        return I2_2.a(modelClass)
    }
    companion object {
        /**
         * These static slots are shared by all instances, and because nothing in this class
         * assigns them, they start null.
         */
        @JvmField
        var primary: ComponentHost? = null
        @JvmField
        var fallback: ComponentHost? = null
    }
    /**
     * Rethrows the corruption instead of returning a replacement value.
     */
    override fun b(exception: CorruptionException): Any? {
        throw exception
    }

    // Components that carry a name get their factory wrapped together with that name.
    override fun processRegistrar(registrar: ComponentRegistrar): List<Any?> {
        val processed = ArrayList<Any?>()
        // The cast is unchecked, and the result keeps the components in their original order.
        for (component in registrar.components as List<RegisteredComponent<*>>) {
            var toAdd = component
            val name = toAdd.name
            if (name != null) {
                val factory = NamedFactory(name, 7, toAdd)
                val type = toAdd.type
                val publishedEvents = toAdd.publishedEvents
                val providedInterfaces = toAdd.providedInterfaces
                val dependencies = toAdd.dependencies
                val instantiation = toAdd.instantiation
                // Only the factory changes. The arguments go in this constructor's positional
                // order, which differs from the order the properties were read in, so keep that
                // order when editing.
                toAdd = RegisteredComponent(
                    name,
                    providedInterfaces,
                    dependencies,
                    instantiation,
                    type,
                    factory,
                    publishedEvents
                )
            }
            processed.add(toAdd)
        }
        return processed
    }

    /**
     * a4_2.a turns the Kotlin class into the Class that r expects, and the extras are ignored
     * further down.
     */
    override fun h(modelClass: kotlin.jvm.internal.d_2, extras: ViewModelExtras?): q0_2 {
        return r(a4_2.a(modelClass), extras)
    }

    override fun open(listener: StateListener){
        listener.start()
    }

    /**
     * Only open acts on the listener, by starting it. close does nothing.
     */
    override fun close(listener: StateListener){
    }

    override fun getFormatSupport(format: o): Int{
        return 1
    }

    override fun detach(activity: J_2?){
    }
    /**
     * Returns wall-clock time, which moves if the system clock is changed.
     */
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    override fun register(key: CacheKey?, entry: x_2){
    }
    /**
     * Since isFormatSupported returns false for every format, a caller that checks it first never
     * reaches this throw.
     */
    override fun createParser(format: o): CueParser{
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun negate(other: Float): Float {
        return -other
    }

    /**
     * Int.MIN_VALUE negates back to itself through overflow.
     */
    override fun negate(other: Int): Int {
        return -other
    }

    override fun isFormatSupported(format: o): Boolean{
        return false
    }

    /**
     * Returns null for every key, and since register keeps nothing, no cached file is ever found.
     */
    override fun getCacheFile(key: CacheKey?): File?{
        return null
    }

    /**
     * A null argument gives false.
     */
    fun isSpannedText(text: CharSequence?): Boolean {
        return text is SpannedText
    }

    /**
     * Works like negate: 3 gives -3, and 0 stays 0.
     */
    override fun invert(index: Int): Int {
        return -index
    }

    override fun r(modelClass: Class<*>?, extras: ViewModelExtras?): q0_2 {
        return a(modelClass)
    }
    fun getAlarmDatabase(context: Context): AlarmDatabase {
        // The unlocked read handles the common case. The second read inside the lock stops a
        // thread that was waiting for the lock from building another instance, and the first
        // caller's context is the one used.
        return AlarmDatabase.instance ?: run {
            synchronized(AlarmDatabase) {
                AlarmDatabase.instance ?: AlarmDatabase(context).also { AlarmDatabase.instance = it }
            }
        }
    }
    fun getConsentManager(): ConsentManager {
        // The same double check ensures a single ConsentManager is created and shared.
        return ConsentManager.instance ?: run {
            synchronized(ConsentManager) {
                ConsentManager.instance ?: ConsentManager().also { ConsentManager.instance = it }
            }
        }
    }
    /**
     * Leaves messageDigest untouched, and bytes and option are ignored.
     */
    override fun updateDigest(
        bytes: ByteArray,
        option: Any?,
        messageDigest: MessageDigest
    ) {
    }
}
