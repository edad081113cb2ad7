/*
 * Opens a version 1 SQLite database for the framework, creating two tables on first creation and
 * logging each lifecycle callback. SQLiteOpenHelper calls onConfigure, then onCreate or onUpgrade
 * or onDowngrade as the stored version requires, then onOpen. Only onCreate changes the schema, so
 * upgrades and downgrades just log.
 */
package welderex.hub

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

class FrameworkDatabaseHelper(context: AppBaseApplication, name: String) : SQLiteOpenHelper(
    context,
    name, null, 1,
    CorruptionHandler(0)
) {
    init {
        lazy(DatabaseTagProvider)
    }
    override fun close() {
        WelderexLogApi.nLog("[open database][close]")
    }
    override fun onConfigure(sqLiteDatabase: SQLiteDatabase?) {
        WelderexLogApi.nLog("[open database][onConfigure][path=" + sqLiteDatabase?.path + "]")
    }

    override fun onCreate(sqLiteDatabase: SQLiteDatabase?) {
        WelderexLogApi.nLog("[open database][onCreate][path=" + sqLiteDatabase?.path + "]")
        // First table holds an autoincrement id, an optional domain, and a required label and
        // timestamp, with an index on ts for time-ordered queries.
        DatabaseHelpers.DatabaseOps.executeSqlSafely(
            sqLiteDatabase,
            "CREATE TABLE IF NOT EXISTS table_framework_aus_0000(sid INTEGER PRIMARY KEY AUTOINCREMENT,domain TEXT,label TEXT NOT NULL,ts LONG NOT NULL);",
            "CREATE INDEX IF NOT EXISTS table_framework_aus_0000_index on table_framework_aus_0000(ts);"
        )
        // Second table is a key-value store scoped by domain; the composite primary key allows one
        // row per key within each domain.
        DatabaseHelpers.DatabaseOps.executeSqlSafely(sqLiteDatabase, "CREATE TABLE IF NOT EXISTS table_framework_aus_0001(key TEXT,value TEXT,domain TEXT,PRIMARY KEY (domain,key) );", null)
    }

    override fun onDowngrade(sqLiteDatabase: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[open database][onDowngrade][path=" + sqLiteDatabase?.path + "][oldVersion=" + oldVersion + " " + "newVersion=" + newVersion + "]")
    }

    override fun onOpen(sqLiteDatabase: SQLiteDatabase?) {
        WelderexLogApi.nLog("[open database][onOpen][path=" + sqLiteDatabase?.path + "]")
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[open database][onUpgrade][path=" + sqLiteDatabase?.path + "][oldVersion=" + oldVersion + " " + "newVersion=" + newVersion + "]")
    }
}
