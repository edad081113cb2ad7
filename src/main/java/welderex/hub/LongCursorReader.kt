/*
 * Reads a single Long from column 0 of the cursor's first row into a LongValueHolder, for queries
 * whose wanted number sits there.
 */
package welderex.hub

import android.database.Cursor

class LongCursorReader(
    private val holder: LongValueHolder,
) : Function1<Cursor, Unit> {
    override fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        holder.value = autoCloseCursor.getLong(0)
    }
}
