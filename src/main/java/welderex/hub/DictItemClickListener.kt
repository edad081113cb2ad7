package welderex.hub

import android.view.View
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 词表浮层的行点击：打开所点词条的词页。
 * 当前页面不是 BaseActivity 或行不是 DictWord 时不处理。
 */
class DictItemClickListener(
    private val showView: WordShowView,
    private val application: BaseApplication
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val word = adapter?.getItem(position) as? DictWord ?: return
        val activity = (showView.context as? BaseActivity)
            ?: (application.currentActivity as? BaseActivity) ?: return
        activity.openWordPage(WordExtraInfo(word.uwid))
    }
}
