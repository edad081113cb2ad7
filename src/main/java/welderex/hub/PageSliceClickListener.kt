/*
 * Click callback that passes only the clicked index to the slice view's selectSecondaryParticiple
 * and ignores the view and word.
 */
package welderex.hub

import android.view.View

import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

class PageSliceClickListener(
    private val sliceView: WordPageSliceView
) : (View, Int, AppHdbDictWord) -> Unit {
    override fun invoke(view: View, index: Int, word: AppHdbDictWord) {
        sliceView.selectSecondaryParticiple(index)
    }
}
