/*
 * Gathers static database helpers in the DatabaseOps companion around a SQLiteDatabase supplied by
 * AppBaseApplication. They run SQL, end transactions, read and close cursors, build SQL IN lists,
 * check for tables and the hub database file, and open an older database file with an optional
 * key. Most helpers catch exceptions, log them via WelderexLogApi and return false or null instead
 * of throwing. safeQuery, autoCloseCursor, consume and handleCursor share one behaviour, as do
 * getDatabase, openDatabase and getDbWritable.
 */
package welderex.hub

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.text.TextUtils
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.UUID

class HubDatabase {

    companion object DatabaseOps {

        private val tag by lazy { HubDatabase::class.java.simpleName }
        private const val KEY_SHARED_PREFERENCES_NAME = "welderex_db_preference_name"
        private const val KEY_SHARED_PREFERENCES_KEY_UUID = "welderex_db_preference_key_uuid"
        interface DbCallback {
            fun onCreateTables(database: SQLiteDatabase?)
            fun onUpgradeDatabase(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int)
        }
        /**
         * Runs createSql and then alterSql, skipping either when null or empty. It returns true
         * only if every statement it ran succeeded. If alterSql fails after createSql has already
         * run, the create stays applied but the result is false.
         */
        fun executeSqlSafely(database: SQLiteDatabase?, createSql:String?, alterSql:String?): Boolean{
            if(database == null){
                return false
            }
            try {
                if(!createSql.isNullOrEmpty())
                    database.execSQL(createSql)
                if (!alterSql.isNullOrEmpty())
                    database.execSQL(alterSql)
                return true
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
            return false
        }
        /**
         * Ends the transaction only if one is open, so calling it without a matching begin, or
         * twice, does nothing. Errors are logged.
         */
        fun endTransactionSafely(database: SQLiteDatabase?){
            if(database == null) return
            try {
                if(database.inTransaction()){
                    database.endTransaction()
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }
        fun executeSql(database: SQLiteDatabase?, createSql:String?) {
            executeSqlSafely(database, createSql, null)
        }

        /**
         * 游标有数据时交给 block 读取，之后总是关闭游标；读取出错只记日志。
         */
        @JvmStatic
        fun safeQuery(cursor: android.database.Cursor?, block: ((android.database.Cursor) -> Unit)?) {
            // Read errors in block are logged and not rethrown, and a failing close is ignored.
            // Contrast useCursor, which lets block's exceptions propagate.
            if (cursor == null) return
            try {
                if (cursor.count > 0) block?.invoke(cursor)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                try {
                    cursor.close()
                } catch (_: Exception) {
                }
            }
        }

        /** 同 safeQuery */
        @JvmStatic
        fun autoCloseCursor(cursor: android.database.Cursor?, block: ((android.database.Cursor) -> Unit)?) = safeQuery(cursor, block)

        /** 同 safeQuery */
        @JvmStatic
        fun consume(cursor: android.database.Cursor?, block: ((android.database.Cursor) -> Unit)?) = safeQuery(cursor, block)

        /** 同 safeQuery */
        @JvmStatic
        fun handleCursor(cursor: android.database.Cursor?, block: ((android.database.Cursor) -> Unit)?) = safeQuery(cursor, block)

        /** 伴生对象自身，供 HubDatabase.instance.xxx 的写法调用 */
        val instance: DatabaseOps get() = this

        /** 同 getDatabase */
        @JvmStatic
        fun openDatabase(writable: Boolean): SQLiteDatabase? = getDatabase(writable)

        /** 同 getDatabase */
        @JvmStatic
        fun getDbWritable(writable: Boolean): SQLiteDatabase? = getDatabase(writable)

        fun getDatabase(readOnly:Boolean):SQLiteDatabase? {
            return AppBaseApplication.getInstance().getDatabase(readOnly)
        }

        /**
         * Returns null for a null or empty path, a missing file, or any exception. On an exception
         * it also closes a database it had already opened.
         */
        fun openDeprecatedDatabase(existedDbPath:String?):SQLiteDatabase?{
            var database: SQLiteDatabase? = null
            try {
                if(!existedDbPath.isNullOrEmpty()){
                    WelderexLogApi.nLog("[database][getDeprecatedDataBase][existedDbPath=$existedDbPath]")
                    if(WelderexAppFileApi.isFileExist(existedDbPath)){
                        database = SQLiteDatabase.openDatabase(existedDbPath, null, SQLiteDatabase.OPEN_READWRITE)
                        if(database != null){
                            val existedDbKeyMasked: String by ConfigFlag("0031", "")
                            // The key is applied only when the config value is non-empty and an
                            // app token exists. Otherwise the database is returned with no key
                            // set.
                            if (existedDbKeyMasked.isNotEmpty()) {
                                val token = SignatureHelper.getAppToken(AppBaseApplication.getInstance())
                                if (!token.isNullOrEmpty()) {
                                    val dbKeyStr = WelderexLogApi.decrypt(existedDbKeyMasked, token)
                                    database.execSQL("PRAGMA key = '${dbKeyStr}'")
                                }
                            }

                            return database
                        }
                    }else{
                        return null
                    }
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
                try {
                    database?.close()
                } catch (_: Exception) {
                }
            }

            return null
        }

        /**
         * Builds a per-install name from a random UUID that is generated once and kept in private
         * preferences. Example: brand B, aus true and uuid U give "Barmeabi-v7adictUwelderex".
         */
        private fun buildDatabaseName(application: AppBaseApplication, aus: Boolean):String{
            val sb = StringBuilder()
            val sp: SharedPreferences? = application
                .getSharedPreferences(KEY_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

            if(sp != null){
                var uuid = sp.getString(KEY_SHARED_PREFERENCES_KEY_UUID, "")
                if(TextUtils.isEmpty(uuid)){
                    uuid = UUID.randomUUID().toString()
                    val editor = sp.edit()
                    editor.putString(KEY_SHARED_PREFERENCES_KEY_UUID, uuid)
                    editor.apply()
                }

                sb.append(Build.BRAND)
                    .append(if(aus) "armeabi-v7a" else Build.CPU_ABI)
                    .append("dict")
                    .append(uuid ?: "")
                    .append("welderex")
            }else{
                // Without preferences there is no UUID, so the name depends only on the device
                // brand.
                sb.append(Build.BRAND)
                    .append("dicthaidii")

            }

            return sb.toString()
        }

        /**
         * Wraps each non-empty string in single quotes, doubling any quote inside, and skips null
         * or empty entries. Example: ["a", "o'k", null] gives ('a','o''k'). A list with no usable
         * entries gives "()", and a null list throws.
         */
        fun buildInClause(listStr:ArrayList<String?>?):String?{
            val sb = StringBuilder()
            sb.append("(")
            for(s in listStr!!){
                if(!s.isNullOrEmpty()){
                    sb.append("'")
                    sb.append(s.replace("'", "''"))
                    sb.append("',")
                }
            }
            // Only removes the trailing comma when at least one value was appended after "(".
            if (sb.length > 1) sb.deleteCharAt(sb.length-1)
            sb.append(")")

            return sb.toString()
        }

        /**
         * Returns null when called with no arguments; 1, 2, 3 gives (1,2,3).
         */
        fun buildIntInClause(vararg array: Int):String?{
            if (array.isEmpty()) return null
            val sb = StringBuilder()
            sb.append("(")
            for(i in array){
                sb.append(i)
                sb.append(",")
            }
            sb.deleteCharAt(sb.length-1)
            sb.append(")")
            return sb.toString()
        }
        /**
         * Runs action only on a non-empty cursor and always closes the cursor. Exceptions from
         * action are not caught here.
         */
        fun useCursor(cursor: Cursor?, action:((Cursor)->Unit)?){
            cursor?.apply {
                try {
                    if (this.count > 0){
                        action?.invoke(this)
                    }
                } finally {
                    this.close()
                }
            }
        }
        fun isHubDatabaseExist(): Boolean {
            return WelderexAppFileApi.isFileExist("${WelderexAppFileApi.getFileStoragePath("database/")}welderex_hub.db")
        }

        fun isTableExist(database: SQLiteDatabase?, tableName: String): Boolean {
            var cursor: Cursor?= null
            try {
                if (null == database) {
                    return false
                }
                // Binds tableName as a query argument against sqlite_master, so the name is
                // matched exactly rather than pasted into the SQL.
                cursor = database.query("sqlite_master", arrayOf("name"),
                    "type='table' AND name=?"
                    , arrayOf(tableName), null, null, null)
                val bExist = (cursor != null && cursor.count > 0)
                if (!bExist) {
                    WelderexLogApi.nLog("isTableExist() table $tableName is not exist")
                } else {
                    WelderexLogApi.info(tag, "isTableExist() table $tableName is exist")
                }
                return bExist
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
                return false
            } finally {
                cursor?.close()
            }
        }
    }
}
