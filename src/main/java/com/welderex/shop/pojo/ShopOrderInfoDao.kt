/*
 * Reads, stores and removes ShopOrderInfo rows in table_lib_shop_0002, and every query is limited
 * to one uid that defaults to the logged-in account.
 */
package com.welderex.shop.pojo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.welderex.framework.api.WelderexAppAccountApi

@Dao
interface ShopOrderInfoDao {
    /**
     * Pages newest first by purchased; offset 20 with limit 10 returns rows 21 to 30.
     */
    @Query("SELECT * FROM table_lib_shop_0002 WHERE uid = :uid ORDER BY purchased DESC LIMIT :limit OFFSET :offset")
    fun getDataList(uid: String = WelderexAppAccountApi.getCurrentLoginUserUid(), offset: Int, limit: Int): List<ShopOrderInfo>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(vararg data: ShopOrderInfo)

    /**
     * Conflicting rows are replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(data: List<ShopOrderInfo>)

    @Query("SELECT * FROM table_lib_shop_0002 WHERE uid = :uid AND goods_id = :goodsId")
    fun getData(uid: String = WelderexAppAccountApi.getCurrentLoginUserUid(), goodsId: String): ShopOrderInfo?

    @Query("DELETE FROM table_lib_shop_0002 WHERE uid = :uid AND goods_id = :goodsId")
    fun remove(goodsId: String, uid: String = WelderexAppAccountApi.getCurrentLoginUserUid())
}
