package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.collection.ui.CollectionActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionEditActivity

/**
 * 我的收藏页右上角“编辑”：按当前标签打开收藏夹编辑页（标签与类型的对应同 ViewClickHandler3 的收藏页分支：
 * 两个标签 1、5，三个标签 1、7、5；其它情况不带 extra_item_type）
 */
class EditButtonClickListener(private val activity: CollectionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, CollectionEditActivity::class.java)
        val types = when (activity.pagerAdapter?.count) {
            2 -> intArrayOf(1, 5)
            3 -> intArrayOf(1, 7, 5)
            else -> intArrayOf()
        }
        types.getOrNull(activity.binding.viewPager.currentItem)?.let { intent.putExtra("extra_item_type", it) }
        activity.startActivity(intent)
    }
}
