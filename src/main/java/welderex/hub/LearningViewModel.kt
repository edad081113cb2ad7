/*
 * Backs a review-card study screen. loadWordList fills wordList for a study plan, stores its
 * category and resets position, and position (a public var) then selects the current card.
 * addLearningRecord2 and saveCurrentList both act on the word at position in wordList.value, so
 * they have an effect only after the posted list has been delivered; addLearningRecord2 also needs
 * the category set by loadWordList. Answers are written to table_learning_info and table_familiar
 * in the local database under a shared lock, and card definitions and phonetic symbols are chosen
 * here.
 */
package welderex.hub

import android.database.Cursor
import android.text.Spannable
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.module.lesson.ui.CardUtils
import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.repo.database.impl.LearningRecordDb
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar

class LearningViewModel() : BaseViewModel() {
    // 单词列表
    val wordList = MutableLiveData<List<DictWord>>()

    // 卡片类型
    val adapterEvent = MutableLiveData<ReviewStudyCardAdapter.CardType?>()

    /**
     * Reads and writes go through the ObservableState delegate, built with the key "051" and the
     * initial value true; isAutoPlay and toggleAutoPlay both use it.
     */
    var autoPlay: Boolean by ObservableState("051", true)

    var sourceKey: String? = null
    var category: ReviewCategoryChildBean? = null
    var startIndex = 0
    var position = 0
    var count = 0
    var pageSize = 0

    val playingState = MutableLiveData<Boolean?>(true)
    val pausedState = MutableLiveData<Boolean?>(true)

    // 复习卡片翻转：翻转结束 / 结束 300ms 后稳定（ReviewCardAnimationListener 发送）
    val flipFinished = MutableLiveData<Boolean>()
    val flipSettled = MutableLiveData<Boolean>()

    companion object {
        // Log tag used by playSoundByList and saveCurrentList; it is computed on first use from
        // the class's simple name.
        val tag: String by lazy { LearningViewModel::class.java.simpleName }
    }

    /** 自动发音开关（偏好 "051"） */
    fun isAutoPlay(): Boolean = autoPlay

    fun toggleAutoPlay() {
        autoPlay = !autoPlay
    }

    /** 依次播放一个词的各个读音（卡片页的发音） */
    fun playSoundByList(activity: ReviewStudyActivity, pronounceList: List<DictWord.DictPronounce>, uwid: String) {
        // Only logs here; CardUtils does the playback, and uwid is used only in the log line.
        WelderexLogApi.info(tag, "playSoundByList() uwid=$uwid size=${pronounceList.size}")
        CardUtils.playPronunciationList(activity, pronounceList)
    }

    /** 单词数（当前列表的长度） */
    val wordsCount: Int get() = wordList.value?.size ?: 0

    /** 复习的单词总数 */
    val totalWords: Int get() = wordsCount

    /** 当前卡片的序号（从 1 起，页码“序号/总数”用） */
    val correctCount: Int get() = position + 1

    /**
     * 读复习计划 bookId 今天要学的词（今日未学的新词与未做的复习词，同复习首页的任务表 7、8），词典数据按 uwid 读出，
     * 从第一张卡开始，发布到 wordList。在 IO 线程调用。
     */
    suspend fun loadWordList(bookId: String) {
        // Set before the words are loaded, because addLearningRecord2 returns early without
        // category.indexkey.
        category = StudyPlanApi.getReviewPlan2(bookId)
        val task = StudyPlanApi.loadMemorizeUnitInfo2(bookId)?.todayLearnTask
        // Entry 7 comes first, then entry 8, and a missing task or entry counts as an empty list.
        // With 3 uwids under 7 and 2 under 8, the result has 5 uwids in that order.
        val uwids = (task?.get(7) ?: arrayListOf()) + (task?.get(8) ?: arrayListOf())
        // mapNotNull drops any uwid for which getCikuDataByUwid returns null, so count can be
        // smaller than the number of uwids.
        val words = uwids.mapNotNull { getCikuDataByUwid(DictWord::class.java, it, ".dict") }
        count = words.size
        position = 0
        // postValue delivers the list later on the main thread, so wordList.value can still hold
        // the previous list right after this returns.
        wordList.postValue(words)
    }

    /** 结果页“已掌握”：当前卡片的词记为掌握（熟悉度 4，sortType 为操作类型），再翻到下一张 */
    fun saveCurrentList(activity: ReviewStudyActivity, sortType: Int) {
        // getOrNull turns an empty list or an out-of-range position into null. In that case no
        // familiarity update is made, but the dialog is still dismissed and the flow still
        // continues.
        val uwid = wordList.value?.getOrNull(position)?.uwid
        WelderexLogApi.info(tag, "saveCurrentList() uwid=$uwid sortType=$sortType")
        if (uwid != null) ApiClient.updateFamiliar(uwid, "4")
        activity.runOnUiThread {
            activity.dismissLoadingDialog()
            activity.continueInCoroutine()
        }
    }

