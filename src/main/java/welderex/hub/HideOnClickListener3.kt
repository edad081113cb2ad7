package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment

/**
 * 索引页引导图的点击：隐藏引导图，并记下“已看过”（偏好 034_2 写 false），以后不再显示。
 */
class HideOnClickListener3(
    private val fragment: WordsIndexListFragment,
    private val showProperty: ObservableState<Boolean>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.guideView?.visibility = View.GONE
        var isShow by showProperty
        isShow = false
    }
}
