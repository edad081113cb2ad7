// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteCursorDriver): wraps the platform's cursor driver.
package org.sqlite.database.sqlite;

import android.database.Cursor;

public final class SQLiteCursorDriver {
    final android.database.sqlite.SQLiteCursorDriver driver;

    SQLiteCursorDriver(android.database.sqlite.SQLiteCursorDriver driver) { this.driver = driver; }

    public void cursorDeactivated() { driver.cursorDeactivated(); }
    public void cursorRequeried(Cursor cursor) { driver.cursorRequeried(cursor); }
    public void cursorClosed() { driver.cursorClosed(); }
    public void setBindArguments(String[] bindArgs) { driver.setBindArguments(bindArgs); }
}
