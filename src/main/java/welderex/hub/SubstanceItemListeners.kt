package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.collection.adapter.CollectionSubstanceItemAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** 实词收藏行的点击：展开 / 收起详情（isSelected 兼作展开状态），重绑这一行 */
class ContentDetailClickListener(
    private val item: FavoriteItem,
    private val adapter: CollectionSubstanceItemAdapter,
    private val holder: BaseViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(holder.layoutPosition)
    }
}

/** 熟悉度第一档（不认识，level 1）：保存并更新图标 */
class FirstFamiliarClickListener(
    private val item: FavoriteItem,
    private val adapter: CollectionSubstanceItemAdapter,
    private val holder: BaseViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val word = item.word ?: return
        val uwid = word.uwid ?: return
        if (word.familiar == 1) return
        ApiClient.updateFamiliar(uwid, "1")
        word.familiar = 1
        adapter.setFamiliarIcon(holder, word)
    }
}

/** 实词收藏行的词条区域：打开词条页 */
class DictWordClickListener(
    private val type: Int,
    private val adapter: CollectionSubstanceItemAdapter,
    private val item: FavoriteItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (v?.context as? BaseActivity)?.openWordByUwid(item.word?.uwid)
    }
}
