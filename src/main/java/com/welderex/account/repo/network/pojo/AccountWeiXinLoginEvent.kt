/*
 * Carries a WeChat login openId and access token between Android components as a Parcelable, along
 * with a private status int. writeToParcel writes openId, access_token and status in that order,
 * and the Parcel constructor must read them back in exactly that order.
 */
package com.welderex.account.repo.network.pojo

import android.os.Parcel
import android.os.Parcelable

/** 微信登录返回数据 */
class AccountWeiXinLoginEvent(var openId: String?, var access_token: String?) : Parcelable {

  private var status = 0

  constructor(parcel: Parcel) : this(
    parcel.readString(), parcel.readString()) {
    // status is read last because writeToParcel writes it after the two strings; reading it
    // earlier would mix up the fields.
    status = parcel.readInt()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(openId)
    parcel.writeString(access_token)
    parcel.writeInt(status)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AccountWeiXinLoginEvent> {
    override fun createFromParcel(parcel: Parcel): AccountWeiXinLoginEvent {
      return AccountWeiXinLoginEvent(parcel)
    }

    override fun newArray(size: Int): Array<AccountWeiXinLoginEvent?> {
      return arrayOfNulls(size)
    }
  }
}
