/*
 * Reads every row of a cursor into feedback objects and appends them to a list kept in the given
 * holder, creating that list on first use.
 */
package welderex.hub

import android.database.Cursor

import com.welderex.framework.repo.db.pojo.AppFeedbackInfo

import java.util.ArrayList

class FeedbackCursorReader(val holder: ValueHolder3<ArrayList<AppFeedbackInfo>>) : Function1<Cursor, Unit> {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val feedback = AppFeedbackInfo()
            // Column 0 is skipped; columns 1 to 3 hold time, type and content.
            feedback.setMessage_time(cursor.getLong(1))
            feedback.setMessage_type(cursor.getInt(2))
            feedback.setMessage_content(cursor.getString(3))
            // The list is created only once a row exists, so an empty cursor leaves the holder's
            // value unchanged, possibly null.
            if (holder.value == null) {
                holder.value = ArrayList()
            }
            holder.value!!.add(feedback)
            cursor.moveToNext()
        }
    }
}
