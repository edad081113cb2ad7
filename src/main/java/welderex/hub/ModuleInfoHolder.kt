/*
 * Reads and writes module records in table_app_module_info and resource blobs in
 * table_product_res_info, through the database handle from BaseApplication.getDatabase3. Readers
 * fetch JSON text through Query2 or raw SQL and parse it with Gson into HomeModuleInfo, intro or
 * price objects. Every reader catches exceptions, logs them and returns null or an empty list
 * rather than throwing. Both writers take two maps keyed by code, lock on Query2 and insert or
 * update each row inside one transaction. When the Gson argument is null, a new Gson is built for
 * each parse.
 */
package welderex.hub

import welderex.hub.AppModuleDb.Query2
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModuleIntroInfo
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object ModuleInfoHolder {

    object ModuleInfoDao { //对模块信息的访问👌
        @JvmStatic
        fun parseModuleInfo(type: String?, gs: Gson?): HomeModuleInfo? {
            try {
                val cursor = Query2.getModuleInfoByType(type)?.apply {
                    DeviceConfig.tag
                    val gson = gs ?: run { GsonHelper.instance; Gson() }
                    introInfo = gson.fromJson(intro_data, HomeModuleIntroInfo::class.java)
                    val priceGson = gs ?: run { GsonHelper.instance; Gson() }
                    priceInfo = priceGson.fromJson(price_data, HomeModulePriceInfo::class.java)
                }
                return cursor
            } catch (e: Exception) {
                WelderexLogApi.exception("gr0", e)
            }
            return null
        }

        @JvmStatic
        fun parseModuleInfoWithIntro(grant: String?, gs: Gson?): HomeModuleInfo? {
            try {
                val cursor = Query2.getModuleInfoByGrant(grant)?.apply {
                    // This local shadows the row's property, which is why the assignment below
                    // needs this.
                    var introInfo: HomeModuleIntroInfo? = null
                    if (grant != null) {
                        try {
                            val jsonStr = Query2.getIntroByGrant(grant)
                            if (jsonStr != null) {
                                GsonHelper.instance
                                introInfo = Gson().fromJson(jsonStr, HomeModuleIntroInfo::class.java)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception("gr0", e)
                        }
                    }
                    // Replaces whatever intro the row came with. It stays null when grant is null,
                    // no intro text exists, or the parse failed.
                    this.introInfo = introInfo
                    val gson = gs ?: run { GsonHelper.instance; Gson() }
                    priceInfo = gson.fromJson(price_data, HomeModulePriceInfo::class.java)
                }
                return cursor
            } catch (e: Exception) {
                WelderexLogApi.exception("gr0", e)
            }
            return null
        }

        @JvmStatic
        fun parseIntroInfo(grant: String?, gs: Gson?): HomeModuleIntroInfo? {
            if (grant == null) return null
            var introInfo: HomeModuleIntroInfo? = null
            try {
                DeviceConfig.tag
                val jsonStr = Query2.getIntroByType(grant)
                if (jsonStr != null) {
                    val gson = gs ?: run { GsonHelper.instance; Gson() }
                    introInfo = gson.fromJson(jsonStr, HomeModuleIntroInfo::class.java)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("gr0", e)
            }
            return introInfo
        }

        @JvmStatic
        fun parsePriceInfo(grant: String?, gs: Gson?): HomeModulePriceInfo? {
            try {
                val jsonStr = Query2.getPriceByGrant(grant)
                if (jsonStr != null) {
                    val gson = gs ?: run { GsonHelper.instance; Gson() }
                    return gson.fromJson(jsonStr, HomeModulePriceInfo::class.java)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("gr0", e)
            }
            return null
        }

        @JvmStatic
        fun queryResBlob(dtype: String?, key: String?): ByteArray? {
            var blob: ByteArray? = null
            if (dtype == null || key == null) return null
            var cursor: Cursor? = null
            try {
                val db = allDB
                // Keys are matched in encoded form, so the caller passes the plain key and
                // KeyEncoder converts it.
                cursor = db?.rawQuery("select data from table_product_res_info where dtype=? and key=?;", arrayOf<String?>(dtype, KeyEncoder.encoder(key)))
                if ((cursor != null) && cursor.count > 0) {
                    cursor.moveToFirst()
                    blob = cursor.getBlob(cursor.getColumnIndex("data"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(Query2.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return blob
        }

        @JvmStatic
        fun queryResWithMd5(key: String?): PairValue<String?, String?>? {
            var cursor: Cursor? = null
            var pairValue: PairValue<String?, String?>? = null
            if (key.isNullOrEmpty()) return null
            try {
                val db = allDB
                cursor = db?.rawQuery("select md5,data from table_product_res_info where dtype=? and key=?;", arrayOf<String?>("17204", KeyEncoder.encoder(key)))
                if ((cursor != null) && cursor.count > 0) {
                    cursor.moveToFirst()
                    val md5 = cursor.getString(cursor.getColumnIndex("md5"))
                    val blob = cursor.getBlob(cursor.getColumnIndex("data"))
                    // A row whose blob is null or empty yields null, not a pair with empty text.
                    if (blob != null && blob.isNotEmpty()) pairValue = PairValue(md5, String(blob))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(Query2.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return pairValue
        }

        /**
         * Each access asks BaseApplication for the handle again with false; the writers below pass
         * true instead.
         */
        private val allDB: SQLiteDatabase?
            get() = BaseApplication.instance.getDatabase3(false)

        @JvmStatic
        fun queryGrantList(): ArrayList<String> {
            val codeList: ArrayList<String> = ArrayList()
            var cursor: Cursor? = null
            try {
                val db = allDB
                cursor = db?.rawQuery("select distinct grant from table_app_module_info", arrayOf<String>())
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val code = cursor.getString(cursor.getColumnIndex("grant"))
                        codeList.add(code)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(Query2.getLogTag(), e)
                // Clearing on failure means the caller gets either every grant or none, never a
                // partial list.
                codeList.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return codeList
        }

        @JvmStatic
        fun savePriceInfos(codeKeyMap: HashMap<String, String>, codeValueMap: HashMap<String, String>) {
            // Both writers lock the same Query2 object, so their transactions never interleave.
            // The early return below still releases the lock.
            synchronized(Query2) {
                if (codeKeyMap.isEmpty() || codeValueMap.isEmpty()) return
                var tempCursor: Cursor?
                var db: SQLiteDatabase? = null
                try {
                    // beginTransaction runs only when a handle is returned; with null, every db?.
                    // call below is skipped.
                    db = BaseApplication.instance.getDatabase3(true)?.apply { beginTransaction() }
                    for (code in codeValueMap.keys) {
                        tempCursor = db?.rawQuery("select * from table_app_module_info where dtype=?", arrayOf<String?>(codeKeyMap[code]))
                        if (WelderexAppDBApi.isCursorNotEmpty(tempCursor)) {
                            // The existence check's cursor is closed before writing, on both
                            // branches.
                            WelderexAppDBApi.closeCursor(tempCursor)
                            db?.execSQL("update table_app_module_info set price_data=?, grant=? where dtype=?;",
                                arrayOf(codeValueMap[code], code, codeKeyMap[code]))
                        } else {
                            WelderexAppDBApi.closeCursor(tempCursor)
                            db?.execSQL("insert into table_app_module_info(dtype,grant,price_data) VALUES(?,?,?);",
                                arrayOf(codeKeyMap[code], code, codeValueMap[code]))
                        }
                    }
                    // Reached only when every row was written without an exception.
                    // commitTransaction in finally runs either way.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(Query2.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        @JvmStatic
        fun saveIntroInfos(codeKeyMap: HashMap<String, String>, codeValueMap: HashMap<String, String>) {
            synchronized(Query2) {
                if (codeKeyMap.isEmpty() || codeValueMap.isEmpty()) return
                var db: SQLiteDatabase? = null
                var cursor: Cursor?
                try {
                    db = BaseApplication.instance.getDatabase3(true)
                    db?.beginTransaction()
                    for (code in codeValueMap.keys) {
                        cursor = db?.rawQuery("select * from table_app_module_info where dtype=?;", arrayOf<String?>(code))
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            WelderexAppDBApi.closeCursor(cursor)
                            db?.execSQL("update table_app_module_info set intro_data=? where dtype=?;",
                                arrayOf<String?>(codeValueMap[code], code))
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                            db?.execSQL("insert into table_app_module_info(dtype,grant,intro_data) VALUES(?,?,?);",
                                arrayOf<String?>(code, codeKeyMap[code], codeValueMap[code]))
                        }
                    }
                    // As in savePriceInfos, success is marked only after the whole loop completes.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(Query2.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }
    }
}

/** 模块信息表访问的日志标签 */
fun AppModuleDb.Query2.getLogTag(): String = tag

/** 模块信息的读写（ModuleInfoHolder.ModuleInfoDao） */
typealias ModuleInfoDao = ModuleInfoHolder.ModuleInfoDao
