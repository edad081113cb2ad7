/*
 * Models a translation response that can be filled from JSON and also carried through an Android
 * Parcel. The outer object holds one TranslationData, which holds a source text, its translation
 * and a list of SplitInfo entries. Each class writes its fields to the Parcel in a fixed order and
 * rebuilds itself in its Parcel constructor, which the companion CREATOR calls and which must read
 * in that same order.
 */
package com.welderex.framework.repo.network.pojo

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppTranslationInfo : AppBaseRequestBean, Parcelable {

    @JsonClass(generateAdapter = true)
    class TranslationData : Parcelable {

        // 原文翻译
        var TargetText: String? = null

        // 原文
        var Source: String? = null
        var splitlist: List<SplitInfo>? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(TargetText)
            dest.writeString(Source)
            // A null list is written as a length of -1, and createTypedArrayList then returns
            // null, so a missing split list is still null after a round trip.
            dest.writeTypedList(splitlist)
        }

        constructor()

        /**
         * Reads must follow the write order above: TargetText, then Source, then the list.
         * Swapping the two string reads would silently exchange the two texts.
         */
        constructor(dest: Parcel) : this() {
            this.TargetText = dest.readString()
            this.Source = dest.readString()
            this.splitlist = dest.createTypedArrayList(SplitInfo.CREATOR)
        }

        companion object CREATOR : Parcelable.Creator<TranslationData> {
            override fun createFromParcel(`in`: Parcel): TranslationData {
                return TranslationData(`in`)
            }

            override fun newArray(size: Int): Array<TranslationData?> {
                return arrayOfNulls(size)
            }
        }
    }


    @JsonClass(generateAdapter = true)
    class SplitInfo : Parcelable {

        // 单词或短语的唯一ID
        var uwid: String? = null

        // 单词或者词组原文
        var Word: String? = null

        // 单词或词组的词性
        var Pos: String? = null

        // 当前元素是否为短语
        var isPhrases = false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uwid)
            dest.writeString(Word)
            dest.writeString(Pos)
            // The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
            // nonzero byte as true.
            dest.writeByte(if (isPhrases) 1 else 0)
        }

        constructor()

        constructor(dest: Parcel) : this() {
            this.uwid = dest.readString()
            this.Word = dest.readString()
            this.Pos = dest.readString()
            this.isPhrases = dest.readByte().toInt() != 0
        }

        companion object CREATOR : Parcelable.Creator<SplitInfo> {
            override fun createFromParcel(`in`: Parcel): SplitInfo {
                return SplitInfo(`in`)
            }

            override fun newArray(size: Int): Array<SplitInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    var data: TranslationData? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only data is written here, so the Parcel constructor below reads exactly one parcelable.
        // A null data is written as a null entry and comes back as null.
        dest.writeParcelable(this.data, flags)
    }

    constructor()

    constructor(dest: Parcel) : this() {
        // The class loader lets readParcelable find the TranslationData class named in the parcel
        // before it calls that class's CREATOR.
        this.data = dest.readParcelable(TranslationData::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<AppTranslationInfo> {
        override fun createFromParcel(`in`: Parcel): AppTranslationInfo {
            return AppTranslationInfo(`in`)
        }

        override fun newArray(size: Int): Array<AppTranslationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
