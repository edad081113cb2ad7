/*
 * Drives a quick index bar over the list in FuluCkxxListFragment. When the touched letter changes,
 * it shows that letter in a tip view, finds the matching header row (viewType 0) in the adapter,
 * scrolls it to the top and records its name as highlighted. The code_slash letter jumps to the
 * last header instead of matching a name. Releasing the touch hides the tip again.
 */
package welderex.hub

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.module.dict.ui.FuluCkxxListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

internal class FuluIndexScrollListener(val fragment: FuluCkxxListFragment) : QuickIndexBar.OnLetterUpdateListener {
    override fun onLetterChanged(indexIndicatorInfo: TextSegment) {

        // Falls back to extra when text is null; with both null the call returns and the tip keeps
        // its old state.
        val indexName = indexIndicatorInfo.text ?: indexIndicatorInfo.extra ?: return

        val tvIndexScrollerTip = fragment.findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView
        tvIndexScrollerTip.visibility = View.VISIBLE
        tvIndexScrollerTip.text = indexName

        // Compared ignoring case against the code_slash string.
        if (fragment.getString(R.string.code_slash).equals(indexName, true)) {
            // Jump to the last header entry
            val itemCount = fragment.adapter?.items?.size ?: 1
            // Scanning backwards makes the first header found the last one in the list.
            for (index in (itemCount - 1) downTo 0) {
                val item: FuluCkxxInfo? = fragment.adapter?.getItem(index)
                if (item != null && item.viewType == 0) {
                    // Offset 0 puts the header row at the top edge of the list.
                    fragment.layoutManager?.scrollToPositionWithOffset(index, 0)

                    fragment.adapter?.highlightedName = item.name
                    break
                }
            }
        } else {
            val itemCount = fragment.adapter?.items?.size ?: 0
            for (index in 0 until itemCount) {
                val item: FuluCkxxInfo? = fragment.adapter?.getItem(index)
                // Only the first header whose name equals the letter counts; for example, letter
                // "b" matches header "B".
                if (item != null && item.viewType == 0 && item.name.equals(indexName, true)) {
                    fragment.layoutManager?.scrollToPositionWithOffset(index, 0)

                    fragment.adapter?.highlightedName = item.name
                    break
                }
            }
        }
    }

    override fun onTouchReleased() {
        val tvIndexScrollerTip = fragment.findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView
        tvIndexScrollerTip.visibility = View.GONE
    }
}
