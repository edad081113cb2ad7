/*
 * Holds one keyword entry that serves both as a type-1 row for a multi-type list adapter and as a
 * Parcel payload. writeToParcel and the Parcel constructor move the six fields in one shared
 * order, so the entry can be rebuilt on the other side.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseKeywordLearningInfo() : MultiItemEntity, Parcelable{
    var uwid: String? = null
    var dtype: String? = null
    var word: String? = null
    var pinyin: String? = null
    var timestamp: Long = 0
    var def: String? = null

    override fun getItemType(): Int {
        return 1
    }

    /**
     * Must read in the same order writeToParcel writes: if pinyin and word were swapped, each
     * would come back holding the other's text.
     */
    constructor(parcel: Parcel) : this() {
        uwid = parcel.readString()
        dtype = parcel.readString()
        word = parcel.readString()
        pinyin = parcel.readString()
        timestamp = parcel.readLong()
        def = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uwid)
        parcel.writeString(dtype)
        parcel.writeString(word)
        parcel.writeString(pinyin)
        parcel.writeLong(timestamp)
        parcel.writeString(def)
    }

    companion object CREATOR : Parcelable.Creator<CourseKeywordLearningInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKeywordLearningInfo {
            return CourseKeywordLearningInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseKeywordLearningInfo?> {
            return arrayOfNulls(size)
        }
    }


}
