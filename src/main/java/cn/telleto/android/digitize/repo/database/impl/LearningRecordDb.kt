/*
 * Reads and updates per-user study data in the app's SQLite store: review plans, per-word learning
 * records and familiar-word levels, all filtered by uid, with state 3 marking a soft-deleted row.
 * The daily task builder loads learning records for the plan's words under the shared lock and
 * then loads mastered words. It sorts each word into numbered buckets of a SparseArray and trims
 * the new-word and review lists to the daily limits. Write methods take the same lock, and the
 * multi-row writes run inside one transaction. Each cursor query and write here catches and logs
 * exceptions, so callers get empty or partial results instead of errors.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.util.SparseArray
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class LearningRecordDb {

    companion object {
        /**
         * TAG is computed once on first use; tag and getLogTag return that same value.
         */
        internal val TAG: String by lazy { LearningRecordDb::class.java.simpleName }

        val tag: String get() = TAG

        fun getLogTag(): String = TAG

        /** 学习记录读写共用的锁（与 StudyPlanApi 里 synchronized(LearningRecordDb.Companion) 同一个对象） */
        val lock: Any get() = this

        /** 读取一条复习计划（table_review_plan），state=3 为已删除，不返回 */
        fun getReviewCategory(uid: String?, source: String?): ReviewCategoryChildBean? {
            // A null source returns null without touching the database; a null uid is queried as
            // the empty string.
            if (source == null) return null
            // When several non-deleted rows match, only the first row the cursor yields is used,
            // since this query has no order by.
            return queryReviewPlans(
                "select * from table_review_plan where uid=? and source=? and state!=?;",
                arrayOf(uid ?: "", source, "3")
            ).firstOrNull()
        }

        /** 读取用户的全部复习计划（未删除的） */
        fun getReviewCategories(uid: String?): ArrayList<ReviewCategoryChildBean> =
            queryReviewPlans(
                "select * from table_review_plan where uid=? and state!=? order by modify_time desc;",
                arrayOf(uid ?: "", "3")
            )

        /**
         * Maps each row of the given query to a bean by column name, then fills each bean's count
         * from the book lookup. If the read throws partway, the exception is logged and the beans
         * read so far are still count-filled and returned.
         */
        private fun queryReviewPlans(sql: String, args: Array<String>): ArrayList<ReviewCategoryChildBean> {
            val list = ArrayList<ReviewCategoryChildBean>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                cursor = db?.rawQuery(sql, args)
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    while (cursor!!.moveToNext()) {
                        val bean = ReviewCategoryChildBean()
                        bean.indexkey = cursor.getString(cursor.getColumnIndex("source"))
                        bean.indexParentkey = cursor.getString(cursor.getColumnIndex("source_parent"))
                        bean.limit = cursor.getInt(cursor.getColumnIndex("num"))
                        bean.limitReview = cursor.getInt(cursor.getColumnIndex("reviewnum"))
                        bean.order = cursor.getInt(cursor.getColumnIndex("orders"))
                        bean.unitData = cursor.getString(cursor.getColumnIndex("unit"))
                        list.add(bean)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // 计划的词数取书的词数；收藏夹的书查书时会回读本计划，回读时不再取
            if (countFilling.get() != true) try {
                countFilling.set(true)
                list.forEach { it.count = DBStudyBookApi.findBookById(it.indexkey ?: "")?.wordCount ?: 0 }
            } finally {
                countFilling.remove()
            }
            return list
        }

        /**
         * Holds true only while the current thread is filling counts; null, the unset state, is
         * treated as not filling.
         */
        private val countFilling = ThreadLocal<Boolean>()

        /** 复习间隔（天），按已学天数取第 n 个 */
        private val REVIEW_INTERVALS = intArrayOf(1, 2, 4, 7, 15, 30)

        /** 今日零点（秒），与 zero_time 列一致 */
        private fun todayZeroTime(): Long {
            // Uses the device's default time zone; a record counts as today only when its
            // zero_time equals this exact local-midnight value in epoch seconds.
            val c = java.util.Calendar.getInstance()
            c[java.util.Calendar.HOUR_OF_DAY] = 0
            c[java.util.Calendar.MINUTE] = 0
            c[java.util.Calendar.SECOND] = 0
            c[java.util.Calendar.MILLISECOND] = 0
            return c.timeInMillis / 1000
        }

        /** 一个词的学习记录汇总 */
        private class WordRecord {
            /**
             * firstDay spans records of every type, while the other fields count only records that
             * pass the quiz-type filter.
             */
            var firstDay = Long.MAX_VALUE
            var lastDay = 0L
            /**
             * A set, so several records on the same day count once toward the review stage.
             */
            val days = HashSet<Long>()
            var learnedToday = false
            /**
             * Long.MAX_VALUE here means no record passed the quiz-type filter.
             */
            var firstDay1 = Long.MAX_VALUE // 第一种题型（拆分模式）最早的学习日
        }

        /**
         * 读取用户的学习记录（state=3 已删除的不算）。复习计划的来源只看本来源的记录，其余来源看全部记录。
         */
        private fun loadRecords(uid: String?, source: String, words: Set<String>, firstQuizType: Int?): HashMap<String, WordRecord> {
            val map = HashMap<String, WordRecord>()
            // An empty word set returns an empty map without querying.
            if (words.isEmpty()) return map
            val today = todayZeroTime()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                // For a review-plan source, only that source's rows are read; otherwise rows from
                // every source count. Rows are matched against words in memory, not in SQL.
                cursor = if (ExamIndexViewModel.isReviewUwid(source)) {
                    db?.rawQuery(
                        "select uwid,zero_time,type from table_learning_info where uid=? and source=? and state!=?;",
                        arrayOf(uid ?: "", source, "3")
                    )
                } else {
                    db?.rawQuery(
                        "select uwid,zero_time,type from table_learning_info where uid=? and state!=?;",
                        arrayOf(uid ?: "", "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    while (cursor!!.moveToNext()) {
                        val uwid = cursor.getString(0) ?: continue
                        if (!words.contains(uwid)) continue
                        val day = cursor.getLong(1)
                        val type = cursor.getInt(2)
                        // A word gets an entry on its first row of any type, so in split mode a
                        // word studied only in other quiz types has an entry whose firstDay1 is
                        // still Long.MAX_VALUE.
                        val r = map.getOrPut(uwid) { WordRecord() }
                        if (day < r.firstDay) r.firstDay = day
                        // With firstQuizType null, every row counts.
                        if (firstQuizType == null || type == firstQuizType) {
                            r.days.add(day)
                            if (day > r.lastDay) r.lastDay = day
                            if (day < r.firstDay1) r.firstDay1 = day
                            if (day == today) r.learnedToday = true
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return map
        }

        /** 熟词（table_familiar level=4） */
        private fun loadMasteredWords(uid: String?, words: Set<String>): HashSet<String> {
            val set = HashSet<String>()
            if (words.isEmpty()) return set
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                // Only level 4 rows count, and only for words that are in the plan.
                cursor = db?.rawQuery("select uwid from table_familiar where uid=? and level=?;", arrayOf(uid ?: "", "4"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    while (cursor!!.moveToNext()) {
                        val uwid = cursor.getString(0) ?: continue
                        if (words.contains(uwid)) set.add(uwid)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return set
        }

        /**
         * 每日学习任务，按下标：0 已学 1 已掌握 2 未学 3 学习中 4 今日新词 5 今日复习 6 未用
         * 7 今日新词未完成 8 今日复习未完成 9 今日已学
         */
        fun getDailyLearningTask(uid: String?, source: String, dailyPlan: Int, planWords: List<String>?): SparseArray<ArrayList<String>> =
            buildDailyTask(uid, source, dailyPlan, -1, null, planWords)

        /**
         * 学习与复习分开计算：复习数按 reviewPlan 限制（-1 不限），今日新词与复习只看第一种题型 firstQuizType 的记录
         */
        fun getDailyLearningTaskSplit(
            uid: String?,
            source: String,
            dailyPlan: Int,
            reviewPlan: Int,
            firstQuizType: Int,
            planWords: List<String>?,
        ): SparseArray<ArrayList<String>> = buildDailyTask(uid, source, dailyPlan, reviewPlan, firstQuizType, planWords)

        private fun buildDailyTask(
            uid: String?,
            source: String,
            dailyPlan: Int,
            reviewPlan: Int,
            firstQuizType: Int?,
            planWords: List<String>?,
        ): SparseArray<ArrayList<String>> {
            val task = SparseArray<ArrayList<String>>()
            // All ten buckets exist even when empty, so callers can read any index from 0 to 9; a
            // null planWords returns these empty buckets.
            for (i in 0..9) task.put(i, ArrayList())
            // distinct keeps the first occurrence of each word, so plan order decides which
            // unstarted words fill the new-word quota.
            val words = planWords?.distinct() ?: return task
            val wordSet = words.toHashSet()
            // Only the record read runs under the lock; the familiar-word read does not.
            val records = synchronized(lock) { loadRecords(uid, source, wordSet, firstQuizType) }
            val mastered = loadMasteredWords(uid, wordSet)
            val today = todayZeroTime()
            val notStarted = ArrayList<String>()
            val newToday = ArrayList<String>()
            val reviewToday = ArrayList<String>()
            val reviewDue = ArrayList<String>()
            for (w in words) {
                val r = records[w]
                // learned means at least one record passed the quiz-type filter; without a filter
                // this equals r != null.
                val learned = r != null && r.firstDay1 != Long.MAX_VALUE
                // Bucket 0 holds words with any record or a mastered mark. Mastered words go to
                // bucket 1 and take no further part.
                if (r != null || mastered.contains(w)) task[0].add(w)
                if (mastered.contains(w)) {
                    task[1].add(w)
                    continue
                }
                // 未学/学习中与单词列表同一规则：有任何学习记录即学习中
                task[if (r == null) 2 else 3].add(w)
                // Unlearned words become candidates for new words, including split-mode words that
                // have only other-type records.
                if (!learned) {
                    notStarted.add(w)
                    continue
                }
                if (r!!.learnedToday) task[9].add(w)
                // A word first learned today stays new even if it was studied again today;
                // otherwise a word studied today counts as already reviewed.
                if (r.firstDay1 == today) {
                    newToday.add(w)
                } else if (r.lastDay == today) {
                    reviewToday.add(w)
                } else {
                    // 按已学天数取间隔，距上次学习满间隔即到期
                    val stage = (r.days.size - 1).coerceIn(0, REVIEW_INTERVALS.size - 1)
                    if ((today - r.lastDay) / 86400 >= REVIEW_INTERVALS[stage]) reviewDue.add(w)
                }
            }
            // 今日新词：今天已开始的词，再按计划顺序补足每日数量
            val newWords = ArrayList(newToday)
            // Example: with dailyPlan 10 and 3 words started today, the first 7 unstarted words
            // are added, so bucket 4 holds 10 words and bucket 7 holds the 7 added. If today's
            // words already meet the plan, none are added.
            val remain = dailyPlan - newWords.size
            if (remain > 0) newWords.addAll(notStarted.take(remain))
            task[4].addAll(newWords)
            task[7].addAll(newWords.filter { it !in newToday })
            // 今日复习：今天已复习的在前，其余到期的词按 reviewPlan 限制
            val reviews = ArrayList(reviewToday)
            // A negative reviewPlan, such as the -1 from getDailyLearningTask, takes every due
            // word.
            if (reviewPlan < 0) {
                reviews.addAll(reviewDue)
            } else {
                // Example: reviewPlan 5 with 2 words reviewed today adds 3 due words; with 7
                // reviewed today, the take count clamps to 0.
                reviews.addAll(reviewDue.take((reviewPlan - reviewToday.size).coerceAtLeast(0)))
            }
            task[5].addAll(reviews)
            task[8].addAll(reviews.filter { it !in reviewToday })
            return task
        }

        /**
         * 清除某来源的学习记录：physical 为 false 时标记删除（state=3，等待同步），为 true 时删除已标记的记录
         */
        fun clearLearningRecord2(uid: String?, source: String, physical: Boolean) {
            synchronized(lock) {
                try {
                    val db = BaseApplication.getInstance().getDatabase3(true)
                    // A physical call removes only rows already at state 3, so rows that were
                    // never soft-deleted survive it.
                    if (physical) {
                        db?.execSQL(
                            "delete from table_learning_info where uid=? and source=? and state=?;",
                            arrayOf<Any?>(uid ?: "", source, 3)
                        )
                    } else {
                        // The soft delete skips rows already at state 3, so their modify_time is
                        // kept.
                        db?.execSQL(
                            "update table_learning_info set state=?,modify_time=? where uid=? and source=? and state!=?;",
                            arrayOf<Any?>(3, WelderexAppEnvApi.getTs(), uid ?: "", source, 3)
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

        /**
         * 这些词的学习记录都标记为删除（state=3），同步后这些词重新算作未学
         */
        fun markWordsLearned(uid: String?, words: List<String>?) {
            // A null or empty list returns without touching the database.
            if (words.isNullOrEmpty()) return
            synchronized(lock) {
                var db: org.sqlite.database.sqlite.SQLiteDatabase? = null
                try {
                    db = BaseApplication.getInstance().getDatabase3(true)
                    val ts = WelderexAppEnvApi.getTs()
                    // All updates share one timestamp and one transaction.
                    // setTransactionSuccessful is reached only if every update runs without
                    // throwing, and commitTransaction is called in finally either way.
                    db?.beginTransaction()
                    for (w in words) {
                        db?.execSQL(
                            "update table_learning_info set state=?,modify_time=? where uid=? and uwid=? and state!=?;",
                            arrayOf<Any?>(3, ts, uid ?: "", w, 3)
                        )
                    }
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        /**
         * 未登录时记下的学习记录（uid "0"）转到 uid 名下：该用户已有的同一条记录保留不覆盖，然后删掉 uid "0" 的记录
         */
        fun clear(uid: String) {
            // Empty uid and "0" are rejected; with "0", the copy would find every row already
            // present and the delete would then wipe those rows.
            if (uid.isEmpty() || uid == "0") return
            synchronized(lock) {
                var db: org.sqlite.database.sqlite.SQLiteDatabase? = null
                try {
                    db = BaseApplication.getInstance().getDatabase3(true)
                    db?.beginTransaction()
                    // A "0" row is copied only if the user has no row with the same gid, type,
                    // zero_time, uwid and status. A matching existing row keeps its own content,
                    // state and modify_time.
                    db?.execSQL(
                        "insert into table_learning_record_info(uid,gid,type,zero_time,uwid,status,content,state,modify_time) " +
                            "select ?,g.gid,g.type,g.zero_time,g.uwid,g.status,g.content,g.state,g.modify_time from table_learning_record_info g " +
                            "where g.uid=? and not exists (select 1 from table_learning_record_info u where u.uid=? and u.gid=g.gid " +
                            "and u.type=g.type and u.zero_time=g.zero_time and u.uwid=g.uwid and u.status=g.status);",
                        arrayOf<Any?>(uid, "0", uid)
                    )
                    // The delete runs after the copy in the same transaction, so
                    // setTransactionSuccessful is reached only when both statements succeed.
                    db?.execSQL("delete from table_learning_record_info where uid=?;", arrayOf<Any?>("0"))
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }
    }
}
