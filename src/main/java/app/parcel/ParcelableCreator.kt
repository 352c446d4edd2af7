/*
 * Builds AlarmModel objects, or AlarmModel arrays, from a Parcel when kind is 9; any other kind
 * makes both methods throw IllegalArgumentException.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

import wangwei.shaketolockunlockscreen.onetaptolock.developers.models.AlarmModel

class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        9 -> AlarmModel(parcel)
        else -> throw IllegalArgumentException("kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        9 -> arrayOfNulls<AlarmModel>(size)
        else -> throw IllegalArgumentException("kind $kind")
    } as Array<Any?>
}
