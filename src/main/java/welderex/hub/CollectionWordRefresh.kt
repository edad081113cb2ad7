/*
 * Searches the collection list on the IO dispatcher for the first FavoriteItem whose word uwid
 * equals the given uwid, and writes its index into resultIndex. The search is awaited before the
 * scroll is posted, so the posted block reads the updated index. If nothing matches, resultIndex
 * keeps whatever value the caller gave it, and a null value skips the scroll.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBinding
import cn.telleto.android.digitize.module.collection.ui.CollectionWordMainFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 刷新收藏单词页
 * @param list CollectionFragment 的列表数据
 * @param uwid id
 */
internal suspend fun CoroutineScope.collectionWordRefresh(fragment: CollectionWordMainFragment,
                                                          list: List<MultiItemEntity>?,
                                                          uwid: String?,
                                                          resultIndex: ValueHolder3<Int>
) {
    async(Dispatchers.IO) {
        // The index counts every entry, including ones that are not FavoriteItem, so it is a
        // position in the whole list.
        var index = 0
        list?.takeIf(List<MultiItemEntity>::isNotEmpty)?.forEach {
            // The match is case-sensitive, and a null uwid matches an item whose word or uwid is
            // null.
            if (it is FavoriteItem && it.word?.uwid.equals(uwid, false)) {
                resultIndex.value = index
                // Leaves the whole async block at the first match, so later duplicates never
                // overwrite the index.
                return@async
            }
            index++
        }
    }.await()
    // 滚动到找到的位置（未找到时为 resultIndex 原值）
    val contentRv = (fragment.binding as CollectionSubstanceEditFragmentBinding).contentRv
    contentRv.post {
        val position = resultIndex.value ?: return@post
        (contentRv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }
}
