/*
 * Groups a course's difficulty data with knowledge-point tags, timeline entries and popup lookups.
 * Only difficult takes part in parceling: writeToParcel writes it through CourseDifficultInfo's
 * Parcelable, and the Parcel constructor reads it with that class's loader. point, timeaxis and
 * shutong are never written, so a rebuilt instance has them null.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * 课程内容的信息
 */
class CourseContentInfo : Parcelable {
    var difficult: CourseDifficultInfo? = null
    // 知识点标签
    var point: ArrayList<CourseKnowledgePointInfo>? = null
    // 时间轴
    var timeaxis: ArrayList<CourseTimeaxisInfo>? = null
    // 弹窗快查
    var shutong: ArrayList<CoursePopupInfo>? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        difficult = parcel.readParcelable(CourseDifficultInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(difficult, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseContentInfo> {
        override fun createFromParcel(parcel: Parcel): CourseContentInfo {
            return CourseContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
