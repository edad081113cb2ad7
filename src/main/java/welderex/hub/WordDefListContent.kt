/*
 * Adapts a nullable list of word definitions and a selected index into a callable composable that
 * shows them through SplitWordsList.
 */
package welderex.hub

import androidx.compose.runtime.Composable

import com.welderex.lib.ocr.bean.TranslateWordDefInfo

class WordDefListContent(
	private val items: List<TranslateWordDefInfo>?,
	private val selectedIndex: Int,
) {
	@Composable
	operator fun invoke() {
		// A null list becomes an empty one, so SplitWordsList always receives a non-null list.
		SplitWordsList(items ?: emptyList(), selectedIndex)
	}
}
