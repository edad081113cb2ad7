package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment

/**
 * 收藏例句弹窗的“掌握程度”回调：按例句 uwid 写入熟悉度，再刷新列表（同单词的 FamiliarUpdateAction）。
 */
class MasterMarkHandler(
    val item: CollectionSubstanceSubitemOne<IInsideWord>,
    val fragment: CollectionSentenceMainFragment
) : (Int?) -> Unit {
    override fun invoke(familiar: Int?) {
        // 没有 uwid 的例句不记录
        val uwid = item.sentenceData?.uwid ?: return
        DBCollectionApi.updateWordFamiliar(uwid, familiar.toString())
        fragment.adapter?.notifyDataSetChanged()
    }
}
