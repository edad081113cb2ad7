package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.LookupEnglishHistoryFragment

/** 加入收藏对话框关闭后：按实际收藏结果刷新该词的收藏标记 */
class CollectionDismissListener(
    private val fragment: LookupEnglishHistoryFragment,
    private val word: String?
) : () -> Unit {
    override fun invoke() {
        fragment.updateCollection(word)
    }
}
