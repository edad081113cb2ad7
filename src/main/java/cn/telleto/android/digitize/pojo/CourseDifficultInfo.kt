/*
 * Holds a course's difficulty data: the fulldata strings and the notes of
 * CourseKeywordLearningInfo. Its Parcel constructor reads nothing and writeToParcel writes
 * nothing. An instance rebuilt from a Parcel, including one nested in CourseContentInfo, therefore
 * has both lists null.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 课程难题难题
 */
class CourseDifficultInfo : Parcelable {
    var fulldata: List<String>? = null
    //“难点指点词”
    var notes: List<CourseKeywordLearningInfo>? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseDifficultInfo> {
        override fun createFromParcel(parcel: Parcel): CourseDifficultInfo {
            return CourseDifficultInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseDifficultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
