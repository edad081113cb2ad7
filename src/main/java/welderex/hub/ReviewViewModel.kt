/*
 * Loads review-screen data for a study book on the IO dispatcher and exposes it as LiveData and
 * plain fields. loadUnitInfo picks the split or the plain unit-info loader and posts the result to
 * unitInfo. loadData fetches the current review plan, the book, the plan words and a daily task
 * SparseArray. It then fills the day, question, score and new-word counts and posts the array to
 * reviewResults, writing every field before that post. bookEntity throws until loadData has found
 * a book.
 */
package welderex.hub

import android.database.Cursor
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.LearningMode
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.repo.database.impl.LearningRecordDb
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 复习界面的数据。
 */
class ReviewViewModel : BaseViewModel() {

    companion object {
        private val TAG by lazy { ReviewViewModel::class.java.simpleName }
        /**
         * Default for every counter; a counter still reads 0 if loadData exits early or never
         * reaches it.
         */
        const val UNSET = 0
    }

    /**
     * 当前分类节点。
     */
    lateinit var categoryChildBean: ReviewCategoryChildBean

    /**
     * 还剩多少个学习题目。
     */
    var questionCount = UNSET

    /**
     * 还剩多少个新词。
     */
    var newWordCount = UNSET

    /**
     * 已经到达第几天。
     */
    var dayCount = UNSET

    /**
     * 今日得分。
     */
    var todayCorrectCount = UNSET

    /**
     * 今日已答题数。
     */
    var todayQuestionCount = UNSET

    /**
     * Set by loadData: true when today's learned group (key 1) holds at least as many words as the
     * plan.
     */
    var reviewFinished = false

    /**
     * Set by loadData: true when group 4 is empty or exactly as large as the plan word list.
     */
    var noRemainingWords = false

    private val lexicon by lazy {
        WelderexAppLexiconApi.getADict("oxford_learnerdict_17204.train")
    }

    /**
     * Receives the daily task array only when loadData runs to the end; early exits post nothing.
     */
    val reviewResults = MutableLiveData<SparseArray<ArrayList<String>>?>()

    private val cachedItems = ArrayList<String>()

    /**
     * 获取学习日期
     */
    var learnDates: List<String>? = null

    /**
     * 学习本
     */
    var studyBook: StudyBookEntity? = null

    /** 同 studyBook，loadData 完成后才可读 */
    val bookEntity: StudyBookEntity
        get() = studyBook!!

    /** 同 learnDates，未加载时为空列表 */
    val learnedDays: List<String>
        get() = learnDates ?: emptyList()

    /**
     * 当前学习本的单元信息（复习页观察）
     */
    val unitInfo = MutableLiveData<MemorizeUnitInfo>()

