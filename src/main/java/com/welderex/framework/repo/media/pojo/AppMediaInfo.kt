/*
 * Holds one audio or video entry's ids, titles, cover, list position, progress and lyrics, and
 * passes it between components as a Parcelable or through Moshi JSON. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.welderex.framework.repo.media.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppMediaInfo() : Parcelable {
    /**
     * Android looks up the Parcelable.Creator by the name CREATOR; it also holds the mediaType
     * codes that isAudio and isVideo compare against.
     */
    companion object CREATOR : Parcelable.Creator<AppMediaInfo> {
        const val MEDIA_TYPE_VIDEO = 0
        const val MEDIA_TYPE_AUDIO = 1
        const val MEDIA_DEFAULT_KC = "0"

        override fun createFromParcel(parcel: Parcel): AppMediaInfo {
            return AppMediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppMediaInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Values must be read in the same sequence writeToParcel writes them, because changing one
     * order without the other shifts every later field, for instance reading an int where a string
     * was written.
     */
    constructor(parcel: Parcel) : this() {
        dtype = parcel.readString()
        grant = parcel.readString()
        cikuName = parcel.readString()
        mediaId = parcel.readString()
        mediaType = parcel.readInt()
        kcId = parcel.readString()
        title = parcel.readString()
        mainTitle = parcel.readString()
        parentTitle = parcel.readString()
        subTitle = parcel.readString()
        cover = parcel.readString()
        mediaIndex = parcel.readInt()
        tempProgress = parcel.readInt()
        lyrics = parcel.createStringArrayList()
    }

    var dtype: String? = null
    var grant: String? = null
    var cikuName: String? = null
    var mediaId: String? = null
    /**
     * The default 0 equals MEDIA_TYPE_VIDEO, so an entry whose type is never set reports isVideo
     * as true.
     */
    var mediaType = 0
    var kcId: String? = null

    var title: String? = null
    var mainTitle: String? = null
    var parentTitle: String? = null
    var subTitle: String? = null
    var cover: String? = null


    /**
     * -1 is the value used when no index is assigned, and the JSON adapter keeps it when the key
     * is absent.
     */
    var mediaIndex: Int = -1

    var tempProgress: Int = 0

    var lyrics: List<String>? = null

    val isAudio get() = mediaType == MEDIA_TYPE_AUDIO
    val isVideo get() = mediaType == MEDIA_TYPE_VIDEO


    override fun toString(): String {
        return "WelderexMediaInfo(dtype=$dtype, grant=$grant, mediaId=$mediaId, mediaType=$mediaType, kcId=$kcId, title=$title, mainTitle=$mainTitle, parentTitle=$parentTitle, subTitle=$subTitle, cover=$cover, mediaIndex=$mediaIndex)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dtype)
        parcel.writeString(grant)
        parcel.writeString(cikuName)
        parcel.writeString(mediaId)
        parcel.writeInt(mediaType)
        parcel.writeString(kcId)
        parcel.writeString(title)
        parcel.writeString(mainTitle)
        parcel.writeString(parentTitle)
        parcel.writeString(subTitle)
        parcel.writeString(cover)
        parcel.writeInt(mediaIndex)
        parcel.writeInt(tempProgress)
        // A null lyrics list is written as a null list, and createStringArrayList reads it back as
        // null.
        parcel.writeStringList(lyrics)
    }
}
