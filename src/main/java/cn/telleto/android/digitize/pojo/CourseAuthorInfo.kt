/*
 * Holds a course author's name and a private jianjie string, and can be passed between components
 * as a Parcelable.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 课程作者信息
 */
class CourseAuthorInfo : Parcelable {
    var name: String? = null
    private var jianjie: String? = null

    constructor() : super()

    /**
     * Reads name and then jianjie, matching the order writeToParcel writes them. Changing one side
     * without the other swaps the two values.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        jianjie = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(jianjie)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseAuthorInfo> {
        override fun createFromParcel(parcel: Parcel): CourseAuthorInfo {
            return CourseAuthorInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseAuthorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
