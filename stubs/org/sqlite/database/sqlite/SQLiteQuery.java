// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteQuery): wraps the platform's SQLiteQuery.
package org.sqlite.database.sqlite;

public final class SQLiteQuery extends SQLiteProgram {
    final android.database.sqlite.SQLiteQuery query;

    SQLiteQuery(android.database.sqlite.SQLiteQuery query) {
        super(query);
        this.query = query;
    }

    @Override public String toString() { return "SQLiteQuery: " + query; }
}
