/*
 * Carries an open id, an access token and an integer status through a Parcel. The two strings pass
 * through the primary constructor, and status, which starts at 0, is read after them in the same
 * order they are written.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class WeiXinLoginEvent(var openId: String?, var access_token: String?) : Parcelable {
    var status = 0


    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
        // Must come after the two readString calls because writeToParcel writes the int last.
        status = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeString(access_token)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeiXinLoginEvent> {
        override fun createFromParcel(parcel: Parcel): WeiXinLoginEvent {
            return WeiXinLoginEvent(parcel)
        }

        override fun newArray(size: Int): Array<WeiXinLoginEvent?> {
            return arrayOfNulls(size)
        }
    }


}
