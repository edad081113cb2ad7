// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteDatabase): hands every call on to the
// platform's android.database.sqlite.SQLiteDatabase, which does the work. (No codec: "PRAGMA key" has no effect here.)
package org.sqlite.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import org.sqlite.database.DatabaseErrorHandler;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class SQLiteDatabase implements java.io.Closeable {
    public static final int CONFLICT_ROLLBACK = 1;
    public static final int CONFLICT_ABORT = 2;
    public static final int CONFLICT_FAIL = 3;
    public static final int CONFLICT_IGNORE = 4;
    public static final int CONFLICT_REPLACE = 5;
    public static final int CONFLICT_NONE = 0;
    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
    public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;
    public static final int NO_LOCALIZED_COLLATORS = android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS;
    public static final int ENABLE_WRITE_AHEAD_LOGGING = android.database.sqlite.SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING;

    public interface CursorFactory {
        Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query);
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) { this.db = db; }

    /** The platform database this one hands on to. */
    public android.database.sqlite.SQLiteDatabase getPlatformDatabase() { return db; }

    static android.database.sqlite.SQLiteDatabase.CursorFactory adapt(final CursorFactory factory) {
        if (factory == null) return null;
        return (aDb, driver, editTable, query) ->
                factory.newCursor(new SQLiteDatabase(aDb), new SQLiteCursorDriver(driver), editTable, new SQLiteQuery(query));
    }

    static android.database.DatabaseErrorHandler adapt(final DatabaseErrorHandler handler) {
        if (handler == null) return null;
        return aDb -> handler.onCorruption(new SQLiteDatabase(aDb));
    }

    private static android.database.sqlite.SQLiteTransactionListener adapt(final SQLiteTransactionListener l) {
        if (l == null) return null;
        return new android.database.sqlite.SQLiteTransactionListener() {
            @Override public void onBegin() { l.onBegin(); }
            @Override public void onCommit() { l.onCommit(); }
            @Override public void onRollback() { l.onRollback(); }
        };
    }

    // ---- opening ----
    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags) {
        return openDatabase(path, factory, flags, null);
    }

    public static SQLiteDatabase openDatabase(String path, CursorFactory factory, int flags, DatabaseErrorHandler errorHandler) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, adapt(factory), flags, adapt(errorHandler)));
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, CursorFactory factory) {
        return openDatabase(path, factory, CREATE_IF_NECESSARY, null);
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, CursorFactory factory) {
        return openOrCreateDatabase(file.getPath(), factory);
    }

    public static SQLiteDatabase create(CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.create(adapt(factory)));
    }

    public static boolean deleteDatabase(File file) { return android.database.sqlite.SQLiteDatabase.deleteDatabase(file); }

    // ---- transactions ----
    public void beginTransaction() { db.beginTransaction(); }
    public void beginTransactionNonExclusive() { db.beginTransactionNonExclusive(); }
    public void beginTransactionWithListener(SQLiteTransactionListener l) { db.beginTransactionWithListener(adapt(l)); }
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener l) { db.beginTransactionWithListenerNonExclusive(adapt(l)); }
    public void endTransaction() { db.endTransaction(); }
    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }
    public boolean inTransaction() { return db.inTransaction(); }
    public boolean isDbLockedByCurrentThread() { return db.isDbLockedByCurrentThread(); }
    public boolean yieldIfContendedSafely() { return db.yieldIfContendedSafely(); }
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) { return db.yieldIfContendedSafely(sleepAfterYieldDelay); }

    // ---- state ----
    public int getVersion() { return db.getVersion(); }
    public void setVersion(int version) { db.setVersion(version); }
    public long getMaximumSize() { return db.getMaximumSize(); }
    public long setMaximumSize(long numBytes) { return db.setMaximumSize(numBytes); }
    public long getPageSize() { return db.getPageSize(); }
    public void setPageSize(long numBytes) { db.setPageSize(numBytes); }
    public String getPath() { return db.getPath(); }
    public boolean isOpen() { return db.isOpen(); }
    public boolean isReadOnly() { return db.isReadOnly(); }
    public boolean needUpgrade(int newVersion) { return db.needUpgrade(newVersion); }
    public void setLocale(Locale locale) { db.setLocale(locale); }
    public void setMaxSqlCacheSize(int cacheSize) { db.setMaxSqlCacheSize(cacheSize); }
    public void setForeignKeyConstraintsEnabled(boolean enable) { db.setForeignKeyConstraintsEnabled(enable); }
    public boolean enableWriteAheadLogging() { return db.enableWriteAheadLogging(); }
    public void disableWriteAheadLogging() { db.disableWriteAheadLogging(); }
    public boolean isWriteAheadLoggingEnabled() { return db.isWriteAheadLoggingEnabled(); }
    public List<Pair<String, String>> getAttachedDbs() { return db.getAttachedDbs(); }
    public boolean isDatabaseIntegrityOk() { return db.isDatabaseIntegrityOk(); }
    @Override public void close() { db.close(); }

    // ---- statements and queries ----
    public SQLiteStatement compileStatement(String sql) { return new SQLiteStatement(db.compileStatement(sql)); }
    public void execSQL(String sql) { db.execSQL(sql); }
    public void execSQL(String sql, Object[] bindArgs) { db.execSQL(sql, bindArgs); }
    public Cursor rawQuery(String sql, String[] selectionArgs) { return db.rawQuery(sql, selectionArgs); }
    public Cursor rawQuery(String sql, String[] selectionArgs, CancellationSignal signal) { return db.rawQuery(sql, selectionArgs, signal); }

    public Cursor rawQueryWithFactory(CursorFactory factory, String sql, String[] selectionArgs, String editTable) {
        return db.rawQueryWithFactory(adapt(factory), sql, selectionArgs, editTable);
    }

    public Cursor rawQueryWithFactory(CursorFactory factory, String sql, String[] selectionArgs, String editTable, CancellationSignal signal) {
        return db.rawQueryWithFactory(adapt(factory), sql, selectionArgs, editTable, signal);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) { return db.insert(table, nullColumnHack, values); }
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) { return db.insertOrThrow(table, nullColumnHack, values); }
    public long replace(String table, String nullColumnHack, ContentValues values) { return db.replace(table, nullColumnHack, values); }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) { return db.update(table, values, whereClause, whereArgs); }

    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, String[] whereArgs) { return db.delete(table, whereClause, whereArgs); }

    @Override public String toString() { return "SQLiteDatabase: " + getPath(); }
}
