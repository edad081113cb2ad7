package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordDiscriminationHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

/**
 * 场景图列表滚动停下或拖动时，把字母索引条停在第一个可见条目所属分组的字母上
 * （从第一个可见条目向上找最近的分组标题）。
 */
class LetterListScrollListener(private val fragment: SceneImageListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val first = fragment.rvLayoutManager.findFirstVisibleItemPosition()
        if (first < 0) return
        var i = first
        while (i >= 0) {
            val header = fragment.adapter.getItem(i) as? WordDiscriminationHeaderInfo
            val text = header?.headText
            if (!text.isNullOrBlank()) {
                (fragment.findCachedViewById(R.id.qib_index_scroller) as QuickIndexBar?)?.setmTouchIndexSimple(text)
                return
            }
            i--
        }
    }
}
