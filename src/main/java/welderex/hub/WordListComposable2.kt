/*
 * Restartable composition block that calls InsideWordList again with the captured arguments and
 * the current composer. It ignores the flags it receives and passes the saved changed bits with
 * bit 0 set.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

class WordListComposable2(
    val title: String,
    val words: List<IInsideWord>,
    val candidates: List<String>,
    val translations: List<String>,
    val onResult: (Boolean, String) -> Unit,
    val state: SearchController,
    val onClick: (String) -> Unit,
    val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        InsideWordList(
            title,
            words,
            candidates,
            translations,
            onResult,
            state,
            onClick,
            composer,
            changed or 0x1
        )
    }
}
