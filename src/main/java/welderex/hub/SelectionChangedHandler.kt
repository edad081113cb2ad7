package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.collection.ui.CollectionSubstanceMoveFragment
import com.welderex.collection.ui.collection.ui.TabletCollectionDetailFragment
import com.welderex.framework.base.AppBaseFragment

/**
 * 平板收藏详情的“移动/复制”菜单：在内容区切换到移动页（只建一次，之后复用），isCopy 为 true 时是复制。
 * mode 0 为单词（收藏类型 1），否则为例句（5）。
 */
class SelectionChangedHandler(private val fragment: TabletCollectionDetailFragment) : (Boolean) -> Unit {
    override fun invoke(isCopy: Boolean) {
        val typeId = fragment.typeId ?: return
        if (fragment.substanceMoveFragment == null) {
            val type = if (fragment.mode == 0) 1 else 5
            fragment.substanceMoveFragment = CollectionSubstanceMoveFragment.newInstance(
                type, typeId, fragment.typeName ?: "", fragment.gtypeId
            )
        }
        val moveFragment = fragment.substanceMoveFragment!!
        AppBaseFragment.switchChildFragment(fragment, R.id.content_fl, moveFragment, false)
        moveFragment.isCopy = isCopy
        moveFragment.setCopyMode(isCopy)
    }
}
