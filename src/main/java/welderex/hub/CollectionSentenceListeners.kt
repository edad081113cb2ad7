package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/** 收藏例句行的“更多”按钮：交给列表页的 childClickListener（弹出标记 / 删除菜单） */
class CollectionSentenceSettingListener(
    private val adapter: CollectionEnglishSentenceContentAdapter,
    private val helper: BaseViewHolder,
    private val item: MultiItemEntity
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.childClickListener?.invoke(v, item, helper.layoutPosition, 0)
    }
}

/** 点开被隐藏的例句：显示这一行的例句文字 */
class CollectionSentenceClickListener(
    private val adapter: CollectionEnglishSentenceContentAdapter,
    private val word: DictWord?,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.bindSentence(helper, true, word)
    }
}
