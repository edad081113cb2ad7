/*
 * Groups cached word entries by header into an expandable index list, where each group contributes
 * one WordIndexHeaderInfo carrying its words as sub-items. Groups are ordered by
 * UnitOrderComparator, and a parallel list of short titles is built; both lists are posted to the
 * LessonViewModel.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.TreeMap

/**
 * 构建单词索引（按标题分组）
 */
class WordIndexBuilder(
    private val words: List<String>,
    private val wordCache: HashMap<String, WordCacheInfo>?,
    private val groupMap: Map<String, List<String>>?,
    private val indexViewModel: LessonViewModel
) {
    fun build() {
        val mapList = ArrayList<WordCacheInfo>()
        for (word in words) {
            val cacheInfo = wordCache?.get(word)
            // The first group whose list contains the word overrides the cached header; words with
            // no cache info are dropped.
            val unitKey = groupMap?.entries?.firstOrNull { word in it.value }?.key
            if (!unitKey.isNullOrEmpty() && cacheInfo != null) {
                cacheInfo.header = unitKey
            }
            cacheInfo?.also {
                val firstChar = it.header?.get(0)
                // 非字母开头或为 "null" 的标题归入“其他”分组
                if ((firstChar != null && !Character.isLetter(firstChar)) || it.header == "null") {
                    it.header = BaseApplication.getInstance().getString(R.string.elseword)
                }
                mapList.add(it)
            }
        }

        // groupBy keeps first-seen header order; a null header forms its own group, which is
        // skipped below.
        val groupedMap = mapList.groupBy { it.header }
        val unitContentMap = sortedMapOf<String, ArrayList<MultiItemEntity>>()
        for (key in groupedMap.keys) {
            key ?: continue
            val entries = ArrayList<MultiItemEntity>()
            val cacheList = groupedMap[key]
            val header = WordIndexHeaderInfo().also {
                it.name = key
                it.childCount = cacheList?.size ?: 0
            }
            // Only the header goes into entries, with the words attached as its sub-items, so each
            // group yields exactly one top-level entry.
            entries.add(header)
            cacheList?.forEach {
                val item = WordIndexInfo().apply {
                    uwid = it.uwid
                    cacheInfo = it
                }
                header.addSubItem(item)
            }
            unitContentMap[key] = entries
        }

        // Re-sorts with UnitOrderComparator so numbered units compare by number: "Unit 2" comes
        // before "Unit 10", unlike plain string order.
        val sortedMap = TreeMap<String, ArrayList<MultiItemEntity>>(unitOrderComparator).also {
            it.putAll(unitContentMap)
        }
        val result = ArrayList<MultiItemEntity>()
        val titleList = ArrayList<String>()
        for (entry in sortedMap) {
            result.addAll(entry.value)
            if (entry.key == BaseApplication.getInstance().getString(R.string.elseword)) {
                titleList.add("#")
                continue
            }
            // Titles line up one-to-one with the headers in result; for example, "Unit 12" becomes
            // "12", and the other-words group shows "#".
            titleList.add(entry.key.replace("Module", "").replace("Unit", "").replace("Lesson", "").trim())
        }
        indexViewModel.itemsLiveData.postValue(result)
        indexViewModel.titlesLiveData.postValue(titleList)
    }

    /**
     * Adapts the Kotlin function to java.util.Comparator for TreeMap; property initializers run at
     * construction, so it is ready before build is called.
     */
    private val unitOrderComparator: java.util.Comparator<String> = UnitOrderComparator(indexViewModel).let { c -> java.util.Comparator<String> { a, b -> c(a, b) } }
}
