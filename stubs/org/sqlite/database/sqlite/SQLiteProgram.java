// Stand-in for the SQLite Android bindings (org.sqlite.database.sqlite.SQLiteProgram): hands on to the platform's
// android.database.sqlite.SQLiteProgram.
package org.sqlite.database.sqlite;

public abstract class SQLiteProgram implements java.io.Closeable {
    protected final android.database.sqlite.SQLiteProgram program;

    SQLiteProgram(android.database.sqlite.SQLiteProgram program) { this.program = program; }

    public void bindNull(int index) { program.bindNull(index); }
    public void bindLong(int index, long value) { program.bindLong(index, value); }
    public void bindDouble(int index, double value) { program.bindDouble(index, value); }
    public void bindString(int index, String value) { program.bindString(index, value); }
    public void bindBlob(int index, byte[] value) { program.bindBlob(index, value); }
    public void clearBindings() { program.clearBindings(); }
    public void bindAllArgsAsStrings(String[] bindArgs) { program.bindAllArgsAsStrings(bindArgs); }
    @Override public void close() { program.close(); }
}
