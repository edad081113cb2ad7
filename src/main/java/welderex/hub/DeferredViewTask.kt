package welderex.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向画廊滚动后的更新（kind 1）：记下当前位于顶部的条目位置
 */
class DeferredViewTask(
    private val kind: Int,
    private val tracker: GalleryScrollTracker,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        if (kind != 1) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) tracker.currentPosition = position
    }
}
