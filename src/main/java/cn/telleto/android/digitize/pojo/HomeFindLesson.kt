/*
 * Lesson record that Moshi reads and writes through the generated HomeFindLessonJsonAdapter, and
 * that can be passed in an Android Parcel. The parcel constructor and writeToParcel handle the
 * same nine fields in the same order. equals and hashCode cover all nine fields, so two instances
 * with identical data are equal.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 课程信息
 */
@JsonClass(generateAdapter = true)
class HomeFindLesson() : Parcelable {
    /**
     * Android looks up this CREATOR to rebuild instances. createFromParcel calls the parcel
     * constructor, and newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<HomeFindLesson> {
        override fun createFromParcel(parcel: Parcel): HomeFindLesson {
            return HomeFindLesson(parcel)
        }

        override fun newArray(size: Int): Array<HomeFindLesson?> {
            return arrayOfNulls(size)
        }
    }

    var type : String? = null
    var cover : String? = null
    var width : String? = null
    var height : String? = null
    var key : String? = null
    var title : String? = null
    var categoryKey : String? = null
    var introduction : String? = null
    var itemsKey : List<String?>? = null

    /**
     * The read order must match writeToParcel exactly. Parcel data has no field names, so
     * reordering one side would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        cover = parcel.readString()
        width = parcel.readString()
        height = parcel.readString()
        key = parcel.readString()
        title = parcel.readString()
        categoryKey = parcel.readString()
        introduction = parcel.readString()
        // When writeStringList wrote a null list, this returns null. Otherwise it returns a new
        // ArrayList.
        itemsKey = parcel.createStringArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means an instance is never equal to a subclass instance, even when
        // the fields match.
        if (javaClass != other?.javaClass) return false

        other as HomeFindLesson

        if (type != other.type) return false
        if (cover != other.cover) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (categoryKey != other.categoryKey) return false
        if (introduction != other.introduction) return false
        // Lists are compared element by element, so lists with the same strings in the same order
        // are equal.
        if (itemsKey != other.itemsKey) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, folding each one in with the multiplier 31.
     * Null fields contribute 0, which keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (categoryKey?.hashCode() ?: 0)
        result = 31 * result + (introduction?.hashCode() ?: 0)
        result = 31 * result + (itemsKey?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(cover)
        parcel.writeString(width)
        parcel.writeString(height)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(categoryKey)
        parcel.writeString(introduction)
        parcel.writeStringList(itemsKey)
    }

}
