/*
 * Keeps a fragment's quick index bar and its adapter's highlighted name in step with the list
 * whenever the scroll state changes, and hides the soft keyboard when the user starts dragging.
 * The name used comes from the nearest type-0 item at or above the first visible row.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.welderex.framework.api.WelderexAppKeyboardApi

class FuluWordsScrollListener(private val fragment: FuluWordsListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Both hides run: the activity's own method when it is a WordSearchActivity, then the
        // view-based one.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //正在拖拽
            val activity = fragment.activity
            if (activity is WordSearchActivity) {
                activity.hideInputKeyboard()
            }
            WelderexAppKeyboardApi.hideKeyboard(recyclerView)
        }
        // Null when the fragment has no layout manager; the lookups below then use position 0.
        val firstVisibleItemPosition = fragment.layoutManager?.findFirstVisibleItemPosition()
        var indexInfo: FuluIndexInfo? = fragment.adapter
            .getItem(firstVisibleItemPosition ?: 0) as FuluIndexInfo?
        if (indexInfo != null) {
            if (indexInfo.viewType == 0) {
                (fragment.findCachedView(R.id.qib_index_scroller) as QuickIndexBar?)?.setmTouchIndexSimple(indexInfo.name.toString())
                fragment.adapter.highlightName = indexInfo.name
            } else {
                // Example: first visible position 7 has type 1 and the nearest type-0 item is at
                // 4, so the loop checks 7, 6, 5, then stops at 4.
                var indexOfFirstVisibleItem = firstVisibleItemPosition ?: 0
                if (fragment.adapter
                        .getItemViewType(indexOfFirstVisibleItem) != 0) {
                    while (indexOfFirstVisibleItem > -1) {
                        if (fragment.adapter
                                .getItemViewType(indexOfFirstVisibleItem) == 0
                        ) {
                            break
                        }
                        indexOfFirstVisibleItem--
                    }
                    // No header above: fall back to the first item
                    if (indexOfFirstVisibleItem <= -1) {
                        indexOfFirstVisibleItem = 0
                    }
                }
                // A null item here ends the call with neither the index bar nor the highlight
                // changed.
                indexInfo = fragment.adapter.getItem(indexOfFirstVisibleItem) as FuluIndexInfo?
                if (indexInfo != null) {
                    (fragment.findCachedView(R.id.qib_index_scroller) as QuickIndexBar?)?.setmTouchIndexSimple(indexInfo.name.toString())
                    fragment.adapter.highlightName = indexInfo.name
                } else {
                    return
                }
            }
        } else {
            return
        }
    }
}
