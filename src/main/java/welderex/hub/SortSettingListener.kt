package welderex.hub

import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment

/**
 * 排序弹窗回调：收到新的排序 key 后写入当前列表（单词或句子）的排序偏好并重新加载。
 */
class SortSettingListener(private val fragment: TabletCollectionDetailFragment) : (String) -> Unit {
    override fun invoke(sortKey: String) {
        // mode 0 is the word list, any other mode the sentence list; a list not created yet is skipped.
        if (fragment.mode == 0) {
            fragment.wordMainFragment?.let {
                it.sortType = sortKey
                it.loadWordData()
            }
        } else {
            fragment.sentenceMainFragment?.let {
                it.englishSortType = sortKey
                it.loadData(sortKey)
            }
        }
    }
}
