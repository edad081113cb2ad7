/*
 * Holds a popup's title and timestamp, which are the two values writeToParcel sends and the Parcel
 * constructor reads back, in that order.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CoursePopupInfo() : Parcelable {
    var title:String?=null
    var def:ArrayList<String>?=null
    var timestamp:Long=0

    /**
     * Reads title first and timestamp second; reversing them would misread the string's bytes as
     * the long.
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

    companion object CREATOR : Parcelable.Creator<CoursePopupInfo> {
        override fun createFromParcel(parcel: Parcel): CoursePopupInfo {
            return CoursePopupInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoursePopupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
