/*
 * Counts consecutive matching timestamps from column 0 of a cursor, starting at dayStart and
 * stepping back 86400 per row already matched; streakCounter holds that step and streakCount the
 * result. For example, rows dayStart, dayStart-86400 and dayStart-259200 give a count of 2.
 */
package welderex.hub

import android.database.Cursor

internal class CursorStreakCounter(
    private val streakCounter: IntHolder,
    private val dayStart: Long,
    private val streakCount: IntHolder,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val timeStamp = cursor.getLong(0)
            if (streakCounter.value == 0) {
                if (timeStamp == dayStart) {
                    streakCount.value = 1
                    streakCounter.value += 1
                } else {
                    // Jumping to the last row makes the following moveToNext pass the end, which
                    // ends the loop at the first row that breaks the run.
                    cursor.moveToLast()
                }
            } else if (timeStamp == dayStart - streakCounter.value * 86400) {
                streakCount.value += 1
                streakCounter.value += 1
            } else {
                cursor.moveToLast()
            }
            cursor.moveToNext()
        }
    }
}
