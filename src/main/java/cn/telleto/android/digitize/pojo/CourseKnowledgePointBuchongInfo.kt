/*
 * Carries one supplementary text line, shown as a type-1 child row under a knowledge point and
 * parcelled as its single info string.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseKnowledgePointBuchongInfo() : MultiItemEntity,Parcelable {
    var info: String? = null

    override fun getItemType(): Int {
        return 1
    }

    /**
     * Reads the one string written by writeToParcel; a null info comes back as null, since
     * Parcel's string methods accept and return null.
     */
    constructor(parcel: Parcel) : this() {
        info = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
    }

    companion object CREATOR : Parcelable.Creator<CourseKnowledgePointBuchongInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKnowledgePointBuchongInfo {
            return CourseKnowledgePointBuchongInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseKnowledgePointBuchongInfo?> {
            return arrayOfNulls(size)
        }
    }


}
