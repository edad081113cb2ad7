/*
 * Groups seven nullable strings for a course page into one Parcelable, so they can travel together
 * through an Intent or Bundle. writeToParcel and the Parcel constructor handle them in one shared
 * order.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CoursePageParametersInfo() : Parcelable {
    var title:String?=null
    var key:String?=null
    var id:String?=null
    var itemId: String? = null
    var dtype: String? = null
    var grant: String? = null
    var url: String? = null


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(key)
        parcel.writeString(id)
        parcel.writeString(itemId)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(url)
    }

    /**
     * Order must match writeToParcel exactly, because all seven fields are strings. A mismatch
     * would not fail; it would silently put a value such as id into key.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        key = parcel.readString()
        id = parcel.readString()
        itemId = parcel.readString()
        dtype = parcel.readString()
        grant = parcel.readString()
        url = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<CoursePageParametersInfo> {
        override fun createFromParcel(parcel: Parcel): CoursePageParametersInfo {
            return CoursePageParametersInfo(parcel)
        }

        override fun newArray(size: Int): Array<CoursePageParametersInfo?> {
            return arrayOfNulls(size)
        }
    }

}
