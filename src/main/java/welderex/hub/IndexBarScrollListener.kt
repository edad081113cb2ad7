/*
 * Keeps a quick index bar in step with the sectioned list in FuluCkxxListFragment. On every
 * scroll-state change it finds the section header for the first visible row, shows that header's
 * name on the QuickIndexBar and sets the adapter's highlightedName; when a drag starts it also
 * hides the keyboard.
 */
package welderex.hub

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.welderex.framework.api.WelderexAppKeyboardApi

class IndexBarScrollListener(private val fragment: FuluCkxxListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val tempAdapter = fragment
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            WelderexAppKeyboardApi.hideKeyboard(tempAdapter.requireActivity().window.currentFocus)
        }

        val layoutManager = tempAdapter.layoutManager
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()

        // Uses position 0 when the fragment has no layout manager; a null item there ends the
        // callback without any update.
        var selectedPos = firstVisibleItemPosition ?: 0
        val posItem = tempAdapter.adapter.getItem(selectedPos) as FuluCkxxInfo? ?: return
        val parentItem: FuluCkxxInfo?
        val selectedWord: String?

        if (posItem.viewType == 0) {
            selectedWord = posItem.name
            parentItem = posItem
        } else {
            // Walk back to the nearest section header
            while (tempAdapter.adapter.getItemViewType(selectedPos) != 0) {
                --selectedPos
                // With a header at 0 and rows at 1 to 3, first visible row 3 steps back to 0; if
                // no header lies above, the walk stops at 0 and item 0 is used even if it is not a
                // header.
                if (selectedPos <= -1) {
                    selectedPos = 0
                    break
                }
            }
            parentItem = tempAdapter.adapter.getItem(selectedPos) as FuluCkxxInfo?
            selectedWord = parentItem?.name
        }

        if (parentItem != null) {
            val qibIndexer = tempAdapter.view?.findViewById<QuickIndexBar>(R.id.qib_index_scroller)
            qibIndexer?.setmTouchIndexSimple(selectedWord.toString())
            tempAdapter.adapter.highlightedName = parentItem.name
        }
    }
}
