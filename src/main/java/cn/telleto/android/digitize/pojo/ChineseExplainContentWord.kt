/*
 * Holds one word used inside an explanation section: an id, the word text, a createData string and
 * an image string, all nullable. It reports item type 1, so a multi-type adapter can tell it apart
 * from ChineseExplainContentInfo rows of type 0. Its Parcelable pair lets a
 * ChineseExplainContentInfo write and rebuild its subcont list.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 解释部分内容会有到的词语项目
 */
class ChineseExplainContentWord : MultiItemEntity, Parcelable {

    var id: String? = null
    var word: String? = null
    var createData: String? = null
    var img: String? = null

    constructor() : super()

    /**
     * Strings are read in the order writeToParcel writes them: id, word, createData, img. Swapping
     * either side silently shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        word = parcel.readString()
        createData = parcel.readString()
        img = parcel.readString()
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(word)
        parcel.writeString(createData)
        parcel.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChineseExplainContentWord> {
        /**
         * createTypedArrayList in ChineseExplainContentInfo calls this once for each list element.
         */
        override fun createFromParcel(parcel: Parcel): ChineseExplainContentWord {
            return ChineseExplainContentWord(parcel)
        }

        override fun newArray(size: Int): Array<ChineseExplainContentWord?> {
            return arrayOfNulls(size)
        }
    }
}
