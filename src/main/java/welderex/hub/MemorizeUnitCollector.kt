/*
 * Loads memorize unit info for each key in wordList and keeps the units that have words. It then
 * publishes the kept keys, their info and the unit to select to MemorizeViewModel's LiveData.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.LearningMode
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi

/**
 * 加载背诵单元信息的协程任务
 */
class MemorizeUnitCollector(
    private val initialWord: String?,
    private val wordList: List<String>,
    private val memorizeViewModel: MemorizeViewModel
) {
    suspend fun collect() {
        // Insertion order keeps the map in wordList order, matching resultKeys.
        val resultMap = LinkedHashMap<String, MemorizeUnitInfo>()
        val resultKeys = ArrayList<String>()
        // A numeric initialWord is selected as given. A non-numeric, non-empty one leaves nothing
        // selected, because the loop only picks a unit when initialWord is null or empty.
        var firstWord: String? = if (initialWord != null && initialWord.toIntOrNull() != null) initialWord else null

        for (key in wordList) {
            val learningMode = StudyPlanApi.operations.getExamPhaseSettings(key).first
            // Units that support the CET quiz mode or are set to Practice load split info; a null
            // result skips the key entirely.
            val unitInfo = (if (memorizeViewModel.isCETVocabularyQuizModeSupported(key) || learningMode == LearningMode.Practice) {
                StudyPlanApi.operations.loadMemorizeUnitInfoSplit2(key)
            } else {
                StudyPlanApi.operations.loadMemorizeUnitInfo2(key)
            }) ?: continue

            unitInfo.allWords?.also { allWords ->
                if (allWords.isNotEmpty()) {
                    resultMap[key] = unitInfo
                    resultKeys.add(key)
                }
            }

            // 未指定初始单元时，选中第一个今日仍有剩余的单元
            if (unitInfo.getTodayRemainCount() > 0 && initialWord.isNullOrEmpty() && firstWord.isNullOrEmpty()) {
                firstWord = key
            }
        }

        memorizeViewModel.wordList.postValue(resultKeys.toMutableList())
        memorizeViewModel.unitInfoMap.postValue(resultMap)
        if (!firstWord.isNullOrEmpty()) {
            memorizeViewModel.wordText.postValue(firstWord)
        }
    }
}
