/*
 * Links the quick index bar to the word list. While a letter is pressed, a large tip shows it and
 * the list scrolls to the matching header, which also becomes the highlighted one. On release, the
 * tip hides and every row is notified of a change.
 */
package welderex.hub

import androidx.core.view.isVisible
import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

class WordsIndexScrollListener(
    private val fragment: WordsIndexListFragment
) : QuickIndexBar.OnLetterUpdateListener {

    override fun onLetterChanged(indexIndicatorInfo: IndexIndicatorInfo) {
        // Uses the text, else the extra. With neither, nothing happens and the tip stays as it
        // was.
        val letter = indexIndicatorInfo.text ?: indexIndicatorInfo.extra ?: return
        fragment.binding.tvIndexScrollerTip.isVisible = true
        fragment.binding.tvIndexScrollerTip.text = letter
        // Labels longer than 3 characters get 16 instead of 32, so "abcd" is shown smaller than
        // "a".
        if (letter.length > 3) {
            fragment.binding.tvIndexScrollerTip.textSize = 16f
        } else {
            fragment.binding.tvIndexScrollerTip.textSize = 32f
        }
        // The slash code does not match by name. It jumps to the last header in the list, found by
        // scanning from the end.
        if (fragment.getString(R.string.code_slash).equals(letter, true)) {
            for (i in fragment.adapter.data.size - 1 downTo 0) {
                val item = fragment.adapter.getItem(i)
                if (item !is WordIndexHeaderInfo) continue
                fragment.rvLayoutManager.scrollToPositionWithOffset(i, 0)
                fragment.adapter.highlightedHeader = item.name
                break
            }
            return
        }
        for (i in 0 until fragment.adapter.data.size) {
            val item = fragment.adapter.getItem(i)
            if (item !is WordIndexHeaderInfo) continue
            // Matching ignores case and stops at the first matching header. With no match, the
            // scroll position and highlight stay unchanged.
            if (item.name.equals(letter, true)) {
                fragment.rvLayoutManager.scrollToPositionWithOffset(i, 0)
                fragment.adapter.highlightedHeader = item.name
                break
            }
        }
    }

    override fun onTouchReleased() {
        fragment.binding.tvIndexScrollerTip.isVisible = false
        // Covers every item from 0 to itemCount, so rows bound while the tip was shown are updated
        // too.
        fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount, 776)
    }
}
