package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

/**
 * 词条页内搜索按钮：未打开时发 state（打开页内搜索，图标变红），已打开时发 0 关闭
 */
class InnerSearchClickAction(
    private val activity: WordPagesActivity,
    private val state: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = activity.getViewModel()
        val next = if (viewModel.gtypeLiveData.value == state) 0 else state
        viewModel.gtypeLiveData.value = next
        viewModel.searchState.value = next
    }
}
