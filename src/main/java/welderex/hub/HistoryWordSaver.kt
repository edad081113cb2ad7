/*
 * Adds the given word to StudyPlanApi's planBook through addBookPlan.
 */
package welderex.hub

import cn.telleto.android.digitize.repo.database.api.StudyPlanApi

internal fun saveHistoryWord(
    word: String,
) {
    StudyPlanApi.addBookPlan(StudyPlanApi.planBook, word)
}
