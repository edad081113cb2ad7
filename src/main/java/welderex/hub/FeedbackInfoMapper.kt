/*
 * Fills the holder with an AppFeedbackInfo built from the cursor's first row, reading columns 1 to
 * 3 and never column 0.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo

internal class FeedbackInfoMapper(
    private val holder: ValueHolder3<AppFeedbackInfo?>
) : (Cursor) -> Unit {
    override fun invoke(autoCloseCursor: Cursor) {
        // An empty cursor leaves the holder unchanged.
        if (!autoCloseCursor.moveToFirst()) return
        val info = AppFeedbackInfo()
        // The holder is set before the fields, so the !! reads below see this same object.
        holder.value = info
        info.message_time = autoCloseCursor.getLong(1)
        holder.value!!.message_type = autoCloseCursor.getInt(2)
        holder.value!!.message_content = autoCloseCursor.getString(3)
    }
}
