/*
 * Translates a batch of queries on the IO dispatcher, then passes the callback a map from each
 * result's index to its translated text.
 */
package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun batchTranslate(
    queryList: List<String>,
    callback:(Map<String, String>)->Unit,
    isGetSolrResult: Boolean?
) {
    val intent = withContext(Dispatchers.IO) {
        // The listener is read but its value is not used here
        WelderexOcrPpModule.photoTextSearchListener
        // A null isGetSolrResult falls back to true.
        TranslationRequestApi.translateInfoBatch(queryList, "", isGetSolrResult ?: true)
    }
    val wordWrapMap = mutableMapOf<String, String>()
    intent.translatedList?.forEach {
        // Results without an index are skipped, and a repeated index keeps the later text.
        if (it.index != null) {
            wordWrapMap[it.index!!] = it.translated
        }
    }
    callback(wordWrapMap)

}
