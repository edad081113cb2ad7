// Stand-in for the SQLite Android bindings (org.sqlite.database.DatabaseErrorHandler): told when a database file is corrupt.
package org.sqlite.database;

import org.sqlite.database.sqlite.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
