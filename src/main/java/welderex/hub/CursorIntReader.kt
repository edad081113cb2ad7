/*
 * Writes the first row's first-column integer from a cursor into the shared IntHolder.
 */
package welderex.hub

import android.database.Cursor

/** 从 Cursor 读首列 Int */
class CursorIntReader(private val holder: IntHolder) : (Cursor) -> Unit {
    override fun invoke(data: Cursor) {
        data.moveToFirst()
        holder.value = data.getInt(0)
    }
}
