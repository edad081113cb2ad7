/*
 * Lowercases the query with the root locale, trims it, and returns the popup's search result for
 * it, so device locale does not change case mapping.
 */
package welderex.hub

import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class LowerCaseSearchTask(
  private val owner: ExamFeedbackPopup,
  private val query: String
) : suspend (CoroutineScope) -> List<String>? {
  override suspend fun invoke(scope: CoroutineScope): List<String>? {
    val lowerCase = query.lowercase(Locale.ROOT)
    val trim = lowerCase.trim()
    return owner.search(trim)

  }
}
