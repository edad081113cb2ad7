/*
 * Carries a calligraphy item's id, title, phase, publish date and video across Android Parcels.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class CalligraphyContentInfo() :Parcelable {
    /**
     * The companion named CREATOR acts as the static Parcelable.Creator that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<CalligraphyContentInfo> {
        override fun createFromParcel(parcel: Parcel): CalligraphyContentInfo = CalligraphyContentInfo(parcel)
        override fun newArray(size: Int): Array<CalligraphyContentInfo?> = arrayOfNulls(size)
    }
    var id :Int?= null
    var title :String?= null
    private var phase :Int?= null
    private var publish_date :String?= null
    private var video :String?= null

    /**
     * Fields are read in exactly the order writeToParcel wrote them, and the Int values go through
     * readValue so a null written by writeValue comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        phase = parcel.readValue(Int::class.java.classLoader) as? Int
        publish_date = parcel.readString()
        video = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeValue(phase)
        parcel.writeString(publish_date)
        parcel.writeString(video)
    }

}
