/*
 * Copies column 0 of the cursor's first row into the shared ObjectRef, so whoever holds that
 * reference sees the value.
 */
package welderex.hub

import android.database.Cursor
import kotlin.jvm.internal.Ref

class CursorFirstStringSetter(val result: Ref.ObjectRef<String>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.run {
            moveToFirst()
            result.element = getString(0)
        }
    }
}
