/*
 * A single Parcelable.Creator serves many classes, and the kind given at construction chooses
 * which one it builds. createFromParcel and newArray switch on the same numbers, so each kind
 * yields one class from both methods. Any number without its own case, including 9, produces a
 * TimeSignalCommand. Most kinds hand the parcel to the class's constructor, and a few read their
 * fields inline in a fixed order. Kinds 5, 6 and 25 read tagged fields in a loop that stops at a
 * bound computed by Q3_2.
 */
package app.parcel

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import apptable.AppTableEntry
import binders.BinderPairParcel
import binders.FlagParcel
import commands.InsertCommand
import commands.NullCommand
import commands.PrivateCommand
import commands.TimeSignalCommand
import events.EventMessage
import frames.BinaryFrame
import frames.ChapterFrame
import frames.ChapterTocFrame
import frames.CommentFrame
import frames.InternalFrame
import frames.LookupTableFrame
import frames.ObjectFrame
import frames.PictureFrame
import frames.PrivateFrame
import frames.TextInformationFrame
import frames.UrlLinkFrame
import motion.CaptureRateEntry
import motion.MetadataEntry
import motion.Segment
import motion.SlowMotionData
import options.OptionsParcel
import pictures.CommentEntry
import pictures.PictureEntry
import streaminfo.StreamHeaders
import streaminfo.StreamInfo

import com.google.android.gms.internal.mlkit_vision_common.Q3_2
import com.google.common.collect.ImmutableList

import java.util.ArrayList


