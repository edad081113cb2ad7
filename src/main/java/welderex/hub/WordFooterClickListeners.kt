package welderex.hub

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.collection.ui.collection.ui.CollectionSubstanceEditFragment
import com.welderex.collection.ui.collection.ui.CollectionSubstanceMoveFragment
import com.welderex.collection.ui.collection.ui.CollectionWordActivity
import com.welderex.collection.ui.collection.ui.CollectionWordMainFragment
import com.welderex.framework.base.AppDispatcherActivity

/*
 * 单词收藏页底部编辑栏（CollectionWordMainFragment）的点击，与标题栏菜单的同名操作一样切换到编辑/移动页。
 * 宿主须为 itemId、itemName 已设置的 CollectionWordActivity。
 */

/** kind 5 = 删除：切到编辑页（在编辑页里勾选删除）；kind 3 = 全选：全部单词选中后切到编辑页 */
class FooterActionClickListener(private val fragment: CollectionWordMainFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 5 && kind != 3) return
        val host = fragment.activity as? CollectionWordActivity ?: return
        if (kind == 3) fragment.viewModel.cachedWords.forEach { it.isClick = true }
        host.editFragment?.takeIf { it.arguments?.getInt("extra_item_id") != host.itemId }?.let {
            host.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            host.editFragment = null
        }
        val frag = host.editFragment ?: CollectionSubstanceEditFragment.create(
            1, host.itemId!!, host.itemName!!, host.gtypeId.toString()
        ).also { host.editFragment = it }
        AppDispatcherActivity.switchFragmentInContainer(host, R.id.content_fl, frag, false)
        host.editFragment?.refreshData()
    }
}

/** kind 3 = 复制、kind 2 = 移动：切到移动页的复制或移动模式 */
class FooterViewClickListener(private val fragment: CollectionWordMainFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 3 && kind != 2) return
        val host = fragment.activity as? CollectionWordActivity ?: return
        host.moveFragment?.takeIf { it.arguments?.getInt("extra_item_id") != host.itemId }?.let {
            host.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
            host.moveFragment = null
        }
        val frag = host.moveFragment ?: CollectionSubstanceMoveFragment.newInstance(
            host.itemType ?: 1, host.itemId!!, host.itemName!!, host.gtypeId.toString()
        ).also { host.moveFragment = it }
        AppDispatcherActivity.switchFragmentInContainer(host, R.id.content_fl, frag, false)
        host.moveFragment?.isCopy = kind == 3
        host.moveFragment?.setCopyMode(kind == 3)
    }
}
