/*
 * Walks every row of a cursor and appends the grant of each row whose dest is empty and whose
 * eperiod is not 1. A row qualifies when cert is non-empty, or, if withStatus is set, also when
 * status is 3.
 */
package welderex.hub

import android.database.Cursor

class GrantCursorReader(
    private val withStatus: Boolean,
    private val grants: ArrayList<String>
) : Function1<Cursor, Unit> {
    override operator fun invoke(cursor: Cursor) {
        // The result of moveToFirst is not checked; on an empty cursor isAfterLast is already
        // true, so the loop body never runs.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val grant = cursor.getString(cursor.getColumnIndex("grant"))
            val cert = cursor.getString(cursor.getColumnIndex("cert"))
            val eperiod = cursor.getInt(cursor.getColumnIndex("eperiod"))
            val dest = cursor.getString(cursor.getColumnIndex("dest"))
            val status = cursor.getInt(cursor.getColumnIndex("status"))
            val certIsEmpty = cert.isNullOrEmpty()
            if (dest.isNullOrEmpty() && eperiod != 1) {
                if (withStatus) {
                    if (!certIsEmpty || status == 3) grants.add(grant)
                } else {
                    if (!certIsEmpty) grants.add(grant)
                }
            }
            cursor.moveToNext()
        }
    }
}
