// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteException); a kind of the platform's SQLiteException.
package org.sqlite.database.sqlite;

public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException() { }
    public SQLiteException(String error) { super(error); }
    public SQLiteException(String error, Throwable cause) { super(error, cause); }
}
