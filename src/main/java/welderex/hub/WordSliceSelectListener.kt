package welderex.hub

import android.view.View
import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

class WordSliceSelectListener(
    sliceView: WordPageSliceView
) : (View, Int, AppHdbDictWord) -> Unit {

    private val sliceView = sliceView

    /**
     * Only the index is forwarded. The view and the word element are ignored.
     */
    override fun invoke(view: View, index: Int, element: AppHdbDictWord) {
        sliceView.onSimpleParticipleItemSelected(index)
    }
}
