package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.base.AppBaseApplication
import com.welderex.widget.AppAudioPlayView

/**
 * 列表行内的点击：type 0 交给适配器的子控件点击监听，type 1 交给适配器的条目点击监听，
 * type 2（WordShowView 的发音按钮）播放该词条的第一个发音。
 */
class ActionClickListener private constructor(
    val target: Any?,
    val item: Any?,
    val type: Int,
    val holder: BaseViewHolder
) : View.OnClickListener {

    constructor(adapter: BaseQuickAdapter<*, *>, item: Any?, type: Int, holder: BaseViewHolder) :
        this(adapter as Any, item, type, holder)

    constructor(view: WordShowView, holder: BaseViewHolder, word: DictWord) : this(view as Any, word, 2, holder)

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = target as BaseQuickAdapter<*, *>
                adapter.onItemChildClickListener?.onItemChildClick(adapter, v, holder.layoutPosition)
            }
            1 -> {
                val adapter = target as BaseQuickAdapter<*, *>
                adapter.onItemClickListener?.onItemClick(adapter, v, holder.layoutPosition)
            }
            else -> {
                // 浮窗的 context 是 Application，此时借用任一存活的 BaseActivity 播放
                val activity = (v.context as? BaseActivity)
                    ?: AppBaseApplication.instance.activityStack.value.values
                        .firstOrNull { it is BaseActivity && !it.isFinishing } as? BaseActivity
                BaseViewModel.playSoundNew(activity, v as? AppAudioPlayView, (item as DictWord?)?.uwid)
            }
        }
    }
}
