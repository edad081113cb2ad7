// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteTransactionListener).
package org.sqlite.database.sqlite;

public interface SQLiteTransactionListener {
    void onBegin();
    void onCommit();
    void onRollback();
}
