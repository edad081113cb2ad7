// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteStatement): wraps the platform's SQLiteStatement.
package org.sqlite.database.sqlite;

public final class SQLiteStatement extends SQLiteProgram {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public void execute() { statement.execute(); }
    public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
    public long executeInsert() { return statement.executeInsert(); }
    public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
    public String simpleQueryForString() { return statement.simpleQueryForString(); }
}
