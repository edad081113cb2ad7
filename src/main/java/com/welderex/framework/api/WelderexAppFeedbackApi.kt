/*
 * Stores feedback messages in table_feedback_message and reads them back. Writes set message_flag
 * to "0" when the message was read in the service and to "1" otherwise. getNewMessageCount counts
 * the "1" rows, and updateMessageState turns every "1" into "0". Each read passes its cursor to
 * WelderexAppDBApi.safeQuery together with a reader object that fills a holder, then returns the
 * holder's value. When the database is null or the query throws, the caller gets whatever the
 * holder started with. Batch inserts and flag updates lock on LogTags4.Accessor.
 */
package com.welderex.framework.api

import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CursorIntSetter
import welderex.hub.FeedbackCursorReader
import welderex.hub.FeedbackInfoMapper
import welderex.hub.FeedbackMessageWriter
import welderex.hub.HubDatabase
import welderex.hub.IntHolder
import welderex.hub.LogTags4
import welderex.hub.LongValueHolder
import welderex.hub.ReadFirstLongLambda
import welderex.hub.ValueHolder3
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppFeedbackApi {
    companion object {

        /**
         * Single inserts are delegated to FeedbackMessageWriter with the same read flag.
         */
        fun addUserMessage(msg: AppFeedbackInfo, isReadInService: Boolean) {
            FeedbackMessageWriter.insertFeedbackMessage(msg, isReadInService)
        }

        fun addUserMessageList(
            msgList: List<AppFeedbackInfo>,
            isReadInService: Boolean
        ) {
            // Shares LogTags4.Accessor with updateMessageState, so flag updates never interleave with a
            // batch insert. An empty list returns before the database is touched.
            synchronized(LogTags4.Accessor) {
                if (msgList.isNullOrEmpty()) {
                    return
                }

                var db: SQLiteDatabase? = null
                try {
                    db = HubDatabase.getDatabase(true)
                    // The whole batch runs in one transaction. REPLACE INTO deletes any row that
                    // conflicts on a unique constraint and then inserts the new one.
                    db?.beginTransaction()
                    msgList.forEach {
                        val feedbackInfo = it
                        db?.execSQL(
                            "REPLACE INTO table_feedback_message(message_time,message_type,message_content,message_flag) VALUES(?,?,?,?);",
                            arrayOf(
                                feedbackInfo.message_time,
                                feedbackInfo.message_type,
                                feedbackInfo.message_content,
                                if (isReadInService) {
                                    "0"
                                } else {
                                    "1"
                                }
                            )
                        )
                    }
                    // If any execSQL throws, this line is skipped, so the transaction is ended in
                    // the finally block without being marked successful.
                    db?.setTransactionSuccessful()
                } catch (ex: Exception) {
                    WelderexLogApi.exception(LogTags4.Accessor.tag, ex)
                } finally {
                    // Runs on every path, including a null db or an exception during the batch.
                    HubDatabase.endTransactionSafely(db)
                }
            }
        }


        /**
         * Orders rows oldest first and fills the list through FeedbackCursorReader.
         */
        fun findAllMessage(): List<AppFeedbackInfo>? {
            val holder = ValueHolder3<ArrayList<AppFeedbackInfo>>()
            try {
                val db = HubDatabase.getDatabase(false)
                val cursor =
                    db?.rawQuery(
                        "select * from table_feedback_message order by message_time asc",
                        null
                    )
                WelderexAppDBApi.safeQuery(cursor, FeedbackCursorReader(holder))
            } catch (ex: Exception) {
                WelderexLogApi.exception(LogTags4.Accessor.tag, ex)
            }
            return holder.value
        }

        fun findLastUpdateTime(): Long {
            val holder = LongValueHolder()
            try {
                val cursor = HubDatabase.getDatabase(false)
                    ?.rawQuery(
                        "select max(message_time) from table_feedback_message",
                        null
                    )
                WelderexAppDBApi.safeQuery(cursor, ReadFirstLongLambda(holder))
            } catch (ex: Exception) {
                WelderexLogApi.exception(LogTags4.Accessor.tag, ex)
            }
            return holder.value
        }

        /**
         * Sorts newest first, so the newest message is the first row that FeedbackInfoMapper sees.
         */
        fun findLatestMessage(): AppFeedbackInfo? {
            val holder = ValueHolder3<AppFeedbackInfo?>()
            try {
                val db = HubDatabase.getDatabase(false)
                val cursor =
                    db?.rawQuery(
                        "select * from table_feedback_message order by message_time desc",
                        null
                    )
                WelderexAppDBApi.safeQuery(cursor, FeedbackInfoMapper(holder))
            } catch (ex: Exception) {
                WelderexLogApi.exception(LogTags4.Accessor.tag, ex)
            }
            return holder.value
        }

        /**
         * Counts the rows written with isReadInService false, which get flag "1".
         */
        fun getNewMessageCount(): Int {
            val holder = IntHolder()
            try {
                val cursor =
                    HubDatabase.getDatabase(false)
                        ?.rawQuery(
                            "select count(*) from table_feedback_message where message_flag = ?",
                            arrayOf(
                                "1"
                            )
                        )
                WelderexAppDBApi.safeQuery(cursor, CursorIntSetter(holder))
            } catch (ex: Exception) {
                WelderexLogApi.exception(LogTags4.Accessor.tag, ex)
            }
            return holder.value
        }

        /**
         * Marks every unread row as read in a single statement, holding the same lock as the batch
         * insert.
         */
        fun updateMessageState() {
            synchronized(LogTags4.Accessor) {
                try {
                    HubDatabase.getDatabase(true)?.execSQL(
                        "update table_feedback_message set message_flag = ? where message_flag = ?",
                        arrayOf("0", "1")
                    )
                } catch (ex: Exception) {
                    WelderexLogApi.exception(LogTags4.Accessor.tag, ex)
                }
            }
        }

    }
}
