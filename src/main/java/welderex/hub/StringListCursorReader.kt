/*
 * Appends the first column of every cursor row, read as a string, to the given list; an empty
 * cursor adds nothing.
 */
package welderex.hub

import android.database.Cursor

import java.util.ArrayList

class StringListCursorReader(val list: ArrayList<String>) : Function1<Cursor, Unit> {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val str = cursor.getString(0)
            list.add(str)
            cursor.moveToNext()
        }
    }
}
