// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteCursor): the platform's SQLiteCursor built
// from the wrapped driver and query.
package org.sqlite.database.sqlite;

public class SQLiteCursor extends android.database.sqlite.SQLiteCursor {
    public SQLiteCursor(SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        super(driver.driver, editTable, query.query);
    }
}
