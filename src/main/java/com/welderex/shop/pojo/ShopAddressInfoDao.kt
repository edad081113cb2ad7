/*
 * Room access to the address table, in which the reads, updates and delete all filter by uid, and
 * most methods default that uid to the logged-in user. Inserts replace any row with the same uid
 * and address_id pair. List reads put the default address first, then rows with later created
 * values. getDefaultSelectedAddress falls back to the row with the greatest created value when no
 * default exists, comparing created as stored text.
 */
package com.welderex.shop.pojo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.shop.database.AppRoomDatabase

@Dao
interface ShopAddressInfoDao {

    /**
     * With REPLACE, an existing row with the same uid and address_id is deleted and written again,
     * so saving an edited address overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(vararg data: ShopAddressInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(data: List<ShopAddressInfo>)

    /**
     * Returns null when no row matches both the uid and the address id.
     */
    @Query("SELECT * FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid AND address_id = :addressId")
    fun getData(uid: String = WelderexAppAccountApi.currentLoginUserUid, addressId: String): ShopAddressInfo?

    @Query("SELECT * FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid ORDER BY is_default DESC, created DESC")
    fun getDataList(uid: String = WelderexAppAccountApi.currentLoginUserUid): List<ShopAddressInfo>?

    @Query("SELECT COUNT(*) FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid ")
    fun getAddressCount(uid: String = WelderexAppAccountApi.currentLoginUserUid): Int

    /**
     * is_default is not unique, so if several rows hold 1, Room returns the first row the query
     * yields.
     */
    @Query("SELECT * FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid AND is_default=1")
    fun getDefaultAddress(uid: String = WelderexAppAccountApi.currentLoginUserUid): ShopAddressInfo? // 是否有默认地址

    @Query("SELECT * FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid AND (is_default=1 OR created = (SELECT MAX(created) FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid)) ORDER BY is_default DESC, created DESC LIMIT 1")
    fun getDefaultSelectedAddress(uid: String = WelderexAppAccountApi.currentLoginUserUid): ShopAddressInfo? // 是否有默认地址

    /**
     * 获取最新的地址
     * */
    @Query("SELECT * FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid ORDER BY created DESC LIMIT 1")
    fun getUpToDateAddress(uid: String = WelderexAppAccountApi.currentLoginUserUid): ShopAddressInfo? // 获取最新的地址

    @Query("DELETE FROM ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} WHERE uid = :uid AND address_id = :addressId")
    fun remove(uid: String, addressId: String = WelderexAppAccountApi.currentLoginUserUid)

    /**
     * Clears every default row of the uid without picking a new one, so getDefaultAddress returns
     * null afterward.
     */
    @Query("UPDATE ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} SET is_default=0 WHERE uid = :uid AND is_default=1")
    fun removeDefaultAddress(uid: String = WelderexAppAccountApi.currentLoginUserUid)

    /**
     * The CASE writes 1 only on the row matching both uid and address_id, and 0 on every other
     * row of that uid.
     */
    @Query(
        "UPDATE ${AppRoomDatabase.USER_ADDRESS_MANAGEMENT_TABLE} " +
                "SET is_default= CASE " +
                "WHEN uid = :uid AND address_id = :addressId THEN 1 " +
                "ELSE 0" +
                " END " +
                "WHERE uid = :uid"
    )
    /**
     * For example, rows a, b and c with b as the default: calling this with c writes 0 to a and b
     * and 1 to c. If addressId matches no row, all of that uid's rows get 0. Rows of other uids
     * are never touched.
     */
    fun setDefaultAddress(uid: String, addressId: String = WelderexAppAccountApi.currentLoginUserUid)
}
