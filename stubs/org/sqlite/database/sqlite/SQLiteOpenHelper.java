// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteOpenHelper): a platform SQLiteOpenHelper does
// the opening, creating and upgrading; its callbacks reach the subclass with the wrapped database.
package org.sqlite.database.sqlite;

import android.content.Context;

import org.sqlite.database.DatabaseErrorHandler;

public abstract class SQLiteOpenHelper implements AutoCloseable {
    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, SQLiteDatabase.adapt(factory), version, SQLiteDatabase.adapt(errorHandler)) {
            @Override public void onConfigure(android.database.sqlite.SQLiteDatabase db) { SQLiteOpenHelper.this.onConfigure(wrap(db)); }
            @Override public void onCreate(android.database.sqlite.SQLiteDatabase db) { SQLiteOpenHelper.this.onCreate(wrap(db)); }
            @Override public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }
            @Override public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
            }
            @Override public void onOpen(android.database.sqlite.SQLiteDatabase db) { SQLiteOpenHelper.this.onOpen(wrap(db)); }
        };
    }

    private SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (database == null || database.db != db) database = new SQLiteDatabase(db);
        return database;
    }

    public String getDatabaseName() { return helper.getDatabaseName(); }
    public void setWriteAheadLoggingEnabled(boolean enabled) { helper.setWriteAheadLoggingEnabled(enabled); }
    public SQLiteDatabase getWritableDatabase() { return wrap(helper.getWritableDatabase()); }
    public SQLiteDatabase getReadableDatabase() { return wrap(helper.getReadableDatabase()); }

    /** The database last opened through this helper (null before the first open). */
    public SQLiteDatabase getDatabase() { return database; }
    public void setDatabase(SQLiteDatabase db) { database = db; }

    @Override public void close() { helper.close(); }

    public void onConfigure(SQLiteDatabase db) { }
    public void onBeforeDelete(SQLiteDatabase db) { }
    public abstract void onCreate(SQLiteDatabase db);
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public void onOpen(SQLiteDatabase db) { }
}
