/*
 * Holds one idiom-story home module with authors, story content and features, and lets it travel
 * between Android components as a Parcelable. Unlike the sibling modules, it parcels author and
 * content with writeList and readArrayList instead of typed lists, so each element is written as a
 * generic value. The read order in the Parcel constructor must match the write order exactly. The
 * child lookups map story ids to titles and list the ids.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class HomeModuleIdiomStoryInfo() : BaseHomeStudyInfo(), Parcelable {
    var grant: String? = null
    var dtype: String? = null
    var cover: String? = null
    var title: String? = null
    var content_count: Int? = null
    var update_count: Int? = null
    var introduction: String? = null
    var author: ArrayList<CourseAuthorInfo>? = null
    var content: ArrayList<IdiomStoryContentInfo>? = null
    var feature: ArrayList<String>? = null
    constructor(parcel: Parcel) : this() {
        grant = parcel.readString()
        dtype = parcel.readString()
        cover = parcel.readString()
        title = parcel.readString()
        content_count = parcel.readValue(Int::class.java.classLoader) as? Int
        update_count = parcel.readValue(Int::class.java.classLoader) as? Int
        introduction = parcel.readString()
        @Suppress("UNCHECKED_CAST")
        author = parcel.readArrayList(CourseAuthorInfo::class.java.classLoader) as? ArrayList<CourseAuthorInfo>
        @Suppress("UNCHECKED_CAST")
        content = parcel.readArrayList(IdiomStoryContentInfo::class.java.classLoader) as? ArrayList<IdiomStoryContentInfo>
        feature = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant)
        parcel.writeString(dtype)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeValue(content_count)
        parcel.writeValue(update_count)
        parcel.writeString(introduction)
        // writeList pairs with the readArrayList calls in the constructor; a typed write here
        // would need a typed read there too.
        parcel.writeList(author)
        parcel.writeList(content)
        parcel.writeStringList(feature)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeModuleIdiomStoryInfo> {
        override fun createFromParcel(parcel: Parcel): HomeModuleIdiomStoryInfo {
            return HomeModuleIdiomStoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeModuleIdiomStoryInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun getChildTitleMap(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()

        content?.forEach {
            // Nulls are not filtered here: a null id becomes the key "null" and a null title
            // becomes the value "null", so several stories without an id collapse into one entry.
            hashMap[it.id.toString()] = it.title.toString()
        }
        return hashMap
    }

    override fun getAllChildsIds(): MutableList<String> {
        val idList = mutableListOf<String>()

        content?.forEach {
            // Stories without an id are skipped, so this list can be shorter than the number of
            // keys in getChildTitleMap.
            it.id?.run {
                idList.add(it.id!!)
            }
        }
        return idList
    }
}
