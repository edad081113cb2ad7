/*
 * Renders SplitWordsList for the given page, treating a null word list as empty.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

@Composable
fun WordListComposable(words: List<TranslateWordDefInfo>?, page: Int) {
    val safeWords: List<TranslateWordDefInfo> = words ?: emptyList<TranslateWordDefInfo>()
    SplitWordsList(safeWords, page)
}
