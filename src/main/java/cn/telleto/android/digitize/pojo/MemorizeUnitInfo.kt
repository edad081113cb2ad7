/*
 * Carries the state of one study unit: its book, review plan, all words, today's task word lists
 * grouped by integer key in a SparseArray, and day counters. The getters turn that SparseArray
 * into display counts by reading list sizes under fixed keys, and return 0 when no task array is
 * set.
 */
package cn.telleto.android.digitize.pojo

import android.util.SparseArray

class MemorizeUnitInfo(
    var dtype: String?,
    var bookInfo: StudyBookEntity?,//book info
    var reviewPlanCategory: ReviewCategoryChildBean?,//计划信息
    var allWords: List<String>?,//所有单词
    var todayLearnTask: SparseArray<ArrayList<String>>?,//今日任务列表
    var learnedDaysCount: Int,//已学天数
    var learnedDaysAll: Int
){
    var auth: Boolean = false
    // counts are read from the word lists keyed by task category in todayLearnTask
    fun getLearningCount(): Int = todayLearnTask?.let { it[3].size } ?: 0
    fun getMasterCount(): Int = todayLearnTask?.let { it[1].size } ?: 0
    fun getTodayLearnedWords(): Int = todayLearnTask?.let { it[9].size } ?: 0

    /**
     * Remaining words are the sizes under keys 7 and 8 added together; for example, lists of 5 and
     * 3 give 8.
     */
    fun getTodayRemainCount(): Int {
        return todayLearnTask?.let {
            var count = it[7].size
            count += it[8].size
            count
        } ?: 0
    }
    /**
     * Total is the size under key 4 plus the size under key 5, counted the same way as the
     * remaining words.
     */
    fun getTodayTotalCount(): Int {
        return todayLearnTask?.let {
            var count = it[4].size
            count += it[5].size
            count
        } ?: 0
    }
}
