/*
 * Holds the basic record for a piece of course content: id, title, publish_date, videoid and
 * image, all nullable strings. It is Parcelable, and the Parcel constructor and writeToParcel
 * handle the five strings in the same fixed order. A new field must go in at the same position on
 * both sides, or every later value shifts.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 课程内容数据
 */
class CourseContentDataInfo : Parcelable {

    var id: String? = null
    var title: String? = null
    var publish_date: String? = null
    var videoid: String? = null
    var image: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        publish_date = parcel.readString()
        videoid = parcel.readString()
        image = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(publish_date)
        parcel.writeString(videoid)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks this up to rebuild single instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<CourseContentDataInfo> {
        override fun createFromParcel(parcel: Parcel): CourseContentDataInfo {
            return CourseContentDataInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseContentDataInfo?> {
            return arrayOfNulls(size)
        }
    }
}
