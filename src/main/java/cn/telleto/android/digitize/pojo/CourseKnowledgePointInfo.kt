/*
 * Models a knowledge point as a level-0, type-0 expandable header in the list adapter, whose
 * children are CourseKnowledgePointBuchongInfo rows. writeToParcel sends title and then timestamp,
 * and the Parcel constructor reads them back in that order.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseKnowledgePointInfo() : AbstractExpandableItem<CourseKnowledgePointBuchongInfo>(), MultiItemEntity, Parcelable {
    var title: String? = null
    var buchong: ArrayList<String>? = null
    var timestamp: Long = 0

    override fun getItemType(): Int {
        return 0
    }

    /**
     * Level 0 marks this as the top tier of the expandable list, above its child rows.
     */
    override fun getLevel(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(timestamp)
    }


    /**
     * Reads title before timestamp, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        timestamp = parcel.readLong()
    }

    companion object CREATOR : Parcelable.Creator<CourseKnowledgePointInfo> {
        override fun createFromParcel(parcel: Parcel): CourseKnowledgePointInfo {
            return CourseKnowledgePointInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourseKnowledgePointInfo?> {
            return arrayOfNulls(size)
        }
    }


}
