/*
 * Stores log labels in table_framework_aus_0000 of the database from AppLogManager. Pipe
 * characters are stripped from each label, the label is encrypted with WelderexLogApi and it is
 * inserted with a timestamp. Both entry points lock on the LogDatabase object, so their writes are
 * serialised with any other code that locks the same object. saveLabel writes one row with the
 * caller's timestamp. saveLabels gives every label one server time and writes them all in a single
 * transaction.
 */
package welderex.hub

import android.database.sqlite.SQLiteDatabase

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import java.util.regex.Pattern

/**
 * 标签日志写入器。负责日志标签的存储管理。
 */
object LabelLogWriter {
    /**
     * 保存单个标签。
     */
    @JvmStatic
    fun saveLabel(timestamp: Long, label: String?) {
        // Errors, including those from encryption or getDatabase, are logged under LogDatabase.TAG
        // and not rethrown; a null label or a null encryption result writes nothing.
        synchronized(LogDatabase) {
            try {
                if (label != null) {
                    // Example: "a|b|c" becomes "abc" before encryption.
                    val sanitizedLabel = Pattern.compile("[|]").matcher(label).replaceAll("")
                    val encryptedLabel = WelderexLogApi.encrypt(sanitizedLabel)

                    // Unlike saveLabels, this check still inserts an empty encrypted string.
                    if (encryptedLabel != null) {
                        val database = AppLogManager.instance.getDatabase(true)
                        database?.execSQL(
                            "insert into table_framework_aus_0000 (ts,label) VALUES(?,?);",
                            arrayOf(timestamp, encryptedLabel)
                        )
                    }
                }
            } catch (exception: Exception) {
                WelderexLogApi.exception(LogDatabase.TAG, exception)
            }
        }
    }

    /**
     * 保存多个标签。
     */
    @JvmStatic
    fun saveLabels(vararg labels: String) {
        // The server time is read once, outside the lock, so every label in this call shares one
        // timestamp.
        val timestamp = WelderexAppEnvApi.getServertime()

        synchronized(LogDatabase) {
            if (labels.isEmpty()) {
                return
            }

            var database: SQLiteDatabase? = null
            try {
                database = AppLogManager.instance.getDatabase(true)
                // Rows are committed only if the loop finishes and setTransactionSuccessful runs;
                // an exception part way through rolls back every row from this call.
                database?.beginTransaction()

                for (label in labels) {
                    val sanitizedLabel = Pattern.compile("[|]").matcher(label).replaceAll("")
                    val encryptedLabel = WelderexLogApi.encrypt(sanitizedLabel)

                    if (!encryptedLabel.isNullOrEmpty()) {
                        database?.execSQL(
                            "insert into table_framework_aus_0000 (ts,label) VALUES(?,?);",
                            arrayOf(timestamp, encryptedLabel)
                        )
                    }
                }

                database?.setTransactionSuccessful()
            } catch (exception: Exception) {
                WelderexLogApi.exception(LogDatabase.TAG, exception)
            } finally {
                try {
                    // The inTransaction guard and its own catch let a failure while ending the
                    // transaction be logged instead of escaping the synchronized block.
                    if (database?.inTransaction() == true) database.endTransaction()
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogDatabase.TAG, e)
                }
            }
        }
    }
}
