/*
 * A view model for an exam home screen that holds LiveData for module info, the selected main tab
 * and a challenge flag, plus static helpers for a check-in camp. Several companion aliases all
 * answer one question: whether an id is in WordBookConfig.pendingKeys. A cleanup routine deletes
 * the review plan and learning data for each pending key that has a plan, and also clears learning
 * data for the id one below it. A progress routine counts tasks for the registered book and
 * returns them as "finished_total".
 */
package cn.telleto.android.digitize.module.exam.vm

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.PracticeOptions

import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.DictDataHelper
import welderex.hub.JsonUtils2
import welderex.hub.WordBookConfig

import cn.telleto.android.digitize.repo.database.api.StudyPlanApi

import java.util.ArrayList

class ExamIndexViewModel : BaseViewModel() {
    /**
     * Loaded on first access only. The companion cannot reach this instance property, so the
     * progress routine fetches the same dictionary again by name.
     */
    val WORD_DICT by lazy { WelderexAppLexiconApi.getADict("oxford_learnerdict_17204.train") }

    val homeModuleJsonInfo = MutableLiveData<HomeModuleInfo?>()
    /**
     * Starts on tab DEFAULT_INDEX, which is 0.
     */
    val selectedMainTabIndex = MutableLiveData(DEFAULT_INDEX)
    val homeModuleChallengeInfo = MutableLiveData(false);

    object ReviewUwidChecker {
        @JvmStatic fun contains(uwid: String?): Boolean = WordBookConfig.pendingKeys.contains(uwid)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 是否为打卡营复习书中的 id（WordBookConfig.pendingKeys），这些书直接开考、不走复习模式
         */
        @JvmStatic
        fun contains(uwid: String?): Boolean = ReviewUwidChecker.contains(uwid)

        /**
         * The aliases below all delegate to contains, so each gives the same answer for the same
         * id.
         */
        @JvmStatic
        fun isReviewUwid(uwid: String?): Boolean = contains(uwid)

        @JvmStatic
        fun shouldSkipQuestion(uwid: String?): Boolean = contains(uwid)

        @JvmStatic
        fun isQuizHiddenBook(bookId: String?): Boolean = contains(bookId)

        @JvmStatic
        fun isExamReady(bookId: String?): Boolean = contains(bookId)

        @JvmStatic
        fun clearUserCheckinCampReviewData() {
            // One Throwable from any key stops the loop for all remaining keys and is only logged.
            try {
                WelderexLogApi.iLog("[bdc] clearUserCheckinCampReviewData()")
                for (pls in WordBookConfig.pendingKeys) {
                    val planApi = StudyPlanApi
                    val campReviewPlan = StudyPlanApi.getReviewPlan2(pls)
                    // Learning data is cleared only for keys that still had a review plan. Keys
                    // without one are left untouched.
                    if (campReviewPlan != null) {
                        StudyPlanApi.deleteReviewPlan2(pls)
                        planApi.clearReviewWordsLearningData2(pls)

                        // A numeric key of "12" also clears "11". A non-numeric key falls back to
                        // 0 and clears "-1".
                        val yesterdayBookId = ((pls.toIntOrNull() ?: 0) - 1).toString()
                        planApi.clearReviewWordsLearningData2(yesterdayBookId)
                    }
                }
            } catch (t: Throwable) {
                WelderexLogApi.exception(TAG, t)
            }
        }

