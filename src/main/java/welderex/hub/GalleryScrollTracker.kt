/*
 * Keeps running scroll totals for a gallery list. The inner listener adds each scroll delta to the
 * offset for the gallery's axis, then posts a task holding this tracker and the list, so the
 * follow-up work runs after the current scroll callback returns.
 */
package welderex.hub

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.widgets.galleryrecycler.GalleryRecyclerView

class GalleryScrollTracker(@JvmField val galleryView: GalleryRecyclerView?){

    var lastPosition: Int = 0
    var horizontalOffset = 0
    var verticalOffset = 0
    // 更新任务读写：水平累计偏移与当前条目位置
    @JvmField var scrollOffset = 0
    @JvmField var currentPosition = 0

    inner class GalleryScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Accumulate the offset along the gallery's orientation, then update on the next frame
            if (galleryView != null && galleryView.orientation == OrientationHelper.HORIZONTAL) {
                horizontalOffset = horizontalOffset.plus(dx)
                // scrollOffset copies horizontalOffset only on this branch, so vertical scrolling
                // leaves it unchanged.
                scrollOffset = horizontalOffset
                recyclerView.post (ViewUpdateTask2(0, this@GalleryScrollTracker, recyclerView))
            } else {
                verticalOffset = verticalOffset.plus(dy)
                recyclerView.post (DeferredViewTask(1, this@GalleryScrollTracker, recyclerView))
            }
        }
    }
}
