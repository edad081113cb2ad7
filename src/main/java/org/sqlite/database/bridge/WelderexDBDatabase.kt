/*
 * Adapts an org.sqlite.database.sqlite SQLiteDatabase to the androidx SupportSQLiteDatabase
 * interface so that code written against androidx can run on this SQLite build. Most members
 * forward directly to mDelegate. Transaction listeners are re-wrapped into the library's own
 * listener type. delete and update build their SQL text, compile it through compileStatement into
 * a WelderexDBStatement, bind the arguments with SimpleSQLiteQuery.bind and run
 * executeUpdateDelete. Queries taking a SupportSQLiteQuery go through rawQueryWithFactory, whose
 * factory binds the query's arguments through WelderexDBProgram before returning a SQLiteCursor.
 */
package org.sqlite.database.bridge

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.Pair
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Locale
import org.sqlite.database.sqlite.SQLiteCursor
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * mDelegate is public and also returned by getInnerDatabase, so callers can reach the underlying
 * database and bypass this wrapper.
 */
class WelderexDBDatabase(val mDelegate: SQLiteDatabase) : SupportSQLiteDatabase {

    override fun beginTransaction() = mDelegate.beginTransaction()

    override fun beginTransactionNonExclusive() = mDelegate.beginTransactionNonExclusive()

    /**
     * The delegate only accepts its own listener type, so an anonymous adapter forwards each of
     * onBegin, onCommit and onRollback to the caller's platform listener.
     */
    override fun beginTransactionWithListener(transactionListener: SQLiteTransactionListener) =
        mDelegate.beginTransactionWithListener(
            object : org.sqlite.database.sqlite.SQLiteTransactionListener {
                override fun onBegin() = transactionListener.onBegin()

                override fun onCommit() = transactionListener.onCommit()

                override fun onRollback() = transactionListener.onRollback()
            }
        )

    override fun beginTransactionWithListenerNonExclusive(transactionListener: SQLiteTransactionListener) =
        mDelegate.beginTransactionWithListenerNonExclusive(
            object : org.sqlite.database.sqlite.SQLiteTransactionListener {
                override fun onBegin() = transactionListener.onBegin()

                override fun onCommit() = transactionListener.onCommit()

                override fun onRollback() = transactionListener.onRollback()
            }
        )

    override fun close() = mDelegate.close()

    /**
     * delete and update both compile through this method, so their statements are
     * WelderexDBStatement wrappers around the delegate's compiled statement.
     */
    override fun compileStatement(sql: String): SupportSQLiteStatement =
        WelderexDBStatement(mDelegate.compileStatement(sql))

    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int {
        // For example, table "t" with whereClause "id=?" gives "DELETE FROM t WHERE id=?", while a
        // null or empty clause gives "DELETE FROM t", which removes every row.
        val query = "DELETE FROM $table" + if (whereClause.isNullOrEmpty()) "" else " WHERE $whereClause"
        val statement = compileStatement(query)
        // whereArgs fill the ? placeholders in order, starting at index 1.
        SimpleSQLiteQuery.bind(statement, whereArgs)
        return statement.executeUpdateDelete()
    }

    override fun disableWriteAheadLogging() = mDelegate.disableWriteAheadLogging()

    override fun enableWriteAheadLogging(): Boolean = mDelegate.enableWriteAheadLogging()

    override fun endTransaction() = mDelegate.endTransaction()

    override fun execSQL(sql: String) = mDelegate.execSQL(sql)

    override val attachedDbs: List<Pair<String, String>>?
        get() = mDelegate.attachedDbs

    fun getInnerDatabase(): SQLiteDatabase = mDelegate

    override val maximumSize: Long
        get() = mDelegate.maximumSize

    override var pageSize: Long
        get() = mDelegate.pageSize
        set(value) {
            mDelegate.pageSize = value
        }

    override val path: String?
        get() = mDelegate.path

    override var version: Int
        get() = mDelegate.version
        set(value) {
            mDelegate.version = value
        }

    override fun inTransaction(): Boolean = mDelegate.inTransaction()

    /**
     * The conflictAlgorithm value is passed through unchanged, and the null nullColumnHack means
     * no column is substituted for empty values.
     */
    override fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long =
        mDelegate.insertWithOnConflict(table, null, values, conflictAlgorithm)

    override val isDatabaseIntegrityOk: Boolean
        get() = mDelegate.isDatabaseIntegrityOk

    override val isDbLockedByCurrentThread: Boolean
        get() = mDelegate.isDbLockedByCurrentThread

    override val isOpen: Boolean
        get() = mDelegate.isOpen

    override val isReadOnly: Boolean
        get() = mDelegate.isReadOnly

    override val isWriteAheadLoggingEnabled: Boolean
        get() = mDelegate.isWriteAheadLoggingEnabled

