/*
 * Reads column 0 of the cursor's first row as a long into the shared holder, so the cursor needs
 * at least one row.
 */
package welderex.hub

import android.database.Cursor
import kotlin.jvm.internal.Lambda

class ReadFirstLongLambda(val holder: LongValueHolder): Lambda<Unit>(1), Function1<Cursor, Unit> {

  override fun invoke(autoCloseCursor: Cursor) {
    autoCloseCursor.moveToFirst()
    holder.value = autoCloseCursor.getLong(0)
  }
}
