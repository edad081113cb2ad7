/*
 * Carries a lesson's access, price and download settings between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order and the Parcel constructor reads
 * them back in exactly that order, so adding or moving a field means changing both in step.
 * Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
 */
package com.welderex.lib.lesson.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LessonConfig() : Parcelable {
    var isNeedJoinToStudy = false   //用户进入该课程是否需要添加使用权限
    var isNeedActivate = false  //是否需要激活
    var isFree = true           //是否是免费课程
    var isVipGrant = true       //vip是否可订阅课程
    var realGrant: String? = ""   //grant，1表示用户可订阅，0 表示用户不可订阅
    var extraVipGrant: Array<String?>? = null //vip用户可订阅的课程

    var price: String? = ""   //原价
    var vipPrice: String? = ""    //vip價
    var goodIds: Int? = null //R goodsId,用於支付
    var purchase_details //付费说明
            : String? = null
    var isSupportDownload = true //是否支持下載
    var cdb: Int? = null //设备同时激活限制
    var isFreeDownload = false //是否是免费下载课程
    var free: ArrayList<String?>? = null // 免费活动列表

    constructor(parcel: Parcel) : this() {
        isNeedJoinToStudy = parcel.readByte() != 0.toByte()
        isNeedActivate = parcel.readByte() != 0.toByte()
        isFree = parcel.readByte() != 0.toByte()
        isVipGrant = parcel.readByte() != 0.toByte()
        realGrant = parcel.readString()
        extraVipGrant = parcel.createStringArray()
        price = parcel.readString()
        vipPrice = parcel.readString()
        // readValue with as? Int gives null when null was written, so writeValue keeps a missing
        // goodIds apart from 0.
        goodIds = parcel.readValue(Int::class.java.classLoader) as? Int
        // Read before isSupportDownload because writeToParcel writes isFreeDownload first, not in
        // declaration order.
        isFreeDownload = parcel.readByte() != 0.toByte()
        isSupportDownload = parcel.readByte() != 0.toByte()
        cdb = parcel.readValue(Int::class.java.classLoader) as? Int
        purchase_details = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isNeedJoinToStudy) 1 else 0)
        parcel.writeByte(if (isNeedActivate) 1 else 0)
        parcel.writeByte(if (isFree) 1 else 0)
        parcel.writeByte(if (isVipGrant) 1 else 0)
        parcel.writeString(realGrant)
        // writeStringArray accepts a null array and createStringArray returns null for it, so a
        // missing extraVipGrant stays null.
        parcel.writeStringArray(extraVipGrant)
        parcel.writeString(price)
        parcel.writeString(vipPrice)
        parcel.writeValue(goodIds)
        parcel.writeByte(if (isFreeDownload) 1 else 0)
        parcel.writeByte(if (isSupportDownload) 1 else 0)
        parcel.writeValue(cdb)
        parcel.writeString(purchase_details)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when rebuilding a LessonConfig
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<LessonConfig> {
        override fun createFromParcel(parcel: Parcel): LessonConfig {
            return LessonConfig(parcel)
        }

        override fun newArray(size: Int): Array<LessonConfig?> {
            return arrayOfNulls(size)
        }
    }
}
