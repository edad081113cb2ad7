/*
 * Splits query text with one of two translation APIs and passes a non-null result to the optional
 * callback; a null result or a null callback does nothing.
 */
package welderex.hub

import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import com.welderex.lib.ocr.api.TranslationRequestApi

suspend fun splitWords(
  useWordsApi: Boolean,
  queryKeys: String,
  onSplitResult: ((List<AppTranslationInfo.SplitInfo>) -> Unit)?
) {
  val splitWords = if (useWordsApi) {
    TranslationRequestApi.splitWordsToList(queryKeys)
  } else {
    TranslationRequestApi.splitWordTencent(queryKeys)
  }
  splitWords?.let { onSplitResult?.invoke(it) }
}
