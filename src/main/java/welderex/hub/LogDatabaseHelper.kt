/*
 * Opens the hub's local SQLite database at schema version 2, holding a timestamped log table and a
 * table keyed by api, domain, ip and public_ip. The lifecycle callbacks log the database path and
 * versions. Schema statements run inside runCatching, so a failed statement is logged instead of
 * aborting the open.
 */
package welderex.hub

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welderex.log.api.WelderexLogApi

class LogDatabaseHelper constructor(context: Context) :
    SQLiteOpenHelper(context, "welderex_hub_log.db", null, 2, CorruptionHandler(1)) {

    companion object {
        const val FIRST_VERSION: Int = 0
    }

    private val logTag: String by lazy {
        LogDatabaseHelper::class.java.simpleName
    }

    // Only logs; the underlying database is left open.
    override fun close() {
        WelderexLogApi.nLog("[log database][close]")
    }

    override fun onConfigure(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onConfigure][path=${db?.path}]")
    }

    /**
     * Runs only for a database that does not exist yet, so it creates both tables at once. IF NOT
     * EXISTS keeps a repeated run harmless.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        kotlin.runCatching {
            WelderexLogApi.nLog("[log database][onCreate][path=${db?.path}]")
            db?.execSQL("CREATE TABLE IF NOT EXISTS table_framework_aus_0002(lid INTEGER PRIMARY KEY AUTOINCREMENT,logData TEXT NOT NULL,level TEXT NOT NULL,ts LONG NOT NULL);")
            // Indexes ts so reads that filter or sort by timestamp can avoid a full table scan.
            db?.execSQL("CREATE INDEX IF NOT EXISTS table_framework_aus_0002_index on table_framework_aus_0002(ts);")
            db?.execSQL("CREATE TABLE IF NOT EXISTS table_framework_aus_0004(api TEXT,domain TEXT,host TEXT,ip TEXT,is_ipv6 INTEGER DEFAULT 0,public_ip TEXT,is_local INTEGER DEFAULT 0,priority INTEGER,lat LONG DEFAULT 0,PRIMARY KEY (api,domain,ip,public_ip));")
        }.exceptionOrNull()?.let {
            WelderexLogApi.exception(logTag, it)
        }
    }

    /**
     * Overriding this replaces the base SQLiteOpenHelper behavior of throwing on a lower version.
     * Opening with an older version number therefore only logs and proceeds.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[log database][onDowngrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
    }

    override fun onOpen(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[log database][onOpen][path=${db?.path}]")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[log database][onUpgrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
        // Only the step from 1 to 2 is handled, and it adds just the second table, so a version-1
        // database is expected to hold the log table already. Any other version pair changes
        // nothing.
        when {
            oldVersion == 1 && newVersion == 2 -> {
                kotlin.runCatching {
                    WelderexLogApi.nLog("[log database][onCreate][path=${db?.path}]")
                    db?.execSQL("CREATE TABLE IF NOT EXISTS table_framework_aus_0004(api TEXT,domain TEXT,host TEXT,ip TEXT,is_ipv6 INTEGER DEFAULT 0,public_ip TEXT,is_local INTEGER DEFAULT 0,priority INTEGER,lat LONG DEFAULT 0,PRIMARY KEY (api,domain,ip,public_ip));")
                }.exceptionOrNull()?.let {
                    WelderexLogApi.exception(logTag, it)
                }
            }
        }
    }
}
