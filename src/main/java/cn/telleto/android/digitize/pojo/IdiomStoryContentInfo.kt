/*
 * Holds one story entry's text, audio and html strings and its timing numbers, and makes it
 * Parcelable so it can pass through an Android Parcel. CREATOR builds each copy through the Parcel
 * constructor, which must read fields in exactly the order and types that writeToParcel writes
 * them.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class IdiomStoryContentInfo() : Parcelable {
    var title: String? = null
    var id: String? = null
    var createData: String? = null
    var audio: String? = null
    var html: String? = null
    private var htmlhead: String? = null
    var start: Long? = null
    var end: Long? = null
    var endState: Int? = null
    var endAfter: Long? = null
    var startBefore: Long? = null
    var date: String? = null

    /**
     * Reads six strings, then five numbers, then date; adding a field means putting it at the same
     * position here and in writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        id = parcel.readString()
        createData = parcel.readString()
        audio = parcel.readString()
        html = parcel.readString()
        htmlhead = parcel.readString()
        start = parcel.readLong()
        end = parcel.readLong()
        endState = parcel.readInt()
        endAfter = parcel.readLong()
        startBefore = parcel.readLong()
        date = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(createData)
        parcel.writeString(audio)
        parcel.writeString(html)
        parcel.writeString(htmlhead)
        // Null numbers are written as 0, so after a round trip start, end, endState, endAfter and
        // startBefore come back as 0, never null.
        parcel.writeLong(start ?: 0)
        parcel.writeLong(end ?: 0)
        parcel.writeInt(endState ?: 0)
        parcel.writeLong(endAfter ?: 0)
        parcel.writeLong(startBefore ?: 0)
        parcel.writeString(date)
    }

    companion object CREATOR : Parcelable.Creator<IdiomStoryContentInfo> {
        override fun createFromParcel(parcel: Parcel): IdiomStoryContentInfo {
            return IdiomStoryContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<IdiomStoryContentInfo?> {
            return arrayOfNulls(size)
        }
    }

}
