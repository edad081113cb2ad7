/*
 * Stores the integer in column 0 of the cursor's first row into the holder.
 */
package welderex.hub

import android.database.Cursor

//负责 Cursor 处理
class CursorIntSetter(private val holder: IntHolder) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        val value = cursor.getInt(0)
        holder.value = value
    }
}
