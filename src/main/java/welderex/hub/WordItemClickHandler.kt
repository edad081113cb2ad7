/*
 * Opens the tapped word in the page view. Invalid words and taps on the word already shown do
 * nothing; otherwise audio stops before the page switches to the new uwid, sets sourceId to 1 and
 * redraws.
 */
package welderex.hub

import android.view.View
import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

class WordItemClickHandler(private val wordPageView: WordPageSliceView) :
    (View?, Int, AppHdbDictWord) -> Unit {
    override fun invoke(view: View?, position: Int, item: AppHdbDictWord) {
        val uwid = item.uwid
        if (!item.isInvalidWord()) {
            if (wordPageView.currentUwid != uwid) {
                wordPageView.stopAllAudioPlay()
                wordPageView.currentUwid = uwid
                wordPageView.sourceId = 1
                wordPageView.uiInvalidate2()
            }
        }
    }
}
