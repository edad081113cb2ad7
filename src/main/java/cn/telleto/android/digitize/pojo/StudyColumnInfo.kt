/*
 * Parcelable holder for a study column's name, introduction, cover, grant and selection value, so
 * it can be passed between Android components.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class StudyColumnInfo() : Parcelable {

    var name: String? = null
    var introduction: String? = null
    var cover: String? = null
    var grant: String? = null
    var isSelect: Int? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field must change both sides.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        introduction = parcel.readString()
        cover = parcel.readString()
        grant = parcel.readString()
        // readValue gives back null when no selection was written, hence the cast to nullable Int.
        isSelect = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(introduction)
        dest.writeString(cover)
        dest.writeString(grant)
        // isSelect is written as a nullable value so an unset selection survives parceling.
        dest.writeValue(isSelect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudyColumnInfo> {
        override fun createFromParcel(parcel: Parcel): StudyColumnInfo {
            return StudyColumnInfo(parcel)
        }

        override fun newArray(size: Int): Array<StudyColumnInfo?> {
            return arrayOfNulls(size)
        }
    }


}
