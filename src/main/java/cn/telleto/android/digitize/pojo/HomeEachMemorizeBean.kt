/*
 * Holds per-unit memorize statistics that are recomputed each time a non-null unitInfo is
 * assigned. The setter clears every counter, takes counts from fixed positions of todayLearnTask,
 * and counts familiar words through DBStudyBookApi. The remaining counts are derived from those
 * figures. Equality compares only five of the counters.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

/**
 * 计划记忆 各类别记忆统计数据类
 */
class HomeEachMemorizeBean{
    var planSize = 0 //计划单词数量
    var masterCount = 0 //已掌握单词数量
    var notLearnCount = 0 //刚加入未开始单词数量
    var learningCount = 0 //学习中但未掌握单词数量
    var touchedCount = 0 //已接触单词数量 = 已掌握 + 学习中
    var remainCount = 0 //今日待学单词数量
    var wordCount = 0 //今日应学单词数量
    /**
     * Assigning null stores null but keeps the previous counts. A non-null value triggers a full
     * recount, including a database query.
     */
    var unitInfo: MemorizeUnitInfo? = null
            set(unitInfo) {
                field = unitInfo
                if(unitInfo != null) {
                    // The resets are needed because the counts below use +=. Without them, a
                    // second assignment would add onto the first.
                    wordCount = 0
                    learningCount = 0
                    planSize = 0
                    masterCount = 0
                    notLearnCount = 0
                    touchedCount = 0
                    remainCount = 0

                    val startWords = mutableSetOf<String>()
                    val learningWords = mutableSetOf<String>()
                    // Lists are read by position. For example, if positions 4 and 5 hold 3 and 2
                    // entries, wordCount is 5. remainCount is the total of positions 7 and 8.
                    // Position 3 goes into a set, so duplicate words count once.
                    unitInfo.todayLearnTask?.let {
                        var temps = it[4]
                        var originWords = it[5]
                        wordCount += temps.size + originWords.size
                        temps = it[7]
                        var temp2 = it[8]
                        remainCount += (temps.size + temp2.size)
                        learningWords += it[3]
                    }
                    unitInfo.allWords?.let {
                        startWords.addAll(it)
                    }

                    planSize = startWords.size
                    masterCount = DBStudyBookApi.countFamiliarWords(startWords.toList())
                    learningCount = learningWords.size
                    // The result is derived rather than counted. For example, with planSize 10,
                    // masterCount 4 and learningCount 3, it gives 3.
                    notLearnCount = planSize - masterCount - learningCount
                    touchedCount = masterCount + learningCount
                }
            }

    /**
     * Only remainCount, masterCount, notLearnCount, learningCount and planSize are compared, so
     * wordCount, touchedCount and unitInfo do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is HomeEachMemorizeBean){
            remainCount == other.remainCount && masterCount == other.masterCount
                    && notLearnCount == other.notLearnCount && learningCount == other.learningCount
                    && planSize == other.planSize
        }else{
            super.equals(other)
        }
    }
}
