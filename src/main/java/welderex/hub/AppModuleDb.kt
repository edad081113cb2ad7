/*
 * Reads home module rows from table_app_module_info and writes product resources into
 * table_product_res_info, using the database that BaseApplication.getDatabase3 returns. Each
 * reader returns null for a null argument without querying. Otherwise it binds the argument into a
 * rawQuery, reads the first matching row and closes the cursor in finally; getPriceByGrant is the
 * one reader that keeps scanning for a non-null price. Errors are logged under tag and swallowed,
 * so callers get null, or no write, instead of an exception.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppDBApi

class AppModuleDb(){
    companion object Query2{
        /**
         * Lazy, so the class name is looked up once, on first use; it resolves to "AppModuleDb".
         */
        val tag: String by lazy { AppModuleDb::class.java.simpleName }

        fun getModuleInfoByGrant(grant:String?):HomeModuleInfo?{
            val grant = grant?:return null
            var info :HomeModuleInfo? = null
            var cursor:Cursor? = null
            try{
                // There is no ORDER BY, so SQLite decides which of several rows with this grant
                // comes first, and only that row is read.
                cursor = BaseApplication.getInstance().getDatabase3(false)?.rawQuery("select * from table_app_module_info where grant=?", arrayOf(grant))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    // The !! relies on isCursorNotEmpty having accepted the cursor; a null that
                    // slipped through would throw here and be logged by the catch.
                    cursor!!.moveToFirst()
                    info = HomeModuleInfo()
                    info.intro_data = cursor.getString(cursor.getColumnIndex("intro_data"))
                    info.price_data = cursor.getString(cursor.getColumnIndex("price_data"))
                    info.dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                    // grant comes from the argument, not the row; the row matched the WHERE
                    // clause, so both hold the same value.
                    info.grant = grant
                }
            }catch(e:Exception){
                com.welderex.log.api.WelderexLogApi.exception(tag, e)
            }finally{
                // Also runs when rawQuery threw or the database was null, and in both cases
                // closeCursor receives null.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return info
        }

        fun getModuleInfoByType(dtype:String?):HomeModuleInfo?{
            val dtype = dtype?:return null
            var info:HomeModuleInfo? = null
            var cursor:Cursor? = null
            try{
                cursor = BaseApplication.getInstance().getDatabase3(false)?.rawQuery("select * from table_app_module_info where dtype=?", arrayOf(dtype))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor!!.moveToFirst()
                    info = HomeModuleInfo()
                    info.intro_data = cursor.getString(cursor.getColumnIndex("intro_data"))
                    info.price_data = cursor.getString(cursor.getColumnIndex("price_data"))
                    // Reversed from getModuleInfoByGrant: dtype comes from the argument and grant
                    // from the row.
                    info.dtype = dtype
                    info.grant = cursor.getString(cursor.getColumnIndex("grant"))
                }
            }catch(e:Exception){
                com.welderex.log.api.WelderexLogApi.exception(tag, e)
            }finally{
                WelderexAppDBApi.closeCursor(cursor)
            }
            return info
        }

        fun getIntroByGrant(grant:String?):String?{
            val grant =grant?:return null
            var intro:String? = null
            var cursor:Cursor? = null
            try{
                cursor = BaseApplication.getInstance().getDatabase3(false)?.rawQuery("select intro_data from table_app_module_info where grant=?", arrayOf(grant))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor!!.moveToFirst()
                    intro = cursor.getString(cursor.getColumnIndex("intro_data"))
                }
            }catch(e:Exception){
                com.welderex.log.api.WelderexLogApi.exception(tag, e)
            }finally{
                WelderexAppDBApi.closeCursor(cursor)
            }
            return intro
        }

        fun getIntroByType(dtype:String?):String?{
            val dtype =dtype?:return null
            var intro:String? = null
            var cursor:Cursor? = null
            try{
                cursor = BaseApplication.getInstance().getDatabase3(false)?.rawQuery("select intro_data from table_app_module_info where dtype=?", arrayOf(dtype))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    cursor!!.moveToFirst()
                    intro = cursor.getString(cursor.getColumnIndex("intro_data"))
                }
            }catch(e:Exception){
                com.welderex.log.api.WelderexLogApi.exception(tag, e)
            }finally{
                WelderexAppDBApi.closeCursor(cursor)
            }
            return intro
        }

        /**
         * Reads only price_data: the first row of the grant that has one (a grant may also stand on
         * modules' intro rows without a price); null when absent or on error.
         */
        fun getPriceByGrant(grant:String?):String?{
            val grant = grant?:return null
            var price:String? = null
            var cursor:Cursor? = null
            try{
                cursor = BaseApplication.getInstance().getDatabase3(false)?.rawQuery("select price_data from table_app_module_info where grant=?", arrayOf(grant))
                if(WelderexAppDBApi.isCursorNotEmpty(cursor)){
                    // Starting from where the query left the cursor, each moveToNext advances one
                    // row until a non-null price_data is found or the rows run out; for rows with
                    // price_data NULL, "p1", "p2" it returns "p1".
                    while (price == null && cursor!!.moveToNext()) {
                        price = cursor.getString(cursor.getColumnIndex("price_data"))
                    }
                }
            }catch(e:Exception){
                com.welderex.log.api.WelderexLogApi.exception(tag, e)
            }finally{
                WelderexAppDBApi.closeCursor(cursor)
            }
            return price
        }
        /**
         * Locks on the companion object, so two calls to this method never run execSQL at the same
         * time.
         */
        @Synchronized
        fun saveProductRes(dtype: String, key:String?, md5:String?, data:ByteArray?){
            // A null key drops the save silently, while a null md5 or data is still written as SQL
            // NULL.
            val key = key?:return
            try{
                val database = BaseApplication.getInstance().getDatabase3(true)
                // The stored key is the encoded form of the resource key
                val encodedKey = KeyEncoder.encode(key)
                // replace into deletes any existing row that clashes on a unique or primary key of
                // the table before inserting; a null database skips the write without error.
                database?.execSQL("replace into table_product_res_info(dtype,key,data,md5) VALUES(?,?,?,?);", arrayOf(dtype, encodedKey, data, md5))
            }catch(e:Exception){
                com.welderex.log.api.WelderexLogApi.exception(tag, e)
            }
        }
    }
}
