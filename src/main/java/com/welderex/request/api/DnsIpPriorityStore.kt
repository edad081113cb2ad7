package com.welderex.request.api

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.welderex.log.api.WelderexLogApi
import com.welderex.log.pojo.AppIpPriorityInfo
import welderex.hub.AppLogManager

/**
 * 域名解析优先级表 table_framework_aus_0004 的读写（日志库中）。
 * 对象本身同时用作该表读写的锁。
 * is_local=1 的行来自应用内置（native）数据，is_local=0 的行来自服务端下发的数据。
 */
object DnsIpPriorityStore {

    private const val TABLE = "table_framework_aus_0004"

    fun getTag(): String = "DnsIpPriorityStore"

    /**
     * 内置数据是否已写入过表中（存在 is_local=1 的行）。读取失败时视为未写入。
     */
    fun isLocalInitialized(): Boolean {
        synchronized(this) {
            var result = false
            try {
                val cursor = AppLogManager.getInstance().getDatabase(false)
                    ?.rawQuery("SELECT count(*) FROM $TABLE WHERE is_local=1;", null)
                if (cursor != null) {
                    if (cursor.moveToFirst()) result = cursor.getInt(0) > 0
                    cursor.close()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return result
        }
    }

    /**
     * 写入一批解析优先级。fromServer=true 表示服务端下发的数据：先删掉旧的服务端行再写入；
     * fromServer=false 表示内置数据，写为 is_local=1。同主键（api,domain,ip,public_ip）的行被替换。
     * 全部写入在一个事务中，失败时整体回滚并记录日志。
     */
    fun initIpPriorityData(list: List<AppIpPriorityInfo>?, fromServer: Boolean) {
        if (list.isNullOrEmpty()) return
        synchronized(this) {
            var db: SQLiteDatabase? = null
            try {
                db = AppLogManager.getInstance().getDatabase(true) ?: return
                db.beginTransaction()
                if (fromServer) {
                    db.execSQL("DELETE FROM $TABLE WHERE is_local=0;")
                }
                val now = System.currentTimeMillis()
                for (info in list) {
                    val values = ContentValues()
                    values.put("api", info.api ?: "")
                    values.put("domain", info.domain ?: "")
                    values.put("host", info.host)
                    values.put("ip", info.ip ?: "")
                    values.put("is_ipv6", info.ipv6)
                    values.put("public_ip", "")
                    values.put("is_local", if (fromServer) 0 else 1)
                    values.put("priority", info.priority)
                    values.put("lat", now)
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
                }
                db.setTransactionSuccessful()
                WelderexLogApi.dLog("${getTag()}->initIpPriorityData() size=${list.size} fromServer=$fromServer")
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            } finally {
                try {
                    if (db?.inTransaction() == true) db.endTransaction()
                } catch (e: Exception) {
                    WelderexLogApi.exception(getTag(), e)
                }
            }
        }
    }
}