    override fun needUpgrade(newVersion: Int): Boolean = mDelegate.needUpgrade(newVersion)

    /**
     * The delegate calls the factory once it has compiled the SQL. The arguments are bound only
     * when the compiled query is non-null, and query.bindTo writes them into it through the
     * WelderexDBProgram adapter.
     */
    override fun query(query: SupportSQLiteQuery): Cursor {
        val cursor: Cursor = mDelegate.rawQueryWithFactory(
            { _, driver, str, sqlLiteQuery ->
                sqlLiteQuery?.run { query.bindTo(WelderexDBProgram(sqlLiteQuery)) }
                SQLiteCursor(driver, str, sqlLiteQuery)
            }, query.sql, null, null
        )
        return cursor
    }

    override fun query(query: String): Cursor = mDelegate.rawQuery(query, null)

    /**
     * Routing through SimpleSQLiteQuery sends bindArgs through the factory path above rather than
     * through rawQuery.
     */
    override fun query(query: String, bindArgs: Array<out Any?>): Cursor =
        this.query(SimpleSQLiteQuery(query, bindArgs))

    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) =
        mDelegate.setForeignKeyConstraintsEnabled(enabled)

    override fun setLocale(locale: Locale) = mDelegate.setLocale(locale)

    override fun setMaxSqlCacheSize(cacheSize: Int) = mDelegate.setMaxSqlCacheSize(cacheSize)

    override fun setMaximumSize(numBytes: Long): Long = mDelegate.setMaximumSize(numBytes)

    override fun setTransactionSuccessful() = mDelegate.setTransactionSuccessful()

    override fun update(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<out Any?>?
    ): Int {
        // With no values the SET list would be empty and the SQL invalid, so an
        // IllegalArgumentException is thrown first.
        require(values.size() != 0) { "Empty values" }
        val sb = StringBuilder(120)
        sb.append("UPDATE ")
        // conflictAlgorithm indexes CONFLICT_VALUES directly, so only 0 through 5 are accepted;
        // for example, 5 gives "UPDATE  OR REPLACE t SET ".
        sb.append(CONFLICT_VALUES[conflictAlgorithm])
        sb.append(table)
        sb.append(" SET ")


        // move all bind args to one array
        val setValuesSize: Int = values.size()
        // For example, 2 values and 1 where argument give 3 slots, with the SET values first.
        val bindArgsSize = whereArgs?.size?.let { setValuesSize + it } ?: setValuesSize
        val bindArgs = arrayOfNulls<Any>(bindArgsSize)
        var i = 0
        // The SQL and bindArgs come from the same iteration, so each "col=?" lines up with its
        // value. Values {a=1, b=2}, whereArgs ["x"] and whereClause "id=?" give "UPDATE t SET
        // a=?,b=? WHERE id=?" with bindArgs [1, 2, "x"].
        for (colName in values.keySet()) {
            sb.append(if (i > 0) "," else "")
            sb.append(colName)
            bindArgs[i++] = values[colName]
            sb.append("=?")
        }
        // The where arguments follow the SET values because their placeholders come later in the
        // SQL.
        if (whereArgs != null) {
            i = setValuesSize
            while (i < bindArgsSize) {
                bindArgs[i] = whereArgs[i - setValuesSize]
                i++
            }
        }
        if (!whereClause.isNullOrEmpty()) {
            sb.append(" WHERE ")
            sb.append(whereClause)
        }
        val statement = compileStatement(sb.toString())
        SimpleSQLiteQuery.bind(statement, bindArgs)
        return statement.executeUpdateDelete()
    }

    override fun yieldIfContendedSafely(): Boolean = mDelegate.yieldIfContendedSafely()

    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = mDelegate.execSQL(sql, bindArgs)

    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long): Boolean =
        mDelegate.yieldIfContendedSafely(sleepAfterYieldDelayMillis)

    /**
     * Unlike the overload above, this overload binds without checking the compiled query for null.
     */
    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor =
        mDelegate.rawQueryWithFactory(
            { _, driver, str, sqlLiteQuery ->
                query.bindTo(WelderexDBProgram(sqlLiteQuery))
                SQLiteCursor(driver, str, sqlLiteQuery)
            },
            query.sql,
            null,
            null,
            cancellationSignal?.let { signal ->
                CancellationSignal().also {
                    if (signal.isCanceled) {
                        it.cancel()
                    }
                    signal.setOnCancelListener { it.cancel() }
                }
            }
        )

    /**
     * The positions follow the Android CONFLICT_ constants, NONE through REPLACE. The surrounding
     * spaces let each entry sit between "UPDATE " and the table name.
     */
    private val CONFLICT_VALUES = arrayOf(
        "",
        " OR ROLLBACK ",
        " OR ABORT ",
        " OR FAIL ",
        " OR IGNORE ",
        " OR REPLACE "
    )
}
