/*
 * Wraps one private share-status flag and sends it through a Parcel as a single byte.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class WeiXinShareEvent(private val shareStatus: Boolean) : Parcelable {

    /**
     * Any nonzero byte reads back as true, while writeToParcel only ever writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (shareStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeiXinShareEvent> {
        override fun createFromParcel(parcel: Parcel): WeiXinShareEvent {
            return WeiXinShareEvent(parcel)
        }

        override fun newArray(size: Int): Array<WeiXinShareEvent?> {
            return arrayOfNulls(size)
        }
    }


}
