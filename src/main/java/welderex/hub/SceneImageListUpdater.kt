/*
 * Filters the word-discrimination list by keyword on the IO dispatcher, then refreshes the
 * fragment on the calling context. With type 0, items are headers with sub-items, and matches are
 * regrouped under the uppercase first letter of each word. With type 1, items are single entries,
 * gathered under the key "word" and returned flat. Any other type skips every item and yields an
 * empty list. The result replaces the adapter data, all groups are expanded, the index bar is
 * hidden and the empty text is set.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListPadFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.pojo.WordDiscriminationInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 按关键词过滤配图页的单词辨析列表
 * 在子线程筛选数据，在主线程刷新列表并隐藏索引条
 */
class SceneImageListUpdater(
    private val fragment: SceneImageListPadFragment,
    private val items: List<MultiItemEntity>,
    private val type: Int?,
    private val keyword: String
) {

    suspend fun update() {
        // 从子线程搜索出需要的数据
        val suitDatas: List<MultiItemEntity>? = withContext(Dispatchers.IO) {
            val suitDatas = arrayListOf<MultiItemEntity>()
            // Insertion order is kept, so sections come out in the order they were first seen.
            val tempList = linkedMapOf<String, ArrayList<WordDiscriminationInfo>>()
            var wdis: MutableList<WordDiscriminationInfo>? = null

            items.forEach {
                if (type == 0) {
                    if (it is WordDiscriminationHeaderInfo) {
                        // Each header's own text is registered as a key first; a key that gains no
                        // matches is dropped when the result is assembled.
                        tempList[it.headText] = arrayListOf()
                        wdis = it.subItems
                    } else {
                        return@forEach
                    }
                } else if (type == 1) {
                    if (it is WordDiscriminationInfo) {
                        wdis = arrayListOf(it)
                    } else {
                        return@forEach
                    }
                } else {
                    return@forEach
                }

                wdis?.forEach {
                    val info = it
                    // 找一下这块的下标.
                    val tagIndex = if (type == 0) {
                        (it.word?.firstOrNull()?.uppercaseChar()).toString() // 取首个大写索引
                    } else {
                        "word"
                    }

                    // The key is the first letter uppercased, e.g. "apple" goes under "A"; a null
                    // or empty word yields the string "null" as its key.
                    val itemS = tempList[tagIndex]
                    // A key gets a fresh list only when it is missing or empty, so earlier matches
                    // under it are kept.
                    if (itemS.isNullOrEmpty()) {
                        tempList[tagIndex] = arrayListOf()
                    }

                    // 拼接单词与释文用于搜索
                    val searchString =
                        (it.word ?: "") + " " + (it.def
                            ?: "") + " " + (it.defSpannable
                            ?: "")

                    // The keyword is tested against the lowercased result of TextRules.stripHtml on
                    // the joined text, with null treated as empty.
                    if ((TextRules.stripHtml(searchString) ?: "").lowercase().contains(keyword)) {
                        tempList[tagIndex]?.add(info)
                    }
                }
            }

            //  把数据综合整理下
            tempList.forEach {
                // Matches under "word" are added flat. Every other key becomes a header holding
                // its matches, and keys without matches are skipped.
                if (it.key == "word"){
                    suitDatas.addAll(it.value)
                } else {
                    if (it.value.isNotEmpty() && it.value.size > 0){
                        val header = WordDiscriminationHeaderInfo(it.key)
                        header.subItems = it.value
                        suitDatas.add(header)
                    }
                }
            }

            return@withContext suitDatas
        }
        // 在主线程刷新列表
        if (suitDatas != null) {
            // setNewData replaces the whole list and expandAll opens every header so that matched
            // words are visible.
            fragment.adapter.setNewData(suitDatas)
            fragment.adapter.expandAll()
            (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar).visibility = View.GONE
            // The empty text shows when the filtered list has no items.
            fragment.emptyText?.text = fragment.getString(R.string.no_word_illustrate)
        }
    }
}
