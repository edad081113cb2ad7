/*
 * Stores encrypted app log rows in a framework SQLite table and deletes them by timestamp. Both
 * operations are synchronized on the companion object and share the logFailed flag, which records
 * whether the last database call threw; within this class the flag is only reported and is not
 * used to skip work.
 */
package welderex.hub

import android.database.sqlite.SQLiteDatabase
import com.welderex.log.api.WelderexLogApi

class LogDatabase { 

    companion object LogDatabaseOps {

        var logFailed = false

        internal val TAG: String by lazy {
            LogDatabase::class.java.simpleName
        }

        @Synchronized
        fun insertAppLog(timestamp: Long, logLevel: String, content: String?) {
            if (content == null) {
                return
            }
            // A previous failure is logged, but the insert is still attempted.
            if (logFailed) {
                WelderexLogApi.eLog("$TAG->addAppLog() log database status exception")
            }
            try {
                // The key depends on the timestamp, which is stored in the ts column next to the
                // encrypted data; the upload (AppLogHandler) decrypts with the same key.
                val secretKey: String = timestamp.toString() + "cth"
                // If encryption yields null, the row is dropped and logFailed keeps its value.
                val encryptedData: String = AesCipher.aesEncrypt(content, secretKey) ?: return
                val appLogDatabase: SQLiteDatabase? = FrameworkDbHelper.getInstance().getDatabase(true)
                if (appLogDatabase != null) {
                    appLogDatabase.execSQL(
                        "insert into table_framework_aus_0002 (ts,level,logData) VALUES(?,?,?);",
                        arrayOf<Any>(timestamp, logLevel, encryptedData)
                    )
                }
                // Reset even when getDatabase returned null and nothing was written.
                logFailed = false
            } catch (e: Exception) {
                logFailed = true
                WelderexLogApi.exception(TAG, e)
            }
        }

        @Synchronized
        fun deleteAppLogs(timestamps: ArrayList<String>?) {
            if (timestamps.isNullOrEmpty()) {
                return
            }
            try {
                val appLogDatabase: SQLiteDatabase? = FrameworkDbHelper.getInstance().getDatabase(true)
                val deleteSql =
                    "delete from table_framework_aus_0002 where ts in ${buildInClause(timestamps)};"
                // Cleared before execSQL runs; a throw from execSQL sets it back to true in the
                // catch.
                logFailed = false
                appLogDatabase?.execSQL(deleteSql)
            } catch (e: Exception) {
                logFailed = true
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * Builds the parenthesised list for the IN clause from the non-empty timestamps.
         */
        private fun buildInClause(timestamps: ArrayList<String>?): String? {
            if (timestamps.isNullOrEmpty()) {
                return null
            }
            val buffer = StringBuilder("(")
            for (timestamp in timestamps) {
                if (timestamp.isNotEmpty()) {
                    buffer.append(timestamp)
                    buffer.append(",")
                }
            }
            // Drops the trailing comma; e.g. ["100", "", "200"] gives "(100,200)", since empty
            // strings are skipped.
            buffer.deleteCharAt(buffer.length - 1)
            buffer.append(")")
            return buffer.toString()
        }
    }

}
