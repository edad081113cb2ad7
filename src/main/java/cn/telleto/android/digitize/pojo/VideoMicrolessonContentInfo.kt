/*
 * Holds the nullable fields of one video lesson item and moves them through an Android Parcel. The
 * Parcel constructor and writeToParcel must handle the fields in the same order. CREATOR rebuilds
 * an instance from the Parcel by calling that constructor.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class VideoMicrolessonContentInfo : Parcelable {
    var publish_date:String? = null
    var def: String? = null
    var display_time: Long? = null
    var id: String? = null
    var videoid: String? = null//正确的视频id
    var img: String? = null
    var parentUwid: String? = null
    var chn: String? = null
    var dtype: String? = null
    var grant: String? = null
    var isFree: Boolean? = null

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing the order on either
     * side shifts every later field.
     */
    constructor(parcel: Parcel) {
        publish_date = parcel.readString()
        def = parcel.readString()
        // The nullable Long and Boolean go through writeValue/readValue, which tag the type so
        // that a null survives; the safe cast yields null when nothing typed was stored.
        display_time = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readString()
        videoid = parcel.readString()
        img = parcel.readString()
        parentUwid = parcel.readString()
        chn = parcel.readString()
        dtype = parcel.readString()
        grant = parcel.readString()
        isFree = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publish_date)
        parcel.writeString(def)
        parcel.writeValue(display_time)
        parcel.writeString(id)
        parcel.writeString(videoid)
        parcel.writeString(img)
        parcel.writeString(parentUwid)
        parcel.writeString(chn)
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeValue(isFree)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static creator field that the Android framework
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<VideoMicrolessonContentInfo> {
        override fun createFromParcel(parcel: Parcel): VideoMicrolessonContentInfo {
            return VideoMicrolessonContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoMicrolessonContentInfo?> {
            return arrayOfNulls(size)
        }
    }


}
