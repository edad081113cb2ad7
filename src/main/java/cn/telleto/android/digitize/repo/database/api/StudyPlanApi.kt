/*
 * Manages each signed-in user's study and review plans and works out daily word tasks and schedule
 * arithmetic. Plans are rows of table_review_plan and learning records are rows of
 * table_learning_info. getCurrentReviewPlan2 reads a plan row and fills in its title and count
 * from the book. getPlanSourceWords and collectPlanWords build the ordered word-id list, and
 * getDailyLearningTask/Split turn it into per-quiz-type lists. loadMemorizeUnitInfo2 and its Split
 * variant combine these with learned days and getPlanDayOffset into one MemorizeUnitInfo. Writes
 * to table_review_plan hold the LearningRecordDb.Companion lock, and every method looks up the
 * current uid on each call.
 */
package cn.telleto.android.digitize.repo.database.api

import android.content.Context
import android.database.Cursor
import android.util.SparseArray
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import cn.telleto.android.digitize.pojo.FamiliarInfo
import cn.telleto.android.digitize.pojo.LearningMode
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.PracticeOptions
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.impl.LearningRecordDb
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.welderex.collection.api.CollectBatchSorter
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictDataHelper
import welderex.hub.FamiliarStore
import welderex.hub.FileDateUtils
import welderex.hub.NumberTextUtils
import welderex.hub.PurchaseViewModel
import kotlinx.coroutines.coroutineScope
import java.util.Calendar
import java.util.Collections

/**
 * 学习计划相关API
 */
class StudyPlanApi {

