/*
 * A single delivery address that is both mapped to JSON and stored in Room. Rows are keyed by the
 * pair of uid and address_id, so the same address id can exist under different users.
 * getWebAddressText joins the location parts into one line of text.
 */
package com.welderex.shop.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.welderex.shop.database.AppRoomDatabase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(
    tableName = AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE,
    primaryKeys = ["uid", "address_id"]
)
class ShopAddressInfo {

    @ColumnInfo(name = "uid")
    var uid: String = ""

    @ColumnInfo(name = "address_id")
    var address_id: String = ""

    @ColumnInfo(name = "name")
    var name: String? = null // 收货人姓名

    @ColumnInfo(name = "mob")
    var mob: String? = null // 收货人手机号码

    @ColumnInfo(name = "province")
    var province: String? = null // 省

    @ColumnInfo(name = "city")
    var city: String? = null // 城市

    @ColumnInfo(name = "area")
    var area: String? = null // 区

    @ColumnInfo(name = "address")
    var details: String? = null // 详细地址

    /**
     * Stored as is_default; the DAO's default-address queries match the value 1.
     */
    @ColumnInfo(name = "is_default")
    var defaultAddress: Int = 0 // 1-默认，0-不默认

    @ColumnInfo(name = "created")
    var created: String? = null // 创建时间

    @ColumnInfo(name = "updated")
    var updated: String? = null // 更新时间


    /**
     * Joins the parts with no separator, and a null part adds nothing. For example, province A,
     * city B, a null area and details C give ABC.
     */
    fun getWebAddressText(): String {
        return StringBuilder().run {
            append(province ?: "")
            append(city ?: "")
            append(area ?: "")
            append(details ?: "")
            toString()
        }
    }

    /**
     * Lists every field except uid.
     */
    override fun toString(): String {
        return "ShopAddressInfo(address_id='$address_id', name=$name, mob=$mob, province=$province, city=$city, area=$area, details=$details, defaultAddress=$defaultAddress, created=$created, updated=$updated)"
    }
}
