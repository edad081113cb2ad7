/*
 * Flattens wordMap into WordCacheInfo records, one per value, with uwid set to that value, header
 * set to the key and word left empty. Progress is posted to the BookViewModel as records
 * accumulate. When both iterators run out, the whole list is saved through WordCacheWriter.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.WordCacheInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WordCacheLoader(val wordMap: Map<String, List<String>>, val progressModel: BookViewModel) {
    suspend fun load() {
        val ret = ArrayList<WordCacheInfo>()
        var head = ""
        var values = listOf<String>()
        val entries = wordMap.entries
        // When every list is empty, no record is built, so the progress division never runs.
        val total = wordMap.values.sumOf { it.size }
        val valueIterator = entries.iterator()
        var valuesit = values.iterator()
        var last:WordCacheInfo? = null
        while (true) {
            // A record built in the previous pass is counted and added here. The final record is
            // therefore added before the save.
            if (last != null){
                // ret counts entries from all headers, as does total. For
                // example, 30 collected against 60 items in all posts 50.
                val rt = ret.size.toFloat()/ total.toFloat()
                val progress = (rt * 100).toInt()
                progressModel.wordCacheProgress.postValue(progress)
                ret.add(last)
            }
            // Empty lists are skipped. An empty map saves an empty list and returns.
            while (!valuesit.hasNext()) {
                if (valueIterator.hasNext()){
                    val tmpV = valueIterator.next()
                    head = tmpV.key
                    values = tmpV.value
                    valuesit = values.iterator()
                } else {
                    WordCacheWriter.saveWordCache(ret)
                    return
                }
            }
            val next = valuesit.next()
            // Each record is built on the Default dispatcher.
            last = withContext(Dispatchers.Default){
                WordCacheInfo().apply {
                    uwid = next
                    word = ""
                    header = head
                }
            }
        }

    }
}
