/*
 * Carries an image's name, url, def string and integer res, and makes it Parcelable so it can pass
 * through a Parcel. CREATOR rebuilds each copy through the Parcel constructor.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class InsideImage() : Parcelable {
    var name: String? = null
    var url: String? = null
    var def: String? = null
    /**
     * Stays 0 unless set or read from a Parcel.
     */
    var res: Int = 0

    fun InsideImage() {

    }

    /**
     * Three strings, then an int, the same order writeToParcel uses; changing only one side
     * misreads every field after it.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        url = parcel.readString()
        def = parcel.readString()
        res = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(def)
        dest.writeInt(res)
    }

    companion object CREATOR : Parcelable.Creator<InsideImage> {
        override fun createFromParcel(parcel: Parcel): InsideImage {
            return InsideImage(parcel)
        }

        override fun newArray(size: Int): Array<InsideImage?> {
            return arrayOfNulls(size)
        }
    }


}
