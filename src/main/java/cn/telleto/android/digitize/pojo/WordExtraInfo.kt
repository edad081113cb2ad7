/*
 * Carries optional lookup parameters for a word as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same fields in the same order: word_uwid first, then uwidIndex, then the
 * strings. Any field added to one of them must go at the same place in the other, or every later
 * field is read shifted. CREATOR rebuilds instances through the Parcel constructor.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class WordExtraInfo(
    var word_uwid: String?
) : Parcelable {
    var uwidIndex: Int? = null
    var auto_uwid: String? = null

    var senseIndex: String? = null
    var posIndex: String? = null

    var wordfinder: String? = null

    var indexTitle: String? = null
    var activeDtype: String? = null
    var needActives: String? = null

    var gtype: String? = null
    var hasTabs: String? = null
    var aimsense: String? = null

    var senseId: String? = null
    var autosense: String? = null

    var pagetype: String? = null


    constructor(parcel: Parcel) : this(parcel.readString()) {
        // uwidIndex goes through writeValue and readValue instead of an int, so a null value
        // survives the round trip.
        uwidIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        auto_uwid = parcel.readString()
        senseIndex = parcel.readString()
        posIndex = parcel.readString()
        wordfinder = parcel.readString()
        indexTitle = parcel.readString()
        activeDtype = parcel.readString()
        needActives = parcel.readString()
        gtype = parcel.readString()
        hasTabs = parcel.readString()
        aimsense = parcel.readString()
        senseId = parcel.readString()
        autosense = parcel.readString()
        pagetype = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word_uwid)
        parcel.writeValue(uwidIndex)
        parcel.writeString(auto_uwid)
        parcel.writeString(senseIndex)
        parcel.writeString(posIndex)
        parcel.writeString(wordfinder)
        parcel.writeString(indexTitle)
        parcel.writeString(activeDtype)
        parcel.writeString(needActives)
        parcel.writeString(gtype)
        parcel.writeString(hasTabs)
        parcel.writeString(aimsense)
        parcel.writeString(senseId)
        parcel.writeString(autosense)
        parcel.writeString(pagetype)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<WordExtraInfo> {
        override fun createFromParcel(parcel: Parcel): WordExtraInfo = WordExtraInfo(parcel)

        override fun newArray(size: Int): Array<WordExtraInfo?> = arrayOfNulls(size)
    }

}
