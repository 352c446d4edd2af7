/*
 * Holds one alarm's settings (id, trigger time, label, ringtone index, background string, a flag
 * per weekday and three switches) and can be written to a Parcel. The secondary constructors all
 * chain into the full one. That constructor puts all seven day keys, MON through SUN, as false,
 * then sets the requested days to true. writeToParcel and the Parcel constructor must keep the
 * same field order. equals compares every field, while hashCode mixes all of them except the three
 * switches; objects that are equal still get equal hashes.
 */
package wangwei.shaketolockunlockscreen.onetaptolock.developers.models

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray
import app.parcel.ParcelableCreator as ModelCreator

class AlarmModel : Parcelable {

    var alarmId: Long = -1
    var time: Long = 0L
    var label: String? = null
    var alarmRingtone: Int = 0
    var background: String? = null
    var allDays: SparseBooleanArray = SparseBooleanArray(0)
    var isEnabled = false
    var isVibrate = false
    var isShakeToStopAlarm = false


    val id
        get() = alarmId

    val days
        get() = allDays

    /**
     * A new alarm gets NO_ID (-1) and the current time.
     */
    constructor() : this(NO_ID)

    constructor(id: Long) : this(id, System.currentTimeMillis())

    /**
     * The vararg form passes a null label, ringtone 0 and an empty background string.
     */
    constructor(id: Long,
                    time: Long,
                    vararg days: Int) : this(id, time, null, 0,"", *days)

    constructor(id: Long,
                    time: Long,
                    label: String?,
                    ringtone: Int,
                    background:String,
                    vararg days: Int) {

        this.alarmId = id
        this.time = time
        this.label = label
        this.alarmRingtone = ringtone
        this.background = background

        // Example: AlarmModel(5, t, "x", 0, "", MON, FRI) ends with keys 1 to 7, where only keys 1
        // and 5 are true. A value outside 1 to 7 becomes an extra key.
        this.allDays = SparseBooleanArray(7).apply {
            put(MON, false)
            put(TUES, false)
            put(WED, false)
            put(THURS, false)
            put(FRI, false)
            put(SAT, false)
            put(SUN, false)
            days.forEach { put(it, true) }
        }

        this.isEnabled = false
        this.isVibrate = false
        this.isShakeToStopAlarm = false
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A null day array becomes an
     * empty one, and getDay then returns false for every day.
     */
    internal constructor(parcel: Parcel) {
        alarmId = parcel.readLong()
        time = parcel.readLong()
        label = parcel.readString()
        alarmRingtone = parcel.readInt()
        background = parcel.readString()
        allDays = parcel.readSparseBooleanArray() ?: SparseBooleanArray()
        isEnabled = parcel.readByte().toInt() != 0
        isVibrate = parcel.readByte().toInt() != 0
        isShakeToStopAlarm = parcel.readByte().toInt() != 0
    }

    /**
     * Folds the 64-bit id into an Int by xoring its high and low halves. For example, id 5 gives
     * 5, and id -1 gives 0.
     */
    fun alarmId() = (alarmId xor (alarmId ushr 32)).toInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlarmModel

        if (alarmId != other.alarmId) return false
        if (time != other.time) return false
        if (label != other.label) return false
        if (alarmRingtone != other.alarmRingtone) return false
        if (background != other.background) return false
        if (allDays != other.allDays) return false
        if (isEnabled != other.isEnabled) return false
        if (isVibrate != other.isVibrate) return false
        if (isShakeToStopAlarm != other.isShakeToStopAlarm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + alarmId()
        result = 31 * result + (time xor (time ushr 32)).toInt()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + alarmRingtone.hashCode()
        result = 31 * result + background.hashCode()

        // SparseBooleanArray indexes run in ascending key order, so the values are mixed in day
        // order; the keys themselves are not hashed.
        for (i in 0 until allDays.size()) result = 31 * result + if (allDays.valueAt(i)) 1 else 0

        return result
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(alarmId)
        dest.writeLong(time)
        dest.writeString(label)
        dest.writeInt(alarmRingtone)
        dest.writeString(background)
        dest.writeSparseBooleanArray(allDays)
        dest.writeByte(if (isEnabled) 1.toByte() else 0.toByte())
        dest.writeByte(if (isVibrate) 1.toByte() else 0.toByte())
        dest.writeByte(if (isShakeToStopAlarm) 1.toByte() else 0.toByte())
    }

    /**
     * A day that was never put reads as false.
     */
    fun getDay(day: Int) = allDays.get(day, false)

    /**
     * A day number that is not yet present is added as a new key.
     */
    fun setDay(day: Int, isChecked: Boolean) = allDays.put(day, isChecked)

    override fun toString(): String =
        "Alarm(id=$alarmId, time=$time, label=$label, alarmRingtone=$alarmRingtone," +
                " background=$background, allDays=$allDays, isEnabled=$isEnabled," +
                " isVibrate=$isVibrate, isShakeToStop=$isShakeToStopAlarm)"

    companion object {

        /**
         * These are the keys used in allDays. They start at 1, so Monday is 1 and Sunday is 7.
         */
        const val MON = 1
        const val TUES = 2
        const val WED = 3
        const val THURS = 4
        const val FRI = 5
        const val SAT = 6
        const val SUN = 7

        @JvmField
        val CREATOR = ModelCreator(9)

        /**
         * Used by the no-argument constructor, marking an alarm that has no id yet.
         */
        private const val NO_ID = -1L
    }
}