        @JvmStatic
        fun getUserCheckinCampProgress(): String {
            val registerInfo = WelderexAppLearningApi.getCheckInCampRegisterInfo()
            var bookId = registerInfo?.optString("list_id")
            // 21 applies when "max" is missing or when registerInfo itself is null.
            val maxWords = registerInfo?.optInt("max", 21) ?: 21
            var total = 0
            var finished = 0
            var reviewFinished = false
            // When there is no registered book id, nothing is counted and the routine returns
            // "0_5".
            if (!bookId.isNullOrEmpty()) {
                val totalPlanWords = StudyPlanApi.getPlanSourceWords(bookId, 0, true, true)
                if (!totalPlanWords.isNullOrEmpty()) {
                    // This is ceiling division. For example, 50 words with maxWords 21 gives (50 +
                    // 20) / 21 = 3 days.
                    val days = (totalPlanWords.size + maxWords - 1) / maxWords
                    val learnPlan = StudyPlanApi.getDailyLearningTaskSplit(totalPlanWords, days, days, bookId)
                    val wordsByTypiesList = ArrayList<String>()
                    val wordsByTypies = learnPlan[4] as List<String?>?
                    if (!wordsByTypies.isNullOrEmpty()) {
                        wordsByTypiesList.addAll(wordsByTypies as List<String>)
                    }
                    // This is true whenever entry 4 of the split plan holds any word, before the
                    // words from entry 1 are removed.
                    reviewFinished = wordsByTypiesList.isNotEmpty()
                    val newWords = learnPlan[1] as List<String?>?
                    val notEmptyWords = newWords as List<String>
                    // Words that also appear in entry 1 of the plan are dropped before the
                    // learning data is looked up.
                    wordsByTypiesList.removeAll(notEmptyWords.toSet())
                    wordsByTypiesList.distinct()
                    val publicWordsLearningData = StudyPlanApi.getTodayNeedLearnWords2(bookId, wordsByTypiesList)
                    val allPhases = StudyPlanApi.getExamPhaseSettings(bookId).second.toPhaseList()
                    val excludePhases = allPhases.map { it.toString() }
                    // The entry keyed 1 can count as a task only when reviewFinished is true.
                    if (!reviewFinished) {
                        publicWordsLearningData?.remove(1)
                    }

                    // Entries keyed 3 and 5 are always removed, so they never add to total or
                    // finished.
                    publicWordsLearningData?.remove(3)
                    publicWordsLearningData?.remove(5)

                    // Same id derivation as in the cleanup routine: "12" becomes "11".
                    val yesterdayBookId = ((bookId.toIntOrNull() ?: 0) - 1).toString()
                    val yesterdayNeedLearningWords =
                        StudyPlanApi.getPlanSourceWords(yesterdayBookId, 0, false, true)
                    var yesterdayWordsFinished = false
                    // When the lower id has plan words, it adds one task, and that task is
                    // finished when the comparison below holds.
                    if (!yesterdayNeedLearningWords.isNullOrEmpty()) {
                        total = total.plus(1)
                        val yesterdayDays = (yesterdayNeedLearningWords.size + maxWords - 1) / maxWords
                        val yesterdayLearningPlan =
                            StudyPlanApi.getDailyLearningTaskSplit(
                                yesterdayNeedLearningWords,
                                yesterdayDays,
                                yesterdayDays,
                                yesterdayBookId
                            )
                        val yesterdayAllWordsToLearn = ArrayList<String>()
                        val yesterdayNewWords =
                            yesterdayLearningPlan[4] as List<String?>?
                        if (!yesterdayNewWords.isNullOrEmpty()) {
                            yesterdayAllWordsToLearn.addAll(yesterdayNewWords as List<String>)
                        }
                        yesterdayAllWordsToLearn.addAll(yesterdayLearningPlan[5] as List<String>)
                        val yesterdayLearningData = StudyPlanApi.getTodayNeedLearnWords2(
                            yesterdayBookId,
                            yesterdayAllWordsToLearn
                        )
                        val afterTodayNewWordsFinished = yesterdayNewWords?.size ?: 0
                        val allNewWordsCount = yesterdayNewWords?.size ?: 0
                        val afterTodayNeedLearningWordsCount =
                            yesterdayLearningData?.get(1)?.size ?: 0
                        // Both counts come from the size of the same list, so this holds exactly
                        // when the looked-up entry keyed 1 is empty or missing.
                        yesterdayWordsFinished =
                            afterTodayNewWordsFinished == allNewWordsCount - afterTodayNeedLearningWordsCount
                        if (yesterdayWordsFinished) {
                            finished += 1
                        }
                    }
                    // These are the camp days that carry a video. On a day that is not yet checked
                    // in, the next day's number is looked up. For example, 4 days plus no check-in
                    // today looks up 5, which gives index 2. If today is checked in, 4 is looked
                    // up and gives -1, so there is no video task.
                    val CAMP_VIDEO_INTERVAL = arrayOf(1, 3, 5, 7, 9, 11, 13)
                    val learningDays = WelderexAppLearningApi.getLearningCheckInDays()
                    val todayCheckIn = WelderexAppLearningApi.isTodayCheckIn()
                    val index = CAMP_VIDEO_INTERVAL.indexOf(
                        if (todayCheckIn) learningDays else learningDays + 1
                    )
                    //check video
                    if (index >= 0) {
                        // The position found in CAMP_VIDEO_INTERVAL picks the token from this
                        // list.
                        val campVideoTokens = DictDataHelper.readIndexList(
                            "kcxxsp",
                            "17204",
                            8
                        )
                        if (!campVideoTokens.isNullOrEmpty()) {
                            val videoDict = WelderexAppLexiconApi.getADict("oxford_learnerdict_17204.train")
                            val videoInfoJson = videoDict?.searchByKey2(campVideoTokens[index])
                            val videoInfo = if (videoInfoJson != null) JsonUtils2.toJsonObject(videoInfoJson) else null
                            WelderexLogApi.debug(
                                TAG,
                                "uwid=${campVideoTokens[index]} videoInfo=$videoInfo"
                            )
                            // The video counts as a task only when its dictionary entry has a
                            // non-empty "videoid". It is finished when it has already been learned
                            // for this book.
                            if (!videoInfo?.optString("videoid").isNullOrEmpty()) {
                                total = total.plus(1)
                                if (WelderexAppLearningApi.hasBeenLearned(
                                        bookId,
                                        "3",
                                        campVideoTokens[index]
                                    )
                                ) {
                                    finished += 1
                                }
                            }
                        }
                    }
                    // Every remaining entry whose key matches one of the exam phases adds one
                    // task. That task is finished when the entry's word list is empty.
                    if (publicWordsLearningData != null) {
                        for (i in 0 until publicWordsLearningData.size()) {
                            val key = publicWordsLearningData.keyAt(i)
                            val wordList = publicWordsLearningData.valueAt(i)
                            if (excludePhases.contains(key.toString())) {
                                total = total.plus(1)
                                if (wordList.isEmpty()) {
                                    finished += 1
                                }
                            }
                        }
                    }
                }
            }
            // "<finished>_<total>", total falls back to 5 when nothing was counted
            val index = "${finished}_${if (total != 0) total else 5}"
            WelderexLogApi.iLog("[bdc] getUserCheckinCampProgress() textbookId=$bookId status=$index")
            return index
        }
    }
}
