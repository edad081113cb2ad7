/*
 * Handles SQLite corruption callbacks by closing the damaged database and deleting its file. Kind
 * 0 takes the main-database path, and any other kind takes the log-database path.
 */
package welderex.hub

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi
import java.io.File

class CorruptionHandler(val kind: Int) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase?) {
        when (kind) {
            0 -> {
                // dbObj must be non-null here. The database is closed before its path is deleted,
                // and one log line is written before and one after.
                dbObj!!.run {
                    WelderexLogApi.eLog("[open database][onCorruption][path=" + this.path + "]")
                    close()
                    WelderexAppFileApi.deleteFileOrDir(path)
                    WelderexLogApi.eLog("[open database][onCorruption][close and delete db path=" + path + "]")
                }
            }

            else -> {
                // log database在onCorruption之后直接删除
                val firstVersion = LogDatabaseHelper.FIRST_VERSION
                dbObj?.runCatching {
                    close()
                    // The file is deleted while the log message is built, so the message records
                    // the delete result. A null dbObj skips all of this, and an exception from
                    // closing or deleting is logged, not thrown.
                    WelderexLogApi.fLog(
                        "[log database][onCorruption][path=" + path + "][close and delete db=" + File(
                            path).delete() + "]")
                }?.exceptionOrNull()?.let {
                    WelderexLogApi.exception(throwable = it)
                }
            }
        }
    }
}
