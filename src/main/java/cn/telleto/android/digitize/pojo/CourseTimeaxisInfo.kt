/*
 * Represents one time-axis entry as a title and a timestamp, parcelled as a string followed by a
 * long.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CourseTimeaxisInfo() : Parcelable {
    var title:String?=null
    var timestamp:Long=0

    /**
     * Mirrors writeToParcel's order. An instance made with the no-argument constructor instead
     * starts with a null title and a timestamp of 0.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        timestamp = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<CourseTimeaxisInfo> {
        override fun createFromParcel(parcel: Parcel): CourseTimeaxisInfo {
            return CourseTimeaxisInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseTimeaxisInfo?> {
            return arrayOfNulls(size)
        }
    }
}
