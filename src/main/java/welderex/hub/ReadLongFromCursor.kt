/*
 * Cursor callback that moves to the first row and stores its first column as a long in the given
 * holder.
 */
package welderex.hub

import android.database.Cursor
import kotlin.jvm.internal.Lambda

class ReadLongFromCursor(val target: LongValueHolder) : Lambda<Unit>(1), Function1<Cursor, Unit> {

    override fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        target.value = autoCloseCursor.getLong(0)
    }
}