    /**
     *   add learning record        新背学习记录
     */
    fun addLearningRecord2(status: Boolean) {
        // Copies position once so the bounds check and the lookup below use the same index.
        val position = position
        val currentList = wordList.value
        val currentListSize = currentList?.size ?: 0
        // It returns silently when the index is out of range, the word has no uwid, no category is
        // loaded or the category has no indexkey.
        if (position >= currentListSize) return
        val model = currentList?.get(position) ?: return
        val uwid = model.uwid ?: return
        val categoryChildBean = category ?: return
        val indexKey = categoryChildBean.indexkey ?: return
        val statusValue = if (status) 1 else 0
        WelderexLogApi.error(
            StudyPlanApi.tag,
            "[bdc]-[scb] addLearningRecord() indexKey=$indexKey uwid=$uwid status=$statusValue"
        )
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Locks the same object as other code that synchronizes on LearningRecordDb.Companion, so
        // their reads and writes to these tables do not interleave.
        synchronized(LearningRecordDb.Companion) {
            var cursor: Cursor? = null
            try {
                BaseApplication.ensureInitialized()
                val database = BaseApplication.getDatabase(true)
                val ts = WelderexAppEnvApi.ts
                // start of today, in seconds
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val zeroTime = calendar.timeInMillis / 1000
                cursor = database?.rawQuery(
                    "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                    arrayOf(uid, indexKey, zeroTime.toString(), uwid)
                )
                // This is the first record of this word today: insert the learning row, then
                // adjust familiarity.
                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    WelderexAppDBApi.closeCursor(cursor)
                    database?.execSQL(
                        "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(uid, indexKey, uwid, statusValue, zeroTime, 1, ts)
                    )
                    cursor = database?.rawQuery(
                        "select * from table_familiar where uid=? and uwid=?;",
                        arrayOf(uid, uwid)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        // A correct answer raises the level by 1 up to 4: level 3 becomes 4, and
                        // level 4 stays 4 with only state set. A wrong answer leaves an existing
                        // familiarity row unchanged.
                        if (status) {
                            if (cursor.getInt(cursor.getColumnIndex("level")) < 4) {
                                database?.execSQL(
                                    "update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                    arrayOf<Any?>(ts, 2, uid, uwid)
                                )
                            } else {
                                database?.execSQL(
                                    "update table_familiar SET state=? where uid=? and uwid=?;",
                                    arrayOf<Any?>(2, uid, uwid)
                                )
                            }
                        }
                    } else {
                        // No familiarity row exists yet, so one is created at level 2 for a
                        // correct answer and level 1 for a wrong one.
                        database?.execSQL(
                            "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                            arrayOf<Any?>(uid, uwid, if (status) 2 else 1, WelderexAppEnvApi.ts, 2)
                        )
                    }
                } else {
                    // The word was already recorded today. Only a correct answer overwrites the
                    // status, and familiarity is not touched again, so it changes only on the
                    // word's first record of the day.
                    cursor!!.moveToFirst()
                    if (status) {
                        database?.execSQL(
                            "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=?;",
                            arrayOf<Any?>(statusValue, ts, 2, uid, indexKey, zeroTime, uwid)
                        )
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed, and the caller gets no signal.
                WelderexLogApi.exception(LearningRecordDb.tag, e)
            } finally {
                // Closes whichever cursor was assigned last.
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
    }

    override fun getWordDef(w: DictWord?, categoryId: Int, wordsType: Int, isZh: Boolean?): Spannable {
        // For source keys listed in WordBookConfig.dispatcher, the card shows nceChn. If nceChn is
        // null, it shows a fixed message followed by the uwid; all other keys use the base
        // definition.
        if (sourceKey in WordBookConfig.dispatcher) {
            return SpannableString.valueOf(w?.nceChn
                    ?: "新概念释义丢失。${w?.uwid}")
        }
        return super.getWordDef(w, categoryId, wordsType, isZh)
    }

    /**
     * 卡片上显示的音标：词本身的音标，缺失时取第一个发音的音标。wordsType 为调用页面类型（如 16）。
     */
    fun getWordSymbol(w: DictWord?, wordsType: Int): String? = w?.symbol ?: w?.pron?.firstOrNull()?.symbol
}