    companion object {

        /**
         * StudyPlanApi used as an expression denotes this companion object, so the tag is the
         * simple name of the companion's class.
         */
        @JvmField
        val TAG: String = StudyPlanApi.javaClass.simpleName

        /** 同伴生对象本身（调用方写作 StudyPlanApi.operations.xxx） */
        val operations: Companion get() = this

        val tag: String get() = TAG

        /**
         * 删除复习计划- API2
         */
        fun deleteReviewPlan2(key: String) {
            // Trace logs in this class go through the error level.
            WelderexLogApi.error(TAG, "[bdc]-[scb] deleteReviewPlan() key=$key")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Locks the same monitor as saveReviewPlan2, so reading the state and then deleting or
            // updating cannot interleave with a save made through this class.
            synchronized(LearningRecordDb.Companion) {
                var cursor: Cursor? = null
                try {
                    // true is passed wherever this class writes to table_review_plan; the
                    // read-only queries pass false.
                    val db = BaseApplication.getInstance().getDatabase3(true)
                    cursor = db?.rawQuery(
                        "select state from table_review_plan where uid=? and source=?;",
                        arrayOf(uid, key)
                    )
                    // -1 marks that no row exists for this uid and source.
                    var state = -1
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        state = cursor.getInt(0)
                    }
                    // The cursor is closed before the write, so the row is not held open while it
                    // is deleted or updated.
                    WelderexAppDBApi.closeCursor(cursor)
                    // A missing row or a row in state 1 is deleted outright. Any other state is
                    // kept but set to 3 with a fresh modify_time. For example, a row in state 2
                    // becomes state 3, and saveReviewPlan2 then skips it when it reads a state.
                    if (state < 0 || state == 1) {
                        db?.execSQL(
                            "delete from table_review_plan where uid=? and source=?;",
                            arrayOf(uid, key)
                        )
                    } else {
                        db?.execSQL(
                            "update table_review_plan set modify_time=?,state=? where uid=? and source=?;",
                            arrayOf(
                                WelderexAppEnvApi.getTs(),
                                3,
                                uid,
                                key
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Errors are only logged, so the caller cannot tell whether the delete or
                    // update happened.
                    WelderexLogApi.exception(TAG, e)
                }
            }
        }

        /**
         * 添加书列表
         */
        fun addBookPlan(bookId: String) {
            // getUserReviewPlanList2 leaves out review-source plans and never returns null, so
            // only book plans count toward the limit below.
            val plans = getUserReviewPlanList2()
            plans?.size?.let {
                // With 10 or more book plans the call does nothing.
                if (it < 10) { //最多10个计划
                    if (bookId.isNotEmpty()) {
                        // An existing plan for the book is left untouched, so repeated calls do
                        // not create duplicates.
                        val find = getCurrentReviewPlan2(bookId)
                        if (find != null) { //已存在
                            return
                        }
                        // If the book cannot be found, nothing is saved and no message is posted.
                        DBStudyBookApi.findBookById(bookId)
                            ?.let {
                                val plan = ReviewCategoryChildBean()
                                plan.units = it.list
                                plan.indexkey = bookId
                                plan.title = it.title
                                plan.count = it.wordCount
                                // A new plan starts with a daily limit of 2; its order, review
                                // limit and unit data keep their defaults from
                                // ReviewCategoryChildBean.
                                plan.limit = 2
                                saveReviewPlan2(plan)
                                // "all" is posted only after the plan row has been written, so
                                // observers that reload see the new plan.
                                val message = BaseApplication.getInstance().purchaseViewModel
                                message.messageData.postValue("all")
                            }
                    }
                }
            }
        }

        /**
         * 获取每日学习任务
         */
        fun getDailyLearningTask(
            dailyPlan: Int,
            planWords: List<String>,
            sourceKey: String,
        ): SparseArray<ArrayList<String>> {
            WelderexLogApi.error(
                TAG,
                "[bdc]-[scb] getDailyLearingTask() dailyPlan=$dailyPlan sourceKey=$sourceKey planWords=${planWords.size} allWords=null"
            )
            // The work is delegated to LearningRecordDb with the current uid; the allWords text in
            // the log above is fixed.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            return LearningRecordDb.getDailyLearningTask(uid, sourceKey, dailyPlan, planWords)
        }

        /**
         * 获取每日学习任务（学习与复习分开计算）
         */
        fun getDailyLearningTaskSplit(
            planWords: List<String>?,
            dailyPlan: Int,
            reviewPlan: Int,
            sourceKey: String,
        ): SparseArray<ArrayList<String>> {
            WelderexLogApi.error(
                TAG,
                "[bdc]-[scb] getDailyLearingTaskSplit() dailyPlan=$dailyPlan reviewPlan=$reviewPlan sourceKey=$sourceKey planWords=${planWords?.size} allWords=null"
            )
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Every list getExamQuizSetting returns begins with 1, so first() never throws and
            // yields 1.
            val firstQuizType = getExamQuizSetting(sourceKey).first()
            return LearningRecordDb.getDailyLearningTaskSplit(
                uid,
                sourceKey,
                dailyPlan,
                if (reviewPlan == 0) -1 else reviewPlan,
                firstQuizType,
                planWords
            )
        }

        /**
         * 读取学习模式与练习选项
         */
        fun getExamPhaseSettings(bookId: String?): Pair<LearningMode, PracticeOptions> {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getExamPhaseSettings() bookId=$bookId")
            // Keys join uid and bookId, so a null bookId is stored under the text "null".
            val prefs = BaseApplication.getInstance().applicationContext
                .getSharedPreferences("study_prefs", Context.MODE_PRIVATE)
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // A stored name must exactly match a LearningMode constant, because valueOf throws on
            // any other text; a missing key gives Classic.
            val modeName = prefs.getString("learning_mode_${uid}_$bookId", null)
            val mode = modeName?.let { LearningMode.valueOf(it) } ?: LearningMode.Classic
            val optionsText = prefs.getString("practice_options_${uid}_$bookId", "true,true,true,false")!!
            // Only "true" (any case) parses to true. A stored "true,false" yields [true,false],
            // and the missing third and fourth positions take the defaults true and false.
            val flags = optionsText.split(",").map { it.toBoolean() }
            val options = PracticeOptions(
                flags.getOrElse(0) { true },
                flags.getOrElse(1) { true },
                flags.getOrElse(2) { true },
                flags.getOrElse(3) { false }
            )
            return Pair(mode, options)
        }

        /** 同 getExamQuizSetting */
        fun getExamQuizSettings(dtypeId: String?): List<Int> = getExamQuizSetting(dtypeId)

        /**
         * 获取练习题型列表
         */
        fun getExamQuizSetting(dtypeId: String?): List<Int> {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getExamQuizSetting() dtypeId=$dtypeId")
            // Review sources never get types 3 and 5, whatever the options say.
            val isReview = ExamIndexViewModel.isReviewUwid(dtypeId)
            // These defaults are returned for a null id and whenever building the list below
            // fails.
            val defaultTypes = if (isReview) listOf(1, 2, 4) else listOf(1, 2, 3, 4, 5)
            if (dtypeId == null) {
                return defaultTypes
            }
            // Read outside runCatching, so an exception from getExamPhaseSettings reaches the
            // caller instead of falling back to the defaults.
            val settings = getExamPhaseSettings(dtypeId)
            return runCatching {
                // Type 1 is always first and each enabled option appends its number. A non-review
                // source with meaning and listening on and spelling and writing off gives [1,2,4];
                // a review source with every option on also gives [1,2,4].
                val types = mutableListOf(1)
                val options = settings.second
                if (options.meaning) {
                    types.add(2)
                }
                if (options.spelling && !isReview) {
                    types.add(3)
                }
                if (options.listening) {
                    types.add(4)
                }
                if (options.writing && !isReview) {
                    types.add(5)
                }
                types
            }.onFailure {
                WelderexLogApi.exception(TAG, it)
            }.getOrDefault(defaultTypes)
        }

        /**
         * 计划完成的日期（当天零点加上计划天数）
         */
        fun getPlanFinishCalendar(dailyPlan: Int, total: Int): Calendar {
            // The offset is a whole number of days; it is 0 when either argument is not positive.
            val offset = getPlanDayOffset(dailyPlan, total)
            val current = Calendar.getInstance()
            current.timeInMillis = System.currentTimeMillis()
            // Truncates to local midnight, so the finish date does not depend on the time of the
            // call.
            current[Calendar.HOUR_OF_DAY] = 0
            current[Calendar.SECOND] = 0
            current[Calendar.MINUTE] = 0
            current[Calendar.MILLISECOND] = 0
            val finish = Calendar.getInstance()
            finish.timeInMillis = current.timeInMillis
            // Calendar is lenient here, so the day rolls into later months, e.g. the 30th of
            // January plus 5 days becomes the 4th of February.
            finish[Calendar.DAY_OF_MONTH] = finish[Calendar.DAY_OF_MONTH] + offset
            return finish
        }

        /**
         * 计划完成日期的显示文字，同 getPlanFinishDate
         */
        fun getPlanDateString(dailyPlan: Int, total: Int): String = getPlanFinishDate(dailyPlan, total)

        /** 计划完成日期，同 getPlanFinishCalendar */
        fun getPlanDate(dailyPlan: Int, total: Int): Calendar = getPlanFinishCalendar(dailyPlan, total)

        /**
         * 计划完成的日期，格式为 yyyy-MM-dd
         */
        fun getPlanFinishDate(dailyPlan: Int, total: Int): String {
            val offset = getPlanDayOffset(dailyPlan, total)
            val finish = Calendar.getInstance()
            // Unlike getPlanFinishCalendar, the day start comes from
            // FileDateUtils.todayStartMillis() before the offset is added.
            finish.timeInMillis = FileDateUtils.todayStartMillis()
            finish[Calendar.DAY_OF_MONTH] = finish[Calendar.DAY_OF_MONTH] + offset
            return FileDateUtils.formatDate(finish.timeInMillis, "yyyy-MM-dd")
        }

        /**
         * 按每日数量和总数计算计划需要的天数偏移
         */
        fun getPlanDayOffset(dailyPlan: Int, total: Int): Int {
            // units is total divided by dailyPlan, rounded up; 50 words at 20 a day gives 3 units.
            if (dailyPlan > 0 && total > 0) {
                var units = total / dailyPlan
                if (total % dailyPlan != 0) {
                    units++
                }
                // After the first unit the loop adds 1, 4, 4 days in a repeating cycle. cycle
                // equals 2 only at index 2, 5, 8 and so on, so that branch always adds 4.
                var cycle = -1
                var days = 0
                for (index in 0 until units) {
                    cycle++
                    when (cycle) {
                        1 -> days++
                        2 -> days += if (index != 1) 4 else 3
                        3 -> {
                            days += 4
                            cycle = 0
                        }
                    }
                }
                // Both branches come to days + 5. For example, 1 unit gives 5, 2 give 6, 3 give
                // 10, 4 give 14 and 5 give 15.
                val result = days + (if (units <= 2) 6 else 7)
                return (if (units > 2) result - 1 else result) - 1
            }
            return 0
        }

        /**
         * @param days 实际允许学习的天数
         * @param total 计划单位数
         * @return 返回可以学习的计划
         */
        fun getLearningCompletedPlan2(days: Int, total: Int): Int {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getLearningCompletedPlan() days=$days total=$total")
            // A plan with no units has no answer and returns -1.
            if (total <= 0) return -1
            // With fewer than 6 days, all units are opened at once.
            if (days < 6) { //在6天之内则开放全部学习
                return total
            }
            // getPlanDayOffset(1, total) is the longest schedule, one unit a day, so enough days
            // for it means a daily amount of 1.
            if (days >= getPlanDayOffset(1, total)) {
                return 1
            }
            // Offsets shrink or stay equal as i grows. next holds the last offset still above
            // days, and the first i whose offset falls below it is returned. With total 10 the
            // offsets for i=1..4 are 32, 15, 14, 10, so days=12 returns 4, days=14 returns 3 and
            // days=6 returns 5 (offset 6).
            var next = -1
            for (i in 1..total) {
                val nd = getPlanDayOffset(i, total)
                if (nd == days) {
                    return i
                }
                if (nd > days) { //大于当前
                    next = nd
                }
                if (nd < days && next > nd) {
                    return i
                }
            }
            return -1
        }

        /**
         * 获取需要计划的单词列表 - API2
         */
        internal suspend fun collectPlanWords(
            bookId: String,
            needSort: Boolean,
            startUnit: Int = 0,
            needFilterMemorize: Boolean = false,
            needCurrentReviewPlan: Boolean = true,
        ): List<String>? = PlanSourceUwidListLoader(
                source = bookId,
                startUnit = startUnit,
                needFilterMemorize = needFilterMemorize,
                needCurrentReviewPlan = needCurrentReviewPlan,
                needSort = needSort
            ).load()

        /**
         * 主要用于弹窗，加载选择学习计划的单元相关数据 - API2
         */
        fun getPlanSourceWords(
            source: String,
            startUnit: Int,
            needSort: Boolean = true,
            needCurrentReviewPlan: Boolean = true,
        ): ArrayList<String>? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getPlanSourceWithoutCollectUwidList() source=$source startUnit=$startUnit")
            val reviewSubjectUwids = mutableSetOf<String>()
            // Read first because it gates the result when needCurrentReviewPlan is true and sets
            // the ordering further down.
            val currentReviewPlan = getCurrentReviewPlan2(source)
            val isReview = ExamIndexViewModel.isReviewUwid(source)
            if (needCurrentReviewPlan) {
                if (currentReviewPlan == null) { //没有本地数据
                    return null
                }
            }
            // Numeric sources above 60000 have no word list here; non-numeric sources count as 0
            // and go on. For example, "60001" returns null and "abc" continues.
            if ((source.toIntOrNull() ?: 0) > 60000) return null
            val book = DBStudyBookApi.findBookById(source) ?: return null
            var isGroup = false
            // For book type 3, list holds course book ids. Ids that do not resolve are dropped by
            // mapNotNull, which shifts the positions startUnit counts against.
            if (book.bookType == 3) {
                val groupCourses: ArrayList<StudyBookEntity>? = book.list?.mapNotNull { DBStudyBookApi.findBookById(it) }
                    ?.let { ArrayList(it) }
                // A negative startUnit counts as 0.
                val firstUnit = if (startUnit < 0) 0 else startUnit
                val courseCount = groupCourses?.size ?: 1
                // Courses from firstUnit to the end are read first, then those before it, so the
                // list wraps around. With 4 courses and startUnit 2 the order is 2, 3, 0, 1. The
                // LinkedHashSet keeps that order and keeps only the first copy of a repeated id.
                for (i in firstUnit until courseCount) {
                    groupCourses?.get(i)?.let { course ->
                        DictDataHelper.readIndexList(course.dtype ?: course.bookId ?: "", "17204", 8)
                            ?.let { reviewSubjectUwids.addAll(it) }
                    }
                }
                for (i in 0 until firstUnit) {
                    groupCourses?.get(i)?.let { course ->
                        DictDataHelper.readIndexList(course.dtype ?: course.bookId ?: "", "17204", 8)
                            ?.let { reviewSubjectUwids.addAll(it) }
                    }
                }
                isGroup = true
            }  else if (isReview) {
                DictDataHelper.readIndexList(source, "17204", 8)
                    ?.let { reviewSubjectUwids.addAll(it) }
            } else {
                //判空分类逻辑处理
                (book.yh ?: book.hy)?.forEach { item ->
                    var js = DictDataHelper.readIndexList(source + "-" + item.index, "17204", 8)
                    // A null result is read once more with the same arguments.
                    if (js == null) {
                        js = DictDataHelper.readIndexList(source + "-" + item.index, "17204", 8)
                    }
                    js?.let { reviewSubjectUwids.addAll(it) }
                }
            }
            // Every branch below removes all ids found in the "17001_alone" list; removeAll drops
            // each occurrence.
            var uwidList: ArrayList<String>? = null
            if (needSort && !isGroup) {
                var sourceW = reviewSubjectUwids.toList()
                if (sourceW.isNotEmpty()) {
                    val aloneUwids = DictDataHelper.readIndexList("17001_alone", "17204", 8)
                    val filtered = ArrayList(sourceW)
                    aloneUwids?.let { filtered.removeAll(aloneUwids) }
                    sourceW = filtered
                }
                uwidList = ArrayList(sourceW)
                if (currentReviewPlan != null) {
                    //存在计划时才处理排序
                    when (currentReviewPlan.order) {
                        502,
                        503,
                        -> {
                            if (currentReviewPlan.order == 503) {
                                uwidList.reverse()
                            }
                        }
                        504 -> { //乱序
                            uwidList.shuffle()
                        }
                        else -> {}
                    }
                }
            } else if (isGroup) {
                var sourceW = reviewSubjectUwids.toList()
                if (sourceW.isNotEmpty()) {
                    val aloneUwids = DictDataHelper.readIndexList("17001_alone", "17204", 8)
                    val filtered = ArrayList(sourceW)
                    aloneUwids?.let { filtered.removeAll(aloneUwids) }
                    sourceW = filtered
                }
                uwidList = ArrayList(sourceW)
            } else {
                uwidList = if (isReview) {
                    var sourceW = reviewSubjectUwids.toList()
                    if (sourceW.isNotEmpty()) {
                        val aloneUwids = DictDataHelper.readIndexList("17001_alone", "17204", 8)
                        val filtered = ArrayList(sourceW)
                        aloneUwids?.let { filtered.removeAll(aloneUwids) }
                        sourceW = filtered
                    }
                    ArrayList(sourceW)
                } else {
                    var sourceW = reviewSubjectUwids.toList()
                    if (sourceW.isNotEmpty()) {
                        val aloneUwids = DictDataHelper.readIndexList("17001_alone", "17204", 8)
                        val filtered = ArrayList(sourceW)
                        aloneUwids?.let { filtered.removeAll(aloneUwids) }
                        sourceW = filtered
                    }
                    // Non-review, non-group sources without sorting are also passed through
                    // distinct().
                    ArrayList(sourceW.distinct())
                }
            }
            return uwidList
        }

        /** 清除学习计划记录，包括学习记录及学习计划数据 */
        suspend fun clearReviewData(key: String, callback: ()->Unit) {
            WelderexLogApi.error(TAG, "[bdc]-[scb] clearReviewDatas() key=$key")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The false call runs first and the true call last. The familiar-list rewrite, the
            // learned marking and the sync all happen between them.
            LearningRecordDb.clearLearningRecord2(uid, key, false)
            // The words exclude memorized ones and keep loader order (needSort false).
            val units = collectPlanWords(key, false, needFilterMemorize = true) as List<String>?
            units?.let {
                val list = mutableListOf<FamiliarInfo>()
                // Every plan word is set to familiarity level 1, and the whole list replaces the
                // user's familiar list in one call.
                for (u in it) {
                    list.add(FamiliarInfo().apply {
                        uwid = u
                        level = 1
                    })
                }
                FamiliarStore.FamiliarSyncer.replaceFamiliarList(uid, ArrayList(list))
            }

            // Called even when no word list was found, in which case null is passed.
            LearningRecordDb.markWordsLearned(uid, units)
            NetworkApiRepo.syncUserData()

            LearningRecordDb.clearLearningRecord2(uid, key, true)
            // Runs only after every step above returns; an exception in any of them skips it.
            callback()
        }

        /**
         * 从学习计划中清除已经学习过的学习记录
         */
        fun clearReviewWordsLearningData2(key: String) {
            WelderexLogApi.iLog("[bdc]-[scb] clearReviewWordsLearningData() key=$key")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Takes the unit words from unit 0 without sorting and without requiring a stored
            // plan. Unlike clearReviewData, no learning records are cleared and no sync runs.
            val planSourceWords = getPlanSourceWords(key, 0, false, false)
            planSourceWords?.let {
                val list = mutableListOf<FamiliarInfo>()
                for (u in it) {
                    list.add(FamiliarInfo().apply {
                        uwid = u
                        level = 1
                    })
                }
                FamiliarStore.FamiliarSyncer.replaceFamiliarList(uid, ArrayList(list))
            }
            LearningRecordDb.markWordsLearned(uid, planSourceWords)
        }


        suspend fun loadMemorizeUnitInfo2(dtypeId: String): MemorizeUnitInfo? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] loadMemorizeUnitInfo() dtypeId=$dtypeId")
            // start feeds the Load0 to Load3 timing logs and the final total.
            val start = System.currentTimeMillis()
            val book = DBStudyBookApi.findBookById(dtypeId)
            // The list is sorted, so the plan's order setting (keep, reverse or shuffle) applies.
            val words = collectPlanWords(dtypeId, true) as List<String>?
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                dtypeId + "->Load0:" + (System.currentTimeMillis() - start)
            )
            // Both counters are reset on the shared book object. Only masterdCount is filled
            // again, and only when a word list exists.
            book?.masterdCount = 0
            book?.learningCount = 0
            words?.let {
                book?.masterdCount = DBStudyBookApi.countFamiliarWords(words)
            }
            val planEntity = getCurrentReviewPlan2(dtypeId)
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                dtypeId + "->Load1:" + (System.currentTimeMillis() - start)
            )
            planEntity?.indexParentkey = book?.collectionType
            // Replaces the count getCurrentReviewPlan2 worked out with the size of the list just
            // loaded.
            planEntity?.count = words?.size ?: 0
            val learnedDays = getLearnedDays2(dtypeId)
            // Without a plan both arguments are 0 and the offset is 0. With limit 20 and count 50
            // the offset is 10.
            val passedDays = getPlanDayOffset(
                    planEntity?.limit ?: 0,
                                    planEntity?.count ?: 0
                                )
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                dtypeId + "->Load2:" + (System.currentTimeMillis() - start)
            )
            // Review sources always get daily lists, with an empty word list and limits of 1 when
            // data is missing. Other sources get none when no word list was found.
            val dailyWords = if (ExamIndexViewModel.isReviewUwid(dtypeId)) {
                getDailyLearningTaskSplit(
                            words ?: arrayListOf(),
                    planEntity?.limit ?: 1,
                    planEntity?.limitReview ?: 1,
                            planEntity?.indexkey ?: dtypeId,
                        )
            } else if (words == null){
                null
            } else {
                    getDailyLearningTask(
                    planEntity?.limit ?: 0,
                        words,
                    planEntity?.indexkey ?: dtypeId,
                )
            }
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                dtypeId + "->Load3:" + (System.currentTimeMillis() - start)
            )

            val unit = MemorizeUnitInfo(
                dtypeId,
                book,
                planEntity,
                words,
                dailyWords,
                learnedDays,
                passedDays
            )
            WelderexLogApi.error(
                "loadMemorizeUnitInfo",
                dtypeId + "->Load:" + (System.currentTimeMillis() - start)
            )
            return unit
        }

        /**
         * 加载学习信息
         */
        suspend fun loadMemorizeUnitInfoSplit2(dtypeId: String): MemorizeUnitInfo? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] loadMemorizeUnitInfoSplit() dtypeId=$dtypeId")
            val start = System.currentTimeMillis()
            val book = DBStudyBookApi.findBookById(dtypeId)
            // The list excludes memorized words and is not sorted, so the plan's order setting
            // does not apply.
            val words = collectPlanWords(dtypeId, false, needFilterMemorize = true) as List<String>?
            WelderexLogApi.error(
                "loadMemorizeUnitInfoSplit",
                dtypeId + "->Load0:" + (System.currentTimeMillis() - start)
            )
            book?.masterdCount = 0
            book?.learningCount = 0
            words?.let {
                book?.masterdCount = DBStudyBookApi.countFamiliarWords(words)
            }
            val planEntity = getCurrentReviewPlan2(dtypeId)
            WelderexLogApi.error(
                "loadMemorizeUnitInfoSplit",
                dtypeId + "->Load1:" + (System.currentTimeMillis() - start)
            )
            // indexParentkey is not changed here, so it keeps the collection type set by
            // getCurrentReviewPlan2.
            planEntity?.count = words?.size ?: 0
            val learnedDays = getLearnedDays2(dtypeId)
            val passedDays = getPlanDayOffset(
                planEntity?.limit ?: 0,
                planEntity?.count ?: 0
            )
            WelderexLogApi.error(
                "loadMemorizeUnitInfoSplit",
                dtypeId + "->Load2:" + (System.currentTimeMillis() - start)
            )
            // Missing plan values fall back to 20 new and 40 review words. A stored review limit
            // of 0 still becomes -1 inside getDailyLearningTaskSplit.
            val dailyWords = if (words == null) null else {
                getDailyLearningTaskSplit(
                    words,
                    planEntity?.limit ?: 20,
                    planEntity?.limitReview ?: 40,
                    planEntity?.indexkey ?: dtypeId,
                )
            }
            WelderexLogApi.error(
                "loadMemorizeUnitInfoSplit",
                dtypeId + "->Load3:" + (System.currentTimeMillis() - start)
            )

            val unit = MemorizeUnitInfo(
                dtypeId,
                book,
                planEntity,
                words,
                dailyWords,
                learnedDays,
                passedDays
            )
            WelderexLogApi.error(
                "loadMemorizeUnitInfoSplit",
                dtypeId + "->Load:" + (System.currentTimeMillis() - start)
            )
            return unit
        }

        /**
         * 获取当前学习计划 - API2
         */
        fun getCurrentReviewPlan2(source: String): ReviewCategoryChildBean? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getCurrentReviewPlan() source=$source")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val isReviewSource = ExamIndexViewModel.isReviewUwid(source)
            var review: ReviewCategoryChildBean? = null
            // For review sources the row for the next number is used as a fallback. "100" also
            // tries "101", and a non-numeric source tries "1".
            if (isReviewSource) {
                val nextSource = ((source.toIntOrNull() ?: 0) + 1).toString()
                review = LearningRecordDb.getReviewCategory(uid, source)
                val quiz = LearningRecordDb.getReviewCategory(uid, nextSource)
                if (review == null) review = quiz
            } else {
                review = LearningRecordDb.getReviewCategory(uid, source)
            }
            val sb = StringBuilder()
            // An unknown book yields null even when a plan row exists.
            val book = DBStudyBookApi.findBookById(source) ?: return null
            var localGroupName: String? = null
            review?.units?.let { units ->
                if (units.isNotEmpty()) {
                    // Title and count are filled in only when the plan lists units; otherwise the
                    // fallbacks at the end apply.
                    when (book.bookType) {
                        0 -> {
                            // Units are compared by their number once the text is lowercased and
                            // "unit" is removed, so "unit2" comes before "Unit10". A pair in which
                            // either side is not numeric compares equal and keeps its order.
                            Collections.sort(
                                review!!.units
                            ) { o1, o2 ->
                                val replace1 = o1.lowercase().replace("unit", "")
                                val replace2 = o2.lowercase().replace("unit", "")
                                var result = 0
                                if (NumberTextUtils.isNumeric(replace1) && NumberTextUtils.isNumeric(replace2)) {
                                    result = replace1.toInt() - replace2.toInt()
                                }
                                result
                            }
                            // For each unit that has its own book "source-unit", the unit's word
                            // count is added to the stored count and its 1-based position in
                            // book.list is appended with a separator. List [u1,u2,u3] and units
                            // [u1,u3] give "1、3、".
                            review!!.units!!.forEach{
                                val rb = DBStudyBookApi.findBookById(source + "-" + it)
                                if (rb != null) {
                                    review!!.count += rb.wordCount
                                    sb.append(book.list!!.indexOf(it) + 1).append("、")
                                }
                            }
                            localGroupName = sb.toString()
                        }
                        1 -> {
                            // Type 1 uses the book's total word count, whatever units are chosen.
                            review!!.count = book.wordCount
                        }
                        2 -> {
                            val bookId = book.bookId
                            WelderexLogApi.error(TAG, "[bdc]-[scb] getWordsCountByCategory() source=$bookId")
                            // Type 2 looks the book up again by its own bookId and uses 0 when
                            // that lookup fails.
                            val pr = DBStudyBookApi.findBookById(bookId!!)
                            review!!.count = pr?.wordCount ?: 0
                        }
                    }
                    if (localGroupName.isNullOrBlank()) {
                        localGroupName = book.title
                    } else {
                        // Drops the trailing separator, so "1、3、" becomes "1、3".
                        localGroupName = localGroupName.substring(0, localGroupName.length - 1)
                    }
                    if (review != null) review.title = localGroupName
                }
            }
            // A plan still without a title or count takes the book's title and word count.
            if (review?.title.isNullOrEmpty()) review?.title = book.title
            if (review?.count == 0) {
                review?.count = book.wordCount
            }
            review?.indexParentkey = book.collectionType
            return review
        }

        /**
         * 获取学习计划信息
         */
        fun getReviewPlan2(source: String): ReviewCategoryChildBean? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getReviewPlan() source=$source")
            // Returns the stored row as is, without the title and count that getCurrentReviewPlan2
            // fills in.
            return LearningRecordDb.getReviewCategory(WelderexAppAccountApi.getCurrentLoginUserUid(), source)
        }

        /**
         * 获取学习计划列表 - API2
         */
        fun getUserReviewPlanList2(): ArrayList<ReviewCategoryChildBean>? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getUserReviewPlanList()")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val plans = LearningRecordDb.getReviewCategories(uid)
            val temp = ArrayList<ReviewCategoryChildBean>()
            for (bean in plans) {
                // Review sources are left out, so only book plans are listed; the result is never
                // null.
                if (ExamIndexViewModel.isReviewUwid(bean.indexkey)) {
                    continue
                }
                temp.add(bean)
            }
            return temp
        }

        /** 同 saveReviewPlan2 */
        fun saveReviewPlan(bean: ReviewCategoryChildBean) = saveReviewPlan2(bean)

        /**
         * 保存复习设置 - API2
         */
        fun saveReviewPlan2(bean: ReviewCategoryChildBean) {
            WelderexLogApi.error(TAG, "[bdc]-[scb] saveReviewPlan() bean=$bean")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // A plan without indexkey is ignored without any log.
            if (bean.indexkey != null) {
                val limit = bean.limit
                val orders = bean.order
                val sourceKey = bean.indexkey!!
                val sourceKeyParent = bean.indexParentkey
                val unitData = bean.unitData
                val limitReview = bean.limitReview
                synchronized(LearningRecordDb.Companion) {
                    WelderexLogApi.info(
                        TAG,
                        "addReviewPlan() uid = $uid sourceKey = $sourceKey limit = $limit orders = $orders"
                    )
                    var cursor: Cursor? = null
                    try {
                        val db = BaseApplication.getInstance().getDatabase3(true)
                        // Reads the first of the user's plan rows not in state 3, for any source.
                        // That row's state decides the new row's state: 1 if it is 1 or no row
                        // exists, otherwise 2.
                        cursor = db?.rawQuery(
                            "select * from table_review_plan where uid=? and state!=?;",
                            arrayOf(uid, "3")
                        )
                        var state = 1
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            val i = cursor.getInt(cursor.getColumnIndex("state"))
                            state = when (i) {
                                1 -> 1
                                else -> 2
                            }
                        }
                        // With REPLACE, a row that clashes with a unique constraint is removed and
                        // this one inserted, so a save also rewrites modify_time and state.
                        db?.execSQL(
                            "replace into table_review_plan(uid,source,source_parent,num,reviewnum,modify_time,orders,unit,state) VALUES(?,?,?,?,?,?,?,?,?);",
                            arrayOf(uid, sourceKey, sourceKeyParent, limit, limitReview, WelderexAppEnvApi.getTs(), orders, unitData, state)
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            }
        }

        /** 获取所有已经学习过的天数 -API2 */
        fun getLearnedDays2(source: String): Int {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getLearnedDays() source=$source")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            val learnedDays0 = try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                // Counts the distinct day-start values recorded for the source, so several
                // sessions on one day count as one day.
                cursor = db?.rawQuery(
                    "select count(distinct zero_time) from table_learning_info where uid=? and source=?;",
                    arrayOf(uid, source)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    cursor.getInt(0)
                } else 0
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                // Any error counts as 0 learned days.
                0
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return learnedDays0
        }

        /**
         * 获取正确的单词个数
         */
        fun getTodayCorrectCount2(sourceKey: List<String>): Int {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getTodayCorrectCount() sourceKey=$sourceKey")
            var count = 0
            val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
            var cursor: Cursor? = null
            // An empty list returns 0 without a query, which also keeps the parenthesised list
            // below from being empty.
            if (sourceKey.isNotEmpty()) {
                val current = Calendar.getInstance()
                current.timeInMillis = System.currentTimeMillis()
                current[Calendar.HOUR_OF_DAY] = 0
                current[Calendar.SECOND] = 0
                current[Calendar.MINUTE] = 0
                current[Calendar.MILLISECOND] = 0
                // zero_time is compared to the local day start in seconds, so only records stamped
                // with exactly that value count.
                val startTime = (current.timeInMillis / 1000).toString()
                val sb = StringBuilder()
                sb.append("(")
                // Ids go into the SQL as is, without quotes, so each must be valid as a bare SQL
                // literal. [12, 15] gives (12,15).
                for (str in sourceKey) {
                    sb.append(str)
                    sb.append(",")
                }
                sb.deleteCharAt(sb.length - 1).append(")")
                try {
                    val db = BaseApplication.getInstance().getDatabase3(false)
                    // Counts today's rows whose type is not 1 and whose status is 1.
                    val sql =
                        "select count(*) from table_learning_info where uid=? and zero_time=? and type!=? and status=? and uwid in $sb;"
                    cursor = db?.rawQuery(
                        sql,
                        arrayOf(uid, startTime, "1", "1")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        count = cursor.getInt(0)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            return count
        }

        /**
         * 获取当前需要学习的单词
         * api2
         */
        fun getTodayNeedLearnWords2(
            sourceKey: String?,
            words: ArrayList<String>,
        ): SparseArray<ArrayList<String>>? {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getTodayNeedLearnWords() sourceKey=$sourceKey words=${words.size}")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // An empty list returns null, which also keeps the id list below from being "()".
            if (words.isEmpty()) {
                return null
            }
            val dailyWords = SparseArray<ArrayList<String>>()
            //先填充
            dailyWords.put(1, ArrayList(words))
            dailyWords.put(2, ArrayList(words))
            dailyWords.put(3, ArrayList(words))
            dailyWords.put(4, ArrayList(words))
            dailyWords.put(5, ArrayList(words))
            val sb = StringBuilder()
            sb.append("(")
            for (str in words) {
                sb.append(str)
                sb.append(",")
            }
            sb.deleteCharAt(sb.length - 1).append(")")
            val current = Calendar.getInstance()
            current.timeInMillis = System.currentTimeMillis()
            current[Calendar.HOUR_OF_DAY] = 0
            current[Calendar.SECOND] = 0
            current[Calendar.MINUTE] = 0
            current[Calendar.MILLISECOND] = 0
            val startTime = (current.timeInMillis / 1000).toString()
            val isReview = ExamIndexViewModel.isReviewUwid(sourceKey)
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase3(false)
                if (isReview && !sourceKey.isNullOrEmpty()) {
                    // Today's records not in state 3 are read, limited to this source for review
                    // sources.
                    cursor = db?.rawQuery(
                        "select distinct uwid,type from table_learning_info where uid=? and zero_time=? and source=? and state!=? and uwid in $sb order by type DESC;",
                        arrayOf(uid, startTime, sourceKey, "3")
                    )
                } else {
                    cursor = db?.rawQuery(
                        "select distinct uwid,type from table_learning_info where uid=? and zero_time=? and state!=? and uwid in $sb order by type DESC;",
                        arrayOf(uid, startTime, "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) { //有已经学过的单词,从列表移除
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        val model = cursor.getInt(1)
                        // A record of type t removes the word from the lists for types 2 through
                        // t, e.g. type 4 removes it from 2, 3 and 4. Type 1 removes nothing here,
                        // and remove drops only the first copy.
                        if (model >= 2) {
                            for (mode in 2..model) {
                                dailyWords.get(mode).remove(uwid)
                            }
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                if (isReview && !sourceKey.isNullOrEmpty()) {
                    // This query has no date filter, so any earlier record not in state 3 takes
                    // the word out of the type 1 list. A word learned yesterday leaves list 1 but
                    // stays in lists 2 to 5.
                    cursor = db?.rawQuery(
                        "select uwid from table_learning_info where uid=? and state!=? and source=? group by uwid having uwid in $sb;",
                        arrayOf(
                            uid,
                            "3",
                            sourceKey
                        )
                    )
                } else {
                    cursor = db?.rawQuery(
                        "select uwid from table_learning_info where uid=? and state!=? group by uwid having uwid in $sb;",
                        arrayOf(uid, "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        dailyWords[1].remove(uwid)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // An error is logged and the lists are returned as filtered up to that point.
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return dailyWords
        }

        /**
         * 获取单元名称对应的单词列表
         */
        suspend fun getBookSourceHeaderUwidMap2(s: String, entity: StudyBookEntity): Map<String, List<String>> {
            WelderexLogApi.error(TAG, "[bdc]-[scb] getBookSourceHeaderUwidMap() source=$s")
            val map = LinkedHashMap<String, List<String>>()
            // Book sources, and non-numeric ids, map each unit name to its word list.
            // LinkedHashMap keeps unit order, units with no list are skipped and a repeated name
            // replaces the earlier entry.
            if ((s.toIntOrNull() ?: 0) <= 60000) {
                // The unit list is yh, else hy, else course, else empty.
                val unitList = entity.yh ?: entity.hy ?: entity.course ?: arrayListOf()
                for (bookEntity in unitList) {
                    val words = DictDataHelper.readIndexList(s + "-" + bookEntity.index, "17204", 8)
                    words?.let { map.put(bookEntity.name.toString(), it) }
                }
                return map
            }
            // Ids above 120000 are offset from 120000 and the rest from 60000, e.g. "120005" gives
            // 5 and "60007" gives 7. s is known to be numeric here, so toInt() cannot fail.
            val offset = if ((s.toIntOrNull() ?: 0) > 120000) s.toInt() - 120000 else s.toInt() - 60000
            val tag = DBCollectionApi.getTypeByCollectionName(entity.collectionType)
            val collectionWordUwids = DBCollectionApi.getCollectionWordUwids(tag, offset)
            // Collection sources take their grouping from CollectBatchSorter instead of from book
            // units.
            val grouped = CollectBatchSorter().groupedHeadBatch(collectionWordUwids)
            return grouped.toMap()
        }
    }
}
