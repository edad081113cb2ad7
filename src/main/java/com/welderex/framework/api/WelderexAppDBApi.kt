/*
 * Provides the SQLite helpers and the key derivation for the app's database, as static calls on a
 * companion object. Most calls pass straight through to HubDatabase or the native APIs. The rest
 * catch their own exceptions, log them with TAG and return false, so callers get a status instead
 * of an exception. Room key derivation combines the package name with a UUID and a creation time
 * that are stored in ConfigFlag values. It falls back to AppNativeApi.getDataToken whenever the
 * native derivation gives null.
 */
package com.welderex.framework.api

import android.content.Context
import android.database.Cursor
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.repo.AppNcNativeApi
import welderex.hub.PreferenceDelegate
import welderex.hub.ConfigFlag
import welderex.hub.HubDatabase
import welderex.hub.SignatureHelper
import java.util.UUID
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppDBApi {
    companion object {
        private const val TAG = "WelderexAppDBApi"


        /**
         * A null cursor is ignored, and an exception thrown by close is logged rather than passed
         * to the caller.
         */
        fun closeCursor(cursor: Cursor?) {
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (ex: Exception) {
                    WelderexLogApi.exception(TAG, ex)
                }
            }
        }

        /**
         * Only delegates to HubDatabase.endTransactionSafely. Nothing here marks the transaction
         * successful, so the caller must do that first.
         */
        fun commitTransaction(database: SQLiteDatabase?) {
            HubDatabase.endTransactionSafely(database)
        }

        @Deprecated(
            message = "This method is inefficient and is not recommended!",
            ReplaceWith("createTableWithoutCheckTableExist(db,crtSql,crtIndexSql)")
        )
        /**
         * Returns true whenever db, tableName and crtSql are all present, even if the table
         * already existed and nothing ran. Returns false for a null db, an empty name or SQL, or
         * any SQL failure. The index SQL runs only together with a newly created table.
         */
        fun createTable(
            db: SQLiteDatabase?,
            tableName: String?,
            crtSql: String?,
            crtIndexSql: String?
        ): Boolean {
            try {
                if (db != null && !tableName.isNullOrEmpty() && !crtSql.isNullOrEmpty()) {
                    if (!HubDatabase.isTableExist(db, tableName)) {
                        //建表
                        if (!crtSql.isNullOrEmpty()) {
                            db.execSQL(crtSql)
                        }

                        //建索引
                        if (!crtIndexSql.isNullOrEmpty()) {
                            db.execSQL(crtIndexSql)
                        }
                    }
                    return true
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
            return false
        }

        fun createTableWithoutCheckTableExist(
            db: SQLiteDatabase?,
            crtSql: String?,
            crtIndexSql: String? = null
        ): Boolean {
            return HubDatabase.executeSqlSafely(db, crtSql, crtIndexSql)
        }

        fun decryptWordData(data: ByteArray?, key: String): ByteArray? {
            return AppNcNativeApi.decodeWithHeader(data, key)
        }

        /**
         * Returns true even when the table was absent and nothing was dropped. It returns false
         * only for a null db, an empty name or an exception. The success line is logged only after
         * an actual drop.
         */
        fun deleteTable(db: SQLiteDatabase?, tableName: String?): Boolean {
            try {
                if (db != null && !tableName.isNullOrEmpty()) {
                    if (HubDatabase.isTableExist(db, tableName)) {
                        db.execSQL("drop table $tableName")

                        WelderexLogApi.info(
                            TAG, StringBuilder()
                                .append("deleteTable() ")
                                .append("tableName=$tableName")
                                .append(" delete success")
                                .toString()
                        )

                    }
                    return true
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }
            return false
        }

        fun encryptWordData(data: ByteArray?, key: String): ByteArray? {
            return AppNcNativeApi.encodeWithHeader(data, key)
        }

        /**
         * The result may be null, and generateRoomMasterKey handles that by falling back to the
         * data token.
         */
        fun generateDbKey(s1: String?, s2: String?, s3: String?, s4: String?, s5: String?): String? {
            return AppNcNativeApi.dcalcStrings(s1, s2, s3, s4, s5)
        }

        /**
         * Example: the package "com.foo_bar" gives roomName "foo" and packageSuffix "bar". A
         * package with no "_", such as "com.foo", gives "foo" for both. If any step throws, the
         * values not yet assigned stay empty strings and the key is still derived from them.
         */
        fun generateRoomMasterKey(context: Context): String {
            WelderexLogApi.nLog("${TAG}->generateRoomMasterKey() context=$context")
            var packageSuffix = ""
            var roomName = ""
            var uuid = ""
            var createTime = ""
            try {
                val pkgName = context.packageName
                // Drops everything up to and including the first dot. With no dot, indexOf gives
                // -1, so substring(0) keeps the whole name.
                val pkgNameWithoutPrefix = pkgName.substring(pkgName.indexOf(".") + 1)
                val nextPointIndex = pkgNameWithoutPrefix.indexOf("_")
                if (nextPointIndex < 0) {
                    roomName = pkgNameWithoutPrefix
                    packageSuffix = pkgNameWithoutPrefix
                } else {
                    roomName = pkgNameWithoutPrefix.substring(0, nextPointIndex)
                    packageSuffix = pkgNameWithoutPrefix.substring(nextPointIndex + 1)
                }

                var savedUUID by ConfigFlag("00596", "")
                var savedCreateTime by ConfigFlag("00597", "")
                // The UUID and the creation time are generated together, and only when no UUID is
                // stored yet. Later calls reuse both, so they derive the same key for as long as
                // the stored values are kept.
                if (savedUUID.isEmpty()) {
                    savedUUID = UUID.randomUUID().toString()
                    //记录首次调用此方法时的系统时间值
                    val time = System.currentTimeMillis()
                    savedCreateTime = time.toString()
                }

                uuid = savedUUID
                createTime = savedCreateTime
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            }

            var test = generateDbKey(
                roomName ?: "",
                packageSuffix ?: "",
                uuid ?: "",
                createTime ?: "",
                "dicVbtTodeioWd6kc4ZFCtzR8ALusXNcgjA"
            )
            // The native derivation can return null, and then the data token is used as the key
            // input instead.
            if (test == null) {
                test = AppNativeApi.getDataToken()
            }
            return WelderexAppStringApi.getEncodeString(test)
        }

        /**
         * Reads the app key from PreferenceDelegate. If that is empty, the app token is fetched
         * and written back. A null token is stored as "", so the next call fetches it again. The
         * result is the data token encrypted with that key, or the raw data token if encrypt
         * returns null or anything throws.
         */
        fun generateRoomMasterKeyV2(): String {
            WelderexLogApi.nLog("${TAG}->generateRoomMasterKeyV2()")
            return try {
                var appKey = PreferenceDelegate.read(0, "", "10001")
                if (appKey.isEmpty()) {
                    // fall back to the app token and persist it for later calls
                    appKey = SignatureHelper.getAppToken(AppBaseApplication.getInstance()) ?: ""
                    PreferenceDelegate.write(0, appKey, "10001")
                }

                WelderexLogApi.encrypt(AppNativeApi.getDataToken(), appKey) ?: AppNativeApi.getDataToken()
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
                AppNativeApi.getDataToken()
            }
        }

        fun getDatabase(writable: Boolean): SQLiteDatabase? {
            return HubDatabase.getDatabase(writable)
        }


        fun getDeprecatedDataBase(existedDbPath: String?): SQLiteDatabase? {
            return HubDatabase.openDeprecatedDatabase(existedDbPath)
        }

        fun isCursorNotEmpty(cursor: Cursor?): Boolean {
            // A null cursor counts as empty.
            return (cursor?.count ?: 0) > 0
        }

        /**
         * Searches the text of the table's CREATE statement in sqlite_master with LIKE
         * "%columnName%", so any occurrence of columnName in that SQL counts as a match. A null db
         * returns false without querying or logging.
         */
        fun isFieldExist(db: SQLiteDatabase?, tableName: String, columnName: String): Boolean {
            if (db != null) {
                var cursor: Cursor? = null
                var result = false
                try {
                    cursor = db.rawQuery(
                        "select * from sqlite_master where name=? and sql like ?",
                        arrayOf(tableName, "%$columnName%")
                    )

                    if (cursor != null && cursor.moveToFirst()) {
                        result = true
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(TAG, ex)
                } finally {
                    // The finally block closes the cursor even when the query or moveToFirst
                    // throws.
                    cursor?.close()
                }

                WelderexLogApi.nLog(
                    StringBuilder()
                        .append("IsFieldExist() tableName=$tableName")
                        .append(" columnName=$columnName")
                        .append(" result=$result")
                        .toString()
                )

                return result
            }
            return false
        }

        fun isTableExist(db: SQLiteDatabase?, tableName: String): Boolean {
            return HubDatabase.isTableExist(db, tableName)
        }

        fun safeQuery(cursor: Cursor?, block: ((Cursor) -> Unit)?) {
            HubDatabase.safeQuery(cursor, block)
        }

        /**
         * Goes through the application instance instead of HubDatabase, and always requests a
         * writable database.
         */
        val database: SQLiteDatabase? get() = AppBaseApplication.getInstance().getDatabase(true)
    }
}
