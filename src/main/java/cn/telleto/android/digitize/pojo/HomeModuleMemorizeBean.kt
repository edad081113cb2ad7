/*
 * Turns per-unit study data into summary counts for a home memorize module. Assigning unitInfos
 * resets every counter and recomputes them all from the new list, so the counts only ever reflect
 * the latest assignment. Assigning null stores null but leaves the previous counts as they were.
 */
package cn.telleto.android.digitize.pojo

import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi

class HomeModuleMemorizeBean {
    var wordCount = 0
    var learningCount = 0
    var masterCount = 0
    var planCount: Int = 0
    var notLearnCount: Int = 0
    var remainCount = 0
    var planSize: Int = 0

    var unitInfos: List<MemorizeUnitInfo>? = null
        set(value) {
            field = value
            if (value != null) {
                wordCount = 0
                learningCount = 0
                planSize = 0
                masterCount = 0
                planCount = value.size
                notLearnCount = 0
                remainCount = 0

                // Sets remove words shared by several units, so planSize counts each distinct word
                // once.
                val allSet = mutableSetOf<String>()
                val learnedNotSet = mutableSetOf<String>()
                for (item in value) {
                    item.todayLearnTask?.let { task ->
                        wordCount += task[4].size + task[5].size
                        remainCount += task[7].size + task[8].size
                        // key 3 holds words that are learned but not yet mastered
                        learnedNotSet.addAll(task[3])
                    }
                    item.allWords?.let { allSet.addAll(it) }
                }

                planSize = allSet.size
                // Runs a database count over all distinct words every time a non-null unitInfos is
                // assigned.
                masterCount = DBStudyBookApi.countFamiliarWords(allSet.toList())
                learningCount = learnedNotSet.size
                // Not-learned is the remainder; for example, 100 distinct words with 30 familiar
                // and 20 learning gives 50.
                notLearnCount = planSize - masterCount - learningCount
            }
        }

    /**
     * Compares only the derived counts, not unitInfos, wordCount or planCount, so beans built from
     * different units can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other is HomeModuleMemorizeBean){
            return remainCount == other.remainCount &&
                    masterCount == other.masterCount &&
                    notLearnCount == other.notLearnCount &&
                    learningCount == other.learningCount &&
                    planSize == other.planSize
        }
        // Objects of other types fall back to the default equality of Any.
        return super.equals(other)
    }
}
