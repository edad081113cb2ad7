/*
 * Holds one calligraphy home module and its list of CourseContentDataInfo children, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor reads the nine fields
 * in exactly the order writeToParcel writes them, so a field added, removed or moved in one must
 * change the same way in the other. The two BaseHomeStudyInfo overrides walk content to give child
 * ids and an id-to-title map.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class HomeModuleCalligraphyInfo() : BaseHomeStudyInfo(), Parcelable {
    var grant: String? = null
    var dtype: String? = null
    var title: String? = null
    var content_count: Int? = null
    var update_count: Int? = null
    var id: String? = null
    var cover: String? = null
    var version: String? = null
    var content: List<CourseContentDataInfo>? = null
    constructor(parcel: Parcel) : this() {
        grant = parcel.readString()
        dtype = parcel.readString()
        title = parcel.readString()
        // writeValue boxed the count, so readValue gives back either null or an Int, and a missing
        // count stays distinct from zero.
        content_count = parcel.readValue(Int::class.java.classLoader) as? Int
        update_count = parcel.readValue(Int::class.java.classLoader) as? Int
        id = parcel.readString()
        cover = parcel.readString()
        version = parcel.readString()
        // Uses the CourseContentDataInfo CREATOR to rebuild each element; a null list written by
        // writeTypedList comes back as null.
        content = parcel.createTypedArrayList(CourseContentDataInfo)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant)
        parcel.writeString(dtype)
        parcel.writeString(title)
        parcel.writeValue(content_count)
        parcel.writeValue(update_count)
        parcel.writeString(id)
        parcel.writeString(cover)
        parcel.writeString(version)
        parcel.writeTypedList(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeModuleCalligraphyInfo> {
        override fun createFromParcel(parcel: Parcel): HomeModuleCalligraphyInfo {
            return HomeModuleCalligraphyInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeModuleCalligraphyInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun getChildTitleMap(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()

        content?.forEach {
            // A child that lacks either an id or a title is left out, and when two children share
            // an id the later title wins.
            if (it.id != null && it.title != null) hashMap[it.id!!] = it.title!!
        }
        return hashMap
    }

    override fun getAllChildsIds(): MutableList<String> {
        val idList = mutableListOf<String>()

        content?.forEach {
            // The block runs only for a non-null id, so children without an id are skipped and the
            // order of content is kept.
            it.id?.run {
                idList.add(it.id!!)
            }
        }
        return idList
    }
}
