/*
 * Forwards the selected index, together with the list currently held in resultsState, to the
 * view's onParticipleItemSelected; the reference must hold a list when invoked, or !! throws.
 */
package welderex.hub

import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

import kotlin.jvm.internal.Ref

class WordPageSliceListener(
    private val view: WordPageSliceView,
    private val resultsState: Ref.ObjectRef<List<AppHdbDictWord>?>
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, word: String) {
        view.onParticipleItemSelected(resultsState.element!!, index)
    }
}
