/*
 * Carries one recommended item as nullable strings and moves it through an Android Parcel, with
 * CREATOR as the factory Android calls to rebuild instances and arrays.
 */
package cn.telleto.android.digitize.pojo

import android.os.Parcel
import android.os.Parcelable

class RecommendTodayInfo() : Parcelable {
  var moduleTitle: String? = null
  var uwid: String? = null
  var dtype: String? = null
  var title: String? = null
  var id: String? = null
  var grant: String? = null
  var url: String? = null
  var live: String? = null
  var liveTime: String? = null

  // moduleTitle is not part of the parcel
  constructor(parcel: Parcel) : this() {
    uwid = parcel.readString()
    dtype = parcel.readString()
    title = parcel.readString()
    id = parcel.readString()
    grant = parcel.readString()
    url = parcel.readString()
    live = parcel.readString()
    liveTime = parcel.readString()
  }

  /**
   * Writes must match the Parcel constructor's reads field for field and in order; adding a field
   * in only one place shifts every later value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uwid)
    parcel.writeString(dtype)
    parcel.writeString(title)
    parcel.writeString(id)
    parcel.writeString(grant)
    parcel.writeString(url)
    parcel.writeString(live)
    parcel.writeString(liveTime)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Includes moduleTitle, which is null on any instance rebuilt from a parcel.
   */
  override fun toString(): String {
    return "RecommendTodayInfo(uwid=$uwid, dtype=$dtype, title=$title, moduleTitle=$moduleTitle, " +
        "id=$id, grant=$grant, url=$url, live=$live, liveTime=$liveTime)"
  }

  companion object CREATOR : Parcelable.Creator<RecommendTodayInfo> {
    override fun createFromParcel(parcel: Parcel): RecommendTodayInfo {
      return RecommendTodayInfo(parcel)
    }

    override fun newArray(size: Int): Array<RecommendTodayInfo?> {
      return arrayOfNulls(size)
    }
  }
}
