/*
 * Bundles four loosely typed fields whose meaning is fixed by the constructor used. The list form
 * collects errors through recordError up to a cap, and the vs form sends a byte payload and the
 * two counters through flush. The float form pairs position and texture-coordinate arrays with a
 * mode, which the copy constructor remaps. Other forms hold a SparseArray with resource ids or a
 * fixed-size array of nulls. recordError expects the list form and flush the vs form, and each
 * casts the fields to those types.
 */
package batch

import android.content.res.TypedArray
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import com.google.android.gms.internal.ads.H1_2
import com.google.android.gms.internal.ads.nd
import com.google.android.gms.internal.ads.r3_2
import com.google.android.gms.internal.ads.vs
import util.ArrayUtils
import widget.IconHost
import java.nio.file.FileSystemException
import java.nio.file.Path

class LogEventBatch {
    /**
     * Serves as the cap for recordError, set to 64 by the no-arg constructor; other forms reuse it
     * for a vertex count or a resource id.
     */
    @JvmField
    var maxFailedInitialEvents: Int = 0
    /**
     * Each constructor assigns this exactly once, and its runtime type identifies the form.
     */
    @JvmField
    val initialEvents: Any
    @JvmField
    var failedInitialEvents: Int = 0
    @JvmField
    var logEventProvider: Any? = null

    constructor(
        maxFailedInitialEvents: Int,
        initialEvents: ArrayList<*>,
        failedInitialEvents: Int,
        logEventProvider: r3_2?
    ) {
        this.maxFailedInitialEvents = maxFailedInitialEvents
        this.initialEvents = initialEvents
        this.failedInitialEvents = failedInitialEvents
        this.logEventProvider = logEventProvider
    }

    // Every error is counted, but only the first maxFailedInitialEvents are kept.
    fun recordError(e: Exception?) {
        failedInitialEvents++
        val events = initialEvents as ArrayList<Exception?>
        // With the cap at 64, the 65th error raises failedInitialEvents to 65 but is not stored.
        if (events.size < maxFailedInitialEvents) {
            var error: Exception? = e
            // The provider must be null or a Path here, or the cast throws. With a Path, the
            // stored error is the result of nd.o on the path text, with e attached through
            // initCause.
            val path = logEventProvider as Path?
            if (path != null) {
                nd.w()
                error =
                    nd.o(path.toString()).initCause(e) as FileSystemException
            }
            events.add(error)
        }
    }

    @Synchronized
    fun flush() {
        try {
            val msConfig: vs = logEventProvider as vs
            if (msConfig.b) {
                val clearcutLogger = msConfig.a
                clearcutLogger.R2(initialEvents as ByteArray)
                clearcutLogger.F0(maxFailedInitialEvents)
                clearcutLogger.o(failedInitialEvents)
                clearcutLogger.j0()
                clearcutLogger.zzf()
            }
        } catch (e: RemoteException) {
            Log.d("GASS", "Clearcut log failed", e)
        }
    }

    constructor(
        msConfig: vs,
        initialEvents: ByteArray
    ) {
        // Both counters stay 0 in this form, so flush reports 0 for each.
        this.logEventProvider = msConfig
        this.initialEvents = initialEvents
    }

    constructor(maxFailedInitialEvents: Int, positions: FloatArray, texCoords: FloatArray, failedInitialEvents: Int) {
        this.maxFailedInitialEvents = maxFailedInitialEvents
        // Requires three position values for every two texture values: 4 vertices give 12 and 8
        // floats, and 12*2 equals 8*3. The Long arithmetic keeps large sizes from overflowing.
        ArrayUtils.checkArgument(positions.size * 2L == texCoords.size * 3L)
        this.initialEvents = positions
        this.logEventProvider = texCoords
        this.failedInitialEvents = failedInitialEvents
    }

    constructor(other: LogEventBatch) {
        val positions = other.initialEvents as FloatArray
        // Takes one vertex per three floats, so a 12-float source gives 4.
        maxFailedInitialEvents = positions.size / 3
        initialEvents = ArrayUtils.copyOf(positions)
        logEventProvider = ArrayUtils.copyOf(other.logEventProvider as FloatArray)
        // Mode 1 of the source becomes 5, mode 2 becomes 6, any other becomes 4.
        when (other.failedInitialEvents) {
            1 -> failedInitialEvents = 5
            2 -> failedInitialEvents = 6
            else -> failedInitialEvents = 4
        }
    }

    constructor() {
        maxFailedInitialEvents = 64
        // Starts an empty list with a 64-entry cap and a null provider, so recordError stores
        // errors unwrapped.
        initialEvents = ArrayList<Any?>()
    }

    constructor(
        owner: IconHost,
        attributes: com.google.android.gms.internal.consent_sdk.a_2
    ) {
        initialEvents = SparseArray<Any?>()
        logEventProvider = owner
        val typedArray = attributes.f as TypedArray
        // getResourceId returns 0 when the attribute at that index is not set.
        maxFailedInitialEvents = typedArray.getResourceId(28, 0)
        failedInitialEvents = typedArray.getResourceId(52, 0)
    }

    constructor(capacity: Int, kind: Int) {
        // Every slot starts null, and maxFailedInitialEvents stays 0.
        initialEvents = when (kind) {
            2 -> arrayOfNulls<H1_2>(capacity)
            else -> arrayOfNulls<PooledItem>(capacity)
        }
        failedInitialEvents = 0
    }
}
