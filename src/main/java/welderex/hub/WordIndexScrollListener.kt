/*
 * Keeps the index bar and the highlighted header in step with the word list. On each scroll state
 * change the listener finds the first visible item and resolves its header row. It then marks that
 * header's name on the index bar and in the adapter, and refreshes the header row with payload
 * 776. When a drag starts, it hides the keyboard inside WordSearchActivity, or otherwise calls the
 * fragment's pending callback.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo

class WordIndexScrollListener(val fragment: WordsIndexListFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView, newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        val fragment = fragment
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            val activity = fragment.activity
            if (activity is WordSearchActivity) activity.hideInputKeyboard()
            else fragment.pendingCallback?.invoke()
        }
        val firstVisPos = fragment.rvLayoutManager.findFirstVisibleItemPosition()
        // If there is no item at the first visible position, the listener returns and leaves the
        // index bar and highlight unchanged.
        val entity = fragment.adapter.getItem(firstVisPos) ?: return
        if (entity is WordIndexHeaderInfo) {
            fragment.binding.qibIndexScroller?.setmTouchIndexSimple(entity.name.toString())
            fragment.adapter.highlightedHeader = entity.name
            // Passing a payload lets the adapter rebind only part of the header row instead of
            // fully redrawing it.
            fragment.adapter.notifyItemChanged(
                firstVisPos,
                776
            )
        } else {
            // A non-header item is mapped to its parent header position. If no header is found
            // there, nothing is updated.
            val headerPosition = fragment.adapter.getParentPosition(entity)
            val headerInfo = fragment.adapter.getItem(headerPosition) as WordIndexHeaderInfo?
            if (headerInfo != null) {
                fragment.binding.qibIndexScroller?.setmTouchIndexSimple(headerInfo.name.toString())
                fragment.adapter.highlightedHeader = headerInfo.name.toString()
                fragment.adapter.notifyItemChanged(
                    headerPosition,
                    776
                )
            }
        }
    }

}
