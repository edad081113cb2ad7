/*
 * Parcelable holder for a lesson's grant, dtype, cover, banner and id, which is rebuilt from a
 * Parcel by its CREATOR.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class HomeLessonInfo() : Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeLessonInfo> {
        override fun createFromParcel(parcel: Parcel): HomeLessonInfo {
            return HomeLessonInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeLessonInfo?> {
            return arrayOfNulls(size)
        }
    }

    var grant = 0
    var cover: String? = null
    var banner: String? = null
    var dtype: Int = 0
    var id: String? = null

    /**
     * Fields are read as grant, dtype, banner, cover, id, which is not their declaration order.
     * writeToParcel must keep this same order, or values shift between fields.
     */
    constructor(parcel: Parcel) : this() {
        grant = parcel.readInt()
        dtype = parcel.readInt()
        banner = parcel.readString()
        cover = parcel.readString()
        id = parcel.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(grant)
        parcel.writeInt(dtype)
        parcel.writeString(banner)
        parcel.writeString(cover)
        parcel.writeString(id)
    }

}
