package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.collection.ui.CollectionSubstanceEditFragment
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.framework.base.AppBaseFragment

/**
 * 平板收藏详情的“编辑”菜单：在内容区切换到编辑（删除）页，编辑页只建一次，之后复用并刷新。
 * mode 0 为单词（收藏类型 1），否则为例句（5）。
 */
class ExportActionHandler(private val fragment: TabletCollectionDetailFragment) : () -> Unit {
    override fun invoke() {
        val typeId = fragment.typeId ?: return
        if (fragment.substanceEditFragment == null) {
            val type = if (fragment.mode == 0) 1 else 5
            fragment.substanceEditFragment = CollectionSubstanceEditFragment.create(
                type, typeId, fragment.typeName ?: "", fragment.gtypeId
            )
        }
        AppBaseFragment.switchChildFragment(fragment, R.id.content_fl, fragment.substanceEditFragment!!, false)
        fragment.substanceEditFragment?.refreshData()
    }
}
