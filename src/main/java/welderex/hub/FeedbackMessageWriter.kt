/*
 * Stores a feedback message in table_feedback_message while holding the LogTags4.Accessor lock for
 * the whole write; a null database skips the write silently.
 */
package welderex.hub

import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi

object FeedbackMessageWriter {
    fun insertFeedbackMessage(msg: AppFeedbackInfo, isRead: Boolean) {
        synchronized(LogTags4.Accessor) {
            try {
                var database = HubDatabase.openDatabase(true)
                if (database != null) {
                    // REPLACE INTO overwrites a row that clashes on a unique constraint; isRead
                    // true stores flag "0", false stores "1".
                    database.execSQL(
                        "REPLACE INTO table_feedback_message(message_time,message_type,message_content,message_flag) VALUES(?,?,?,?);",
                        arrayOf(
                            msg.message_time,
                            msg.message_type,
                            msg.message_content,
                            if (isRead) "0" else "1"
                        )
                    )
                }
            } catch (e: Exception) {
                // Failures are only logged, so callers get no error.
                WelderexLogApi.exception(LogTags4.Accessor.tag, e)
            }
        }
    }
}
