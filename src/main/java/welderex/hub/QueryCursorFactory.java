/*
 * One object that serves two separate callbacks around a single target. As a task-complete
 * listener, it closes the target as an ImageProxy. As a cursor factory, it passes the target as a
 * SupportSQLiteQuery, together with the database, driver, edit table and query, to
 * WelderexDBDatabase.d.
 */
package welderex.hub;

import android.database.Cursor;

import androidx.camera.core.ImageProxy;
import androidx.sqlite.db.SupportSQLiteQuery;

import org.sqlite.database.bridge.WelderexDBDatabase;
import org.sqlite.database.sqlite.SQLiteCursorDriver;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory implements TaskCompleteListener, SQLiteDatabase.CursorFactory {
    // Either the ImageProxy to close or the query the cursors are built for, depending on use.
    public final Object target;

    public QueryCursorFactory(Object target) {
        this.target = target;
    }

    @Override
    public final void closeImageProxy(TaskCompletion taskCompletion) {
        ((ImageProxy) this.target).close();
    }

    @Override // org.sqlite.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        return WelderexDBDatabase.d((SupportSQLiteQuery) this.target, database, driver, editTable, query);
    }
}
