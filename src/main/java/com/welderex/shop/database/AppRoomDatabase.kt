/*
 * Room database whose only entity is ShopAddressInfo, reached through addressInfoDao. The
 * companion holds the version, the file name and the table names that the entity and DAO
 * annotations build on, so changing one of them changes the stored schema.
 */
package com.welderex.shop.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welderex.shop.pojo.ShopAddressInfo
import com.welderex.shop.pojo.ShopAddressInfoDao

@Database(entities = [ShopAddressInfo::class], version = AppRoomDatabase.APP_ROOM_DB_VERSION, exportSchema = false)
abstract class AppRoomDatabase : RoomDatabase() {

    companion object {

        private val TAG by lazy { this.javaClass.simpleName }


        /**
         * Room checks the stored schema against this number, so it must rise whenever
         * ShopAddressInfo's columns change.
         */
        const val APP_ROOM_DB_VERSION = 1
        const val APP_ROOM_DB_NAME = "welderex_lib_shop_room_frame.db"
        const val USER_ADDRESS_MANAGEMENT_TABLE = "table_lib_shop_0001"
        const val USER_ORDER_MANAGEMENT_TABLE = "table_lib_shop_0002"

    }


    // ------------------------------------------------------------------------------------
    // Room DB Data DAO
    // ------------------------------------------------------------------------------------

    abstract fun addressInfoDao(): ShopAddressInfoDao

}
