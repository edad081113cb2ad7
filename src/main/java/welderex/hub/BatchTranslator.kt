package welderex.hub

import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.TranslationRequestApi
import java.util.Vector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchTranslator(
    private val items: List<OcrTextBlock>,
    private val callback: (List<OcrTextBlock>) -> Unit,
    private val words: Vector<String>?
) {
    /**
     * Joins the words of each block in [items], translates all texts in one batch
     * on the IO dispatcher, stores each translation on its block and passes
     * [items] to [callback].
     */
    suspend fun translate() {
        // Blocks with an empty wordIndex, or any block when words is null, send an empty string,
        // so positions still line up with items.
        val textsToBatch = items.map { item ->
            var content = ""
            item.wordIndex.forEach {
                content += words?.get(it) ?: ""
            }
            content
        }

        val batchResponse = withContext(Dispatchers.IO) {
            WelderexOcrPpModule.photoTextSearchListener
            TranslationRequestApi.translateInfoBatch(textsToBatch, "")
        }

        // Translations are matched by the index string in the response, not by list order. Entries
        // without an index are dropped.
        val translationMap = mutableMapOf<String, String?>()
        batchResponse.translatedList?.forEach { batchData ->
            if (batchData.index != null) {
                translationMap[batchData.index!!] = batchData.translated
            }
        }

        // Block at position 2 takes the entry keyed "2". If the server omits that index,
        // translated becomes null.
        items.forEachIndexed { index, block ->
            block.translated = translationMap[index.toString()]
        }

        callback(items)
    }
}
