/*
 * Wraps one difficulty text in info so it can be an item-type-0 row in a multi-type list and be
 * passed as a Parcelable.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 目前出现的几个难点内容
 */
class CourseDifficultFulldataInfo : MultiItemEntity, Parcelable {
    var info: String? = null

    constructor() : super()

    /**
     * Reads the single string that writeToParcel writes. A null info is written as null and read
     * back as null.
     */
    constructor(parcel: Parcel) : this() {
        info = parcel.readString()
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseDifficultFulldataInfo> {
        override fun createFromParcel(parcel: Parcel): CourseDifficultFulldataInfo {
            return CourseDifficultFulldataInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseDifficultFulldataInfo?> {
            return arrayOfNulls(size)
        }
    }
}
