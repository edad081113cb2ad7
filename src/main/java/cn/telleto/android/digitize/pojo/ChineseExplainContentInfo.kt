/*
 * Holds one section of an explanation: a title, an optional number and a list of
 * ChineseExplainContentWord entries, and can serve as a level-0 expandable row in a multi-type
 * list adapter. It is Parcelable so it can be passed between components. writeToParcel writes
 * title, number and subcont in that order, and the Parcel constructor reads them back in the same
 * order, handing each word to ChineseExplainContentWord's CREATOR.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 解释部分内容项目
 */
class ChineseExplainContentInfo : AbstractExpandableItem<ChineseExplainContentWord>, MultiItemEntity, Parcelable {

    var title: String? = null
    var number: Int? = null

    var subcont: List<ChineseExplainContentWord>? = null

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // readValue pairs with writeValue, so a null number comes back as null. Read order must
        // match writeToParcel: title, number, then subcont.
        number = parcel.readValue(Int::class.java.classLoader) as? Int
        subcont = parcel.createTypedArrayList(ChineseExplainContentWord)
    }

    override fun getLevel(): Int {
        return 0
    }

    /**
     * Type 0 tells these section rows apart from ChineseExplainContentWord rows, which report type
     * 1.
     */
    override fun getItemType(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeValue(number)
        parcel.writeTypedList(subcont)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChineseExplainContentInfo> {
        override fun createFromParcel(parcel: Parcel): ChineseExplainContentInfo {
            return ChineseExplainContentInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChineseExplainContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