    /**
     * 在 IO 线程读取学习本的单元信息并发布；与背诵页相同，测验模式或练习模式读拆分后的单元信息。
     * 读不到时不发布。
     */
    fun loadUnitInfo(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = if (isCETVocabularyQuizModeSupported(bookId) ||
                StudyPlanApi.getExamPhaseSettings(bookId).first == LearningMode.Practice
            ) {
                StudyPlanApi.loadMemorizeUnitInfoSplit2(bookId)
            } else {
                StudyPlanApi.loadMemorizeUnitInfo2(bookId)
            }
            // A null result leaves the earlier unitInfo value in place.
            info?.let { unitInfo.postValue(it) }
        }
    }

    /** 切换到学习本后重新读取其单元信息，同 loadUnitInfo */
    fun selectBook(bookId: String) = loadUnitInfo(bookId)

    /** 当前单元的今日任务表（按任务类别索引，7 为新词未学、8 为复习未做），无单元信息时为 null */
    fun taskMap(): SparseArray<ArrayList<String>>? = unitInfo.value?.todayLearnTask

    /**
     * @param use 为 true 时取第 4 组，否则取第 5 组
     */
    fun loadData(sourceKey: String, finish: (() -> Unit)?, use: Boolean?) {
        // Runs on the IO dispatcher. finish is called only on early exits (no review plan, no
        // book, or no task array); a full run signals completion through reviewResults instead.
        viewModelScope.launch(Dispatchers.IO) {
            val categoryChildBean: ReviewCategoryChildBean =
                StudyPlanApi.getCurrentReviewPlan2(sourceKey)?.apply {
                    // categoryChildBean is stored before the book lookup, so it stays set even
                    // when a later step exits.
                    this@ReviewViewModel.categoryChildBean = this
                } ?: run {
                finish?.invoke()
                return@launch
            }
            // A missing book for sourceKey calls finish and ends the coroutine, so reviewResults
            // is not reached.
            this@ReviewViewModel.studyBook =
                DBStudyBookApi.findBookById(sourceKey) ?: run {
                    finish?.invoke()
                    return@launch
                }
            // The category's indexkey is the source for plan words, task building and learn dates.
            // sourceKey drives the book lookup, the mode checks, the learned days and the
            // wrong-answer query.
            val curSource = categoryChildBean.indexkey.toString()
            val categoryWords = StudyPlanApi.collectPlanWords(curSource, false)
            val sparseArray = withContext(Dispatchers.IO) {
                // Null plan words yield a null array and an early exit below; the split variant
                // also takes the review limit.
                categoryWords?.let {
                    if (isCETVocabularyQuizModeSupported(sourceKey)) {
                        StudyPlanApi.getDailyLearningTaskSplit(
                            it,
                            categoryChildBean.limit,
                            categoryChildBean.limitReview,
                            curSource
                        )
                    } else
                        StudyPlanApi.getDailyLearningTask(
                            dailyPlan = categoryChildBean.limit,
                            planWords = it,
                            sourceKey = curSource
                        )
                }
            }
            if (sparseArray == null) {
                finish?.invoke()
                return@launch
            }

            // 设置已经到达第几天。
            dayCount = StudyPlanApi.getLearnedDays2(source = sourceKey)

            // 获取学习日期
            WelderexLogApi.error(StudyPlanApi.TAG, "[bdc]-[scb] getLearnDaysList() source=$curSource")
            // Learn dates are the distinct zero_time values for this user and category source.
            // With no database the list stays empty, and an exception keeps whatever rows were
            // read before it.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val learnDays = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.getInstance().getDatabase(false)
                if (database != null) {
                    cursor = database.rawQuery(
                        "select distinct zero_time from table_learning_info where uid=? and source=?;",
                        arrayOf(uid, curSource)
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        learnDays.add(cursor.getString(0))
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningRecordDb.TAG, e)
            } finally {
                // closeCursor runs in finally, including when no query was made.
                WelderexAppDBApi.closeCursor(cursor)
            }
            // From here on learnDates is non-null, even when empty.
            this@ReviewViewModel.learnDates = learnDays

            // use 为 true 取第 4 组，否则取第 5 组
            val learnedInToday = sparseArray[1]
            val words = if (use == true) sparseArray[4] else sparseArray[5]
            val noGroupFourWords = sparseArray[4].isNullOrEmpty()
            // categoryWords is non-null here, because a null list gives a null sparseArray and the
            // early return above, so hasPlanWords is true on every path that reaches this line.
            val hasPlanWords = (categoryWords != null)
            val groupFourHoldsWholePlan =
                if (hasPlanWords) {
                    (sparseArray[4]?.size == categoryWords!!.size)
                } else {
                    false
                }
            reviewFinished = learnedInToday!!.size >= if (hasPlanWords) categoryWords!!.size else 0

            // For example, a 50-word plan whose group 4 also holds 50 words sets noRemainingWords
            // even though group 4 is not empty.
            noRemainingWords = noGroupFourWords || groupFourHoldsWholePlan

            // In quiz mode the counts come from the group chosen by use, rather than from group 9
            // and the whole plan.
            if (isCETVocabularyQuizModeSupported(sourceKey)) {
                questionCount = words!!.size

                // 设置今日已答题数
                WelderexLogApi.error(
                    StudyPlanApi.TAG,
                    "[bdc]-[scb] getTodayQuestionCount() uwids=" + words.size
                )
                val questionUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // An empty group skips the query and counts 0.
                todayQuestionCount = if (words.isEmpty()) {
                    0
                } else {
                    // 今日零点（秒）
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = System.currentTimeMillis()
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    val zeroTime = (calendar.timeInMillis / 1000).toString()
                    // Builds an IN list by joining ids with commas and dropping the last comma;
                    // for example, 12 and 34 give (12,34). The ids go into the SQL text, while the
                    // uid, type and zero time are bound arguments.
                    val uwids = StringBuilder("(")
                    for (uwid in words) {
                        uwids.append(uwid)
                        uwids.append(",")
                    }
                    uwids.deleteCharAt(uwids.length - 1)
                    uwids.append(")")
                    var questionCursor: Cursor? = null
                    try {
                        val database = BaseApplication.getInstance().getDatabase(false)
                        val sql =
                            "select count(*) from table_learning_info where uid=? and type!=? and zero_time=? and uwid in $uwids;"
                        questionCursor = database?.rawQuery(
                            sql,
                            arrayOf(questionUid, 1.toString(), zeroTime)
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(questionCursor)) {
                            questionCursor!!.moveToFirst()
                            // The value of this if, or the 0 from the catch, becomes
                            // todayQuestionCount.
                            questionCursor.getInt(0)
                        } else {
                            0
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LearningRecordDb.TAG, e)
                        0
                    } finally {
                        WelderexAppDBApi.closeCursor(questionCursor)
                    }
                }

                // 设置今日得分。
                todayCorrectCount =
                    StudyPlanApi.getTodayCorrectCount2(words)
            } else {
                // Outside quiz mode, group 9 sets the question count, and a missing group counts
                // as 0.
                val cards = sparseArray[9]
                // 设置还剩多少个学习题目。
                questionCount = cards?.size ?: 0

                // 设置今日得分。
                todayCorrectCount = categoryWords?.let {
                    StudyPlanApi.getTodayCorrectCount2(it)
                } ?: UNSET

                // 查询今日错题数，结果不保存
                WelderexLogApi.error(
                    StudyPlanApi.TAG,
                    "[bdc]-[scb] getTodayWrongCount() sourceKey=$sourceKey"
                )
                val wrongUid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val zeroTime = (calendar.timeInMillis / 1000).toString()
                var wrongCursor: Cursor? = null
                try {
                    val database = BaseApplication.getInstance().getDatabase(false)
                    // Counts today's rows for this user and book source that have status 0.
                    wrongCursor = database?.rawQuery(
                        "select count(*) from table_learning_info where uid=? and source=? and zero_time=? and status=?;",
                        arrayOf(wrongUid, sourceKey, zeroTime, "0")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(wrongCursor)) {
                        wrongCursor!!.moveToFirst()
                        wrongCursor.getInt(0)
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LearningRecordDb.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(wrongCursor)
                }
            }
            // Group 0 gives the new-word count in both modes.
            newWordCount = sparseArray[0]?.size ?: 0
            /**
             * 更新统计数据
             */
            reviewResults.postValue(sparseArray)
        }
    }
}
