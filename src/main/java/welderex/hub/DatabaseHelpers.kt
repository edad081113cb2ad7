/*
 * Wraps SQLite access under one log tag: getDatabase hands out a readable or writable handle from
 * the application instance's openDatabaseHelper, buildInClause builds a quoted list for an SQL IN
 * clause, and the two safely methods catch and log exceptions instead of throwing them.
 */
package welderex.hub

import android.database.sqlite.SQLiteDatabase
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

object DatabaseHelpers {
    private val tag by lazy {
        DatabaseHelpers::class.java.simpleName
    }

    object DatabaseOps {
        /**
         * Does nothing for a null db or when no transaction is open; endTransaction commits only
         * if setTransactionSuccessful was called, otherwise it rolls back.
         */
        fun endTransactionSafely(db: SQLiteDatabase?) {
            if (db == null) return
            try {
                if (db.inTransaction()) {
                    db.endTransaction()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * Runs createSql, then alterSql. It returns false for a null db or any failure, including a
         * null createSql. If createSql fails, alterSql does not run.
         */
        fun executeSqlSafely(db: SQLiteDatabase?, createSql: String?, alterSql: String?): Boolean {
            if (db == null) return false
            return try {
                // An empty createSql is skipped without failing, so alterSql can still run on its
                // own.
                if (createSql!!.isNotEmpty()) {
                    db.execSQL(createSql)
                }
                if (!alterSql.isNullOrEmpty()) {
                    db.execSQL(alterSql)
                }
                true
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                false
            }
        }

        fun getDatabase(isWritable: Boolean): SQLiteDatabase? {
            return if (isWritable) {
                AppBaseApplication.instance.openDatabaseHelper.value.writableDatabase
            } else {
                AppBaseApplication.instance.openDatabaseHelper.value.readableDatabase
            }
        }

        /**
         * Returns null for a null list; null or empty entries are dropped and each single quote is
         * doubled, so ["a", "b'c", ""] gives ('a','b''c') and a list with no usable entries gives
         * ().
         */
        fun buildInClause(paramList: ArrayList<String>?): String? {
            return paramList?.let {
                val sb = StringBuilder("(")
                for (param in paramList) {
                    if (!param.isNullOrEmpty()) {
                        sb.append("'").append(param.replace("'", "''")).append("',")
                    }
                }
                if (sb.endsWith(",")) {
                    sb.deleteCharAt(sb.length - 1)
                }
                sb.append(")")
                sb.toString()
            }
        }
    }
}
