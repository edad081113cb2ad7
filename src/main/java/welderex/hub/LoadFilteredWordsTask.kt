/*
 * Filters word entries by a query on the IO dispatcher, regroups the matches and hands them to the
 * fragment's adapter. Matches go into an insertion-ordered map of buckets. In mode 0 the buckets
 * are keyed by upper-cased first letter, and header texts are seeded as keys. In mode 1 everything
 * goes under one "word" key. The map is then flattened into headers with sub-items or into a flat
 * list. Any other mode, including null, yields an empty list.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFilteredWordsTask(
    private val fragment: SceneImageListFragment,
    private val items: List<MultiItemEntity>,
    private val mode: Int?,
    private val query: String
) {
    suspend fun run(): Unit {
        val shown: List<MultiItemEntity>? = withContext(Dispatchers.IO) {
            val shown = ArrayList<MultiItemEntity>()
            // Mode 0 groups matches under their upper-cased first letter, mode 1 keeps them in one flat "word" group
            val byLetter = LinkedHashMap<String, ArrayList<WordDiscriminationInfo>>()
            val iterator = items.iterator()
            val groupMode = mode
            while (iterator.hasNext()) {
                val entity = iterator.next()
                val list: List<WordDiscriminationInfo>? = when (groupMode) {
                    0 -> {
                        if (entity !is WordDiscriminationHeaderInfo) null
                        else {
                            byLetter.put(entity.headText, ArrayList())
                            entity.getSubItems()
                        }
                    }
                    1 -> {
                        if (entity !is WordDiscriminationInfo) null
                        else listOf(entity)
                    }
                    else -> null
                }
                if (list != null) {
                    var index = 0
                    val size = list.size
                    while (index < size) {
                        val sub = list[index]
                        val match: String = if (groupMode == 0) {
                            // A missing or empty word yields the key "null", since toString on a
                            // null Char gives that text.
                            sub.word?.firstOrNull()?.let { Character.toUpperCase(it) }.toString()
                        } else {
                            "word"
                        }
                        val bucket = byLetter.get(match)
                        if (null == bucket || bucket.isEmpty()) {
                            byLetter.put(match, ArrayList())
                        }
                        val haystackSrc =
                            (sub.word ?: "") + " " + (sub.def ?: "") + " " + (sub.defSpannable ?: "")
                        val haystack = (TextConverter.KeyEncoder.convert(haystackSrc) ?: "")
                            .lowercase()
                        // The query is not lowercased here, so an upper-case letter in it cannot
                        // match the lowercased haystack. An empty query keeps every item.
                        if (haystack.contains(query)) {
                            byLetter.get(match)?.add(sub)
                        }
                        index++
                    }
                }
            }
            val entries = byLetter.entries
            val entryIterator = entries.iterator()
            while (entryIterator.hasNext()) {
                val (key, bucket) = entryIterator.next()
                // Mode 1 matches go straight into the result. Any other bucket becomes a new
                // header only when it holds matches, so letters and headers with no matches drop
                // out.
                if ("word" == key) {
                    shown.addAll(bucket)
                } else if (bucket.isNotEmpty() && bucket.size > 0) {
                    val bucketHeader = WordDiscriminationHeaderInfo(key)
                    bucketHeader.setSubItems(bucket)
                    shown.add(bucketHeader)
                }
            }
            shown
        }
        // The withContext block always returns a list, so the adapter reset, expandAll, hiding the
        // index bar and the empty-view text run after every load, even with no matches.
        if (null != shown) {
            fragment.adapter.setNewData(shown)
            fragment.adapter.expandAll()
            (fragment.findCachedView(R.id.qib_index_scroller) as QuickIndexBar)
                .visibility = View.GONE
            fragment.emptyTextView?.text =
                fragment.getString(R.string.no_word_illustrate)
        }
    }
}
