/*
 * Walks every row of a cursor and appends the grant value of each qualifying row to the caller's
 * list. The list is never cleared here, so earlier entries and duplicates stay. A row qualifies
 * only when dest is null or empty, eperiod is not 1 and cert is non-empty; in strict mode, status
 * 3 also qualifies a row without a cert.
 */
package welderex.hub

import android.database.Cursor

class GrantCollector(
    val strictMode: Boolean,
    val grants: ArrayList<String>
) : Function1<Cursor, Unit> {
    override fun invoke(autoCloseCursor: Cursor) {
                    // On an empty cursor, isAfterLast is already true after this call, so the loop
                    // never runs and the list is left unchanged.
                    autoCloseCursor.moveToFirst()
                    while (!autoCloseCursor.isAfterLast) {
                        val grant = autoCloseCursor.getString(autoCloseCursor.getColumnIndex("grant"))
                        val cert = autoCloseCursor.getString(autoCloseCursor.getColumnIndex("cert"))
                        val eperiod = autoCloseCursor.getInt(autoCloseCursor.getColumnIndex("eperiod"))
                        val dest = autoCloseCursor.getString(autoCloseCursor.getColumnIndex("dest"))
                        val status = autoCloseCursor.getInt(autoCloseCursor.getColumnIndex("status"))
                        if (dest.isNullOrEmpty() && eperiod != 1) {
                            if (strictMode) {
                                // Example: a row with empty dest, eperiod 0, null cert and status
                                // 3 is kept here but dropped by the non-strict branch.
                                if (!(cert.isNullOrEmpty()) || status == 3) {
                                    grants.add(grant)
                                }
                            } else {
                                if (!(cert.isNullOrEmpty())) {
                                    grants.add(grant)
                                }
                            }
                        }
                        // Advancing after every row, whether kept or not, is what lets the loop
                        // end.
                        autoCloseCursor.moveToNext()
                    }
                }
}
