/*
 * Records one quiz answer for the current user under today's date and updates the word's
 * familiarity entry. It takes the lock shared with LearningRecordDb and looks for a learning row
 * matching user, source, day, uwid and type. If there is no row, it inserts one, sums today's
 * results to decide whether the round is complete, and then raises, marks or creates the
 * table_familiar entry. If a row exists, it only rewrites it for a correct answer. Failures are
 * logged and not rethrown, and the cursor is closed in every case.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.repo.database.impl.LearningRecordDb
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

class SaveLearningRecord(
    private val entity: ExamQuestionEntity,
    private val isCorrect: Boolean,
    private val session: LearningSession
) {
    suspend operator fun invoke() {
        // Without a uwid nothing is logged or written.
        val uwid = entity.uwid ?: return

        // Stored in the status column and summed later, so a correct answer counts as 1.
        val status = (if (isCorrect) 1 else 0)
        var cursor: Cursor? = null
        val type: Int = entity.type
        WelderexLogApi.error(
            BaseViewModel.TAG,
            "保存学习记录：结果：${status != 0},word:${entity.word},题型：$type"
        )

        // The source column holds the session's current uwid as text, which can differ from the
        // answered entity's uwid.
        val indexKey = session.currentUwid.toString()
        // The number of quiz settings for the session sets the completion threshold used further
        // down.
        val selectPhaseCount = StudyPlanApi.getExamQuizSetting(session.currentUwid).size

        val userUid = WelderexAppAccountApi.getCurrentLoginUserUid()

        WelderexLogApi.error(
            StudyPlanApi.TAG,
            "[bdc]-[scb] addLearningRecord() indexKey=$indexKey uwid=$uwid type=$type status=$status selectPhaseCount=$selectPhaseCount"
        )

        // Holding LearningRecordDb.lock keeps the check-then-insert and the level increment from
        // interleaving with other code that locks the same object.
        synchronized(LearningRecordDb.lock)
        {
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase3(true)
                val ts = WelderexAppEnvApi.getTs()
                // Truncates now to local midnight: at 14:35:20.500 every time field becomes zero,
                // and the milliseconds divided by 1000 give the day's start in seconds, so all
                // answers of one day share a zero_time.
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(System.currentTimeMillis())
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // 当天零点的秒数
                val zeroTime: Long = calendar.getTimeInMillis() / 1000

                // 查询学习记录
                val selection =
                    "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=? and type=?;"

                val argsS = arrayOf(userUid, indexKey, zeroTime.toString(), uwid, type.toString())

                cursor = db?.rawQuery(
                    selection,
                    argsS
                )
                // No matching row means this is the first answer of this type for the word today
                // in this source; the query cursor is closed before the variable is reused.
                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    WelderexAppDBApi.closeCursor(cursor)

                    db?.execSQL(
                        "replace into table_learning_info(uid,source,uwid,type,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            userUid, indexKey, uwid, type, status, zeroTime, 1, ts
                        )
                    )

                    WelderexLogApi.error(
                        LearningRecordDb.getLogTag(),
                        "addLearningRecord() source : $indexKey uwid : $uwid type : $type status : $status"
                    )

                    // Sums today's results for this uwid across every source and every type except
                    // 1, including the row just inserted.
                    cursor = db?.rawQuery(
                        "select sum(status) from table_learning_info where uid=? and uwid=? and zero_time=? and type!=?;",
                        arrayOf<String>(
                            userUid, uwid,
                            zeroTime.toString(), 1.toString()
                        )
                    )

                    var headingCompleted = false

                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        // The round counts as complete once the sum reaches one less than the
                        // setting count, e.g. three settings need two correct answers; an empty
                        // result leaves it false.
                        headingCompleted = (cursor.getInt(0) >= (selectPhaseCount - 1))
                    }
                    WelderexAppDBApi.closeCursor(cursor)

                    // 查询熟词本
                    cursor = db?.rawQuery(
                        "select * from table_familiar where uid=? and uwid=?;",
                        arrayOf<String>(
                            userUid, uwid
                        )
                    )

                    if (WelderexAppDBApi.isCursorNotEmpty(cursor))
                    {
                        cursor!!.moveToFirst()
                        // A wrong answer leaves an existing familiar entry untouched.
                        if (1 == status) {
                            val level = cursor.getInt(cursor.getColumnIndex("level"))
                            // Below level 4 a completed round raises the level by one and sets
                            // state 2; at level 4 or more only state becomes 2.
                            if (level < 4) {
                                if (headingCompleted) {
                                    if (db != null) {
                                        db.execSQL(
                                            "update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                            arrayOf<Any?>(ts, 2, userUid, uwid)
                                        )
                                    }
                                }
                            } else {
                                if (headingCompleted && db != null) {
                                    db.execSQL(
                                        "update table_familiar SET state=? where uid=? and uwid=?;",
                                        arrayOf<Any?>(2, userUid, uwid)
                                    )
                                }
                            }
                        }
                    } else {
                        // A word without an entry gets level 2 after a correct answer that
                        // completes the round, otherwise level 1, with state 2 in both cases.
                        if (db != null) {
                            db.execSQL(
                                "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                arrayOf<Any?>(
                                    userUid, uwid,
                                    if ((1 == status && headingCompleted)) 2 else 1,
                                    WelderexAppEnvApi.getTs(),
                                    2
                                )
                            )
                        }
                    }
                } else {
                    // A repeated answer only updates the stored row when it is correct, so a wrong
                    // retry today does not clear an earlier success, and table_familiar is not
                    // touched.
                    cursor!!.moveToFirst()
                    if (1 == status && db != null) {
                        // 只更新结果
                        db.execSQL(
                            "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=? and type=?;",
                            arrayOf<Any?>(
                                status, ts, 2, userUid, indexKey, zeroTime, uwid, type
                            )
                        )
                    }

                    WelderexAppDBApi.closeCursor(cursor)
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed, so the caller cannot tell whether anything was
                // written.
                WelderexLogApi.exception(LearningRecordDb.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
    }
}
