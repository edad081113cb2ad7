/*
 * Holds one Chinese-explanation home module with nested content and a feature list, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor must read the ten
 * fields in the same order that writeToParcel writes them. The child lookups skip the top level of
 * content and work on each item's subcont entries, so the children are the nested entries rather
 * than the content items.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class HomeModuleChineseExplainInfo() : BaseHomeStudyInfo(), Parcelable {
    var grant: String? = null
    var dtype: String? = null
    var cover: String? = null
    var title: String? = null
    var content_count: String? = null
    var update_count: String? = null
    var introduction: String? = null
    var author: String? = null
    var content: List<ChineseExplainContentInfo>? = null
    var feature: List<String>? = null
    constructor(parcel: Parcel) : this() {
        grant = parcel.readString()
        dtype = parcel.readString()
        cover = parcel.readString()
        title = parcel.readString()
        // The counts here go through the parcel as strings, unlike the Int counts in the sibling
        // module classes.
        content_count = parcel.readString()
        update_count = parcel.readString()
        introduction = parcel.readString()
        author = parcel.readString()
        content = parcel.createTypedArrayList(ChineseExplainContentInfo)
        feature = parcel.createStringArrayList()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grant)
        parcel.writeString(dtype)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeString(content_count)
        parcel.writeString(update_count)
        parcel.writeString(introduction)
        parcel.writeString(author)
        parcel.writeTypedList(content)
        parcel.writeStringList(feature)
    }

    companion object CREATOR : Parcelable.Creator<HomeModuleChineseExplainInfo> {
        override fun createFromParcel(parcel: Parcel): HomeModuleChineseExplainInfo {
            return HomeModuleChineseExplainInfo(parcel)
        }

        override fun newArray(size: Int): Array<HomeModuleChineseExplainInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun getChildTitleMap(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()

        content?.forEach {
            // Kotlin's toString on a null id or word gives the text "null", so entries with null
            // ids all end up under one "null" key, and the last of them wins.
            it.subcont?.forEach { contentItem ->
                hashMap[contentItem.id.toString()] = contentItem.word.toString()
            }
        }
        return hashMap
    }

    override fun getAllChildsIds(): MutableList<String> {
        val idList = mutableListOf<String>()

        content?.forEach {
            it.subcont?.forEach { subCont ->
                subCont.id?.run {
                    // Only subcont entries with a non-null id are added, unlike the title map,
                    // which keeps them under "null".
                    idList.add(subCont.id!!)
                }
            }
        }
        return idList
    }
}
