/*
 * Shows the letter picked on the quick index bar in a tip view and scrolls the fragment's list to
 * the matching header row. onLetterChanged shows the tip and scrolls, and onTouchReleased hides
 * the tip again, so the tip stays visible between the two calls. Both reach the fragment's cached
 * views, adapter and layout manager through nested run blocks.
 */
package welderex.hub

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.telleto.android.digitize.module.dict.ui.FuluWordsListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluIndexInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

/**
 * Scrolls the word list to the letter picked on the quick index bar.
 */
internal class FuluIndexScrollListener2(
    private val fragment: FuluWordsListFragment
) : QuickIndexBar.OnLetterUpdateListener {
    override fun onLetterChanged(indexIndicatorInfo: IndexIndicatorInfo) {
        // Falls back from text to extra; when both are null the method returns before the tip is
        // shown.
        val letter = indexIndicatorInfo.text ?: indexIndicatorInfo.extra ?: return
        FuluWordsListFragment.run {
            fragment.run {
                (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility =
                    View.VISIBLE
                (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).text =
                    letter
                // The slash code, compared ignoring case, jumps to the last row with viewType 0
                // instead of matching a name.
                if (letter.equals(getString(R.string.code_slash), true)) {
                    // Search from the end for the last letter entry
                    for (i in (adapter?.items?.size ?: 1) - 1 downTo 0) {
                        // With no adapter the range is 0 downTo 0, getItem yields null and nothing
                        // scrolls; with an empty list the range is -1 downTo 0 and the loop does
                        // not run.
                        @Suppress("UNCHECKED_CAST") val fuluIndexInfo =
                            adapter?.getItem(i) as FuluIndexInfo?
                        if (fuluIndexInfo?.viewType == 0) {
                            // Offset 0 puts the header row at the top edge of the list.
                            layoutManager?.scrollToPositionWithOffset(i, 0)
                            adapter?.highlightName = fuluIndexInfo.name
                            break
                        }
                    }
                } else {
                    // Scans from the first row, and the first header whose name equals the letter
                    // ignoring case wins, so letter "b" matches header "B".
                    for (i in 0 until (adapter?.items?.size ?: 0)) {
                        // Null items are skipped with continue.
                        val fuluIndexInfo = (adapter?.getItem(i) ?: continue) as FuluIndexInfo
                        if (fuluIndexInfo.viewType == 0 && fuluIndexInfo.name.equals(
                                letter, true
                            )
                        ) {
                            layoutManager?.scrollToPositionWithOffset(i, 0)
                            adapter?.highlightName = fuluIndexInfo.name
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Only hides the tip; the scroll position and highlightName stay as set by the last letter.
     */
    override fun onTouchReleased() {
        FuluWordsListFragment.run {
            fragment.run {
                (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility =
                    View.GONE
            }
        }
    }
}