class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // value is read only after ValueState(parcel) returns, so anything that constructor reads
        // must come first in the stream.
        0 -> ValueState(parcel).also {
            it.value = parcel.readValue(ValueState::class.java.classLoader) as Int?
        }
        1 -> {
            // The string is read before the int, but AppTableEntry takes the int first; a null
            // string makes the !! throw.
            val text = parcel.readString()!!
            val code = parcel.readInt()
            AppTableEntry(code, text)
        }
        2 -> EventMessage(parcel)
        3 -> PictureEntry(parcel)
        4 -> CommentEntry(parcel)
        5 -> run {
            // The loop runs while dataPosition is below the bound from Q3_2.q; fields may come in
            // any order and may be missing.
            val end = Q3_2.q(parcel)
            var flag = false
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                // The low 16 bits of the header select the field, e.g. a header of 0x00040001
                // masks to 1. Unknown ids are passed with the full header to Q3_2.p.
                when (header and 65535) {
                    1 -> flag = Q3_2.k(header, parcel)
                    else -> Q3_2.p(header, parcel)
                }
            }
            Q3_2.j(end, parcel)
            // flag stays false when no field with id 1 was present.
            FlagParcel(flag)
        }
        6 -> run {
            val end = Q3_2.q(parcel)
            var firstBinder: IBinder? = null
            var flag = false
            var secondBinder: IBinder? = null
            // A binder stays null unless its field (id 2 or 3) is present; both ids use the same
            // helper and differ only in which variable they set.
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header and 65535) {
                    1 -> flag = Q3_2.k(header, parcel)
                    2 -> firstBinder = Q3_2.l(header, parcel)
                    3 -> secondBinder = Q3_2.l(header, parcel)
                    else -> Q3_2.p(header, parcel)
                }
            }
            Q3_2.j(end, parcel)
            BinderPairParcel(flag, firstBinder, secondBinder)
        }
        7 -> StreamHeaders(parcel)
        8 -> StreamInfo(parcel)
        10 -> PictureFrame(parcel)
        11 -> BinaryFrame(parcel)
        12 -> ChapterFrame(parcel)
        13 -> ChapterTocFrame(parcel)
        14 -> CommentFrame(parcel)
        15 -> ObjectFrame(parcel)
        16 -> InternalFrame(parcel)
        17 -> LookupTableFrame(parcel)
        18 -> PrivateFrame(parcel)
        19 -> {
            val id = parcel.readString()!!
            val description = parcel.readString()
            val values = parcel.createStringArray()!!
            // A null string array makes the !! throw; copyOf turns the array into an immutable
            // list.
            val list = ImmutableList.copyOf(values)
            TextInformationFrame(id, description, list)
        }
        20 -> UrlLinkFrame(parcel)
        21 -> MetadataEntry(parcel)
        22 -> {
            val list = ArrayList<Segment>()
            // Segment's class loader is passed so readList can rebuild the Segment entries.
            parcel.readList(list, Segment::class.java.classLoader)
            SlowMotionData(list)
        }
        23 -> {
            // Start and end are read before the int value, but Segment takes the value first.
            val start = parcel.readLong()
            val end = parcel.readLong()
            val value = parcel.readInt()
            Segment(value, start, end)
        }
        24 -> CaptureRateEntry(parcel)
        25 -> run {
            // Locals are named after their field ids in the parcel
            val end = Q3_2.q(parcel)
            var flag2 = false
            var flag3 = false
            var flag5 = false
            var number7 = 0
            var flag8 = false
            var flag9 = false
            var flag10 = false
            var value6 = 0.0f
            var text4: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header and 65535) {
                    2 -> flag2 = Q3_2.k(header, parcel)
                    3 -> flag3 = Q3_2.k(header, parcel)
                    4 -> text4 = Q3_2.e(header, parcel)
                    5 -> flag5 = Q3_2.k(header, parcel)
                    // Field 6 is the only one read directly: Q3_2.s is called with the header and
                    // 4, and then a float is read from the parcel.
                    6 -> {
                        Q3_2.s(parcel, header, 4)
                        value6 = parcel.readFloat()
                    }
                    7 -> number7 = Q3_2.m(header, parcel)
                    8 -> flag8 = Q3_2.k(header, parcel)
                    9 -> flag9 = Q3_2.k(header, parcel)
                    10 -> flag10 = Q3_2.k(header, parcel)
                    else -> Q3_2.p(header, parcel)
                }
            }
            Q3_2.j(end, parcel)
            // Fields that were absent keep their defaults: false, 0, 0.0f, or null for text4.
            OptionsParcel(
                flag2,
                flag3,
                text4,
                flag5,
                value6,
                number7,
                flag8,
                flag9,
                flag10
            )
        }
        26 -> PrivateCommand(parcel)
        27 -> InsertCommand(parcel)
        // Kind 28 reads nothing from the parcel.
        28 -> NullCommand()
        else -> TimeSignalCommand(parcel)
    }

    /**
     * Each kind gets an array of its own class, matching createFromParcel, and any unlisted kind
     * gets a TimeSignalCommand array. The typed array is returned as Array<Any?>, which needs the
     * unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<ValueState>(size)
        1 -> arrayOfNulls<AppTableEntry>(size)
        2 -> arrayOfNulls<EventMessage>(size)
        3 -> arrayOfNulls<PictureEntry>(size)
        4 -> arrayOfNulls<CommentEntry>(size)
        5 -> arrayOfNulls<FlagParcel>(size)
        6 -> arrayOfNulls<BinderPairParcel>(size)
        7 -> arrayOfNulls<StreamHeaders>(size)
        8 -> arrayOfNulls<StreamInfo>(size)
        10 -> arrayOfNulls<PictureFrame>(size)
        11 -> arrayOfNulls<BinaryFrame>(size)
        12 -> arrayOfNulls<ChapterFrame>(size)
        13 -> arrayOfNulls<ChapterTocFrame>(size)
        14 -> arrayOfNulls<CommentFrame>(size)
        15 -> arrayOfNulls<ObjectFrame>(size)
        16 -> arrayOfNulls<InternalFrame>(size)
        17 -> arrayOfNulls<LookupTableFrame>(size)
        18 -> arrayOfNulls<PrivateFrame>(size)
        19 -> arrayOfNulls<TextInformationFrame>(size)
        20 -> arrayOfNulls<UrlLinkFrame>(size)
        21 -> arrayOfNulls<MetadataEntry>(size)
        22 -> arrayOfNulls<SlowMotionData>(size)
        23 -> arrayOfNulls<Segment>(size)
        24 -> arrayOfNulls<CaptureRateEntry>(size)
        25 -> arrayOfNulls<OptionsParcel>(size)
        26 -> arrayOfNulls<PrivateCommand>(size)
        27 -> arrayOfNulls<InsertCommand>(size)
        28 -> arrayOfNulls<NullCommand>(size)
        else -> arrayOfNulls<TimeSignalCommand>(size)
    } as Array<Any?>
}
