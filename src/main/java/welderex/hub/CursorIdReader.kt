/*
 * Moves the cursor to its first row and copies that row's first column, read as a long, into
 * holder.b.
 */
package welderex.hub

import android.database.Cursor

class CursorIdReader(
    private val holder: ta3
) : Function1<Cursor, Unit> {
    override fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        holder.b = autoCloseCursor.getLong(0)
    }
}
