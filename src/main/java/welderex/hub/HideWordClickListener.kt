package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishWordContentAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** 收藏单词列表：点击遮挡图标，显示这一行被隐藏的单词 */
class HideWordClickListener(
    private val kind: Int,
    private val holder: BaseViewHolder,
    private val adapter: CollectionEnglishWordContentAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.updateWordVisibility(holder, true)
    }
}
