/*
 * Renders one row of a lazy list of translated words. The row shows the word at the given index
 * with the shared translateMode, followed by a 1dp divider inset 10dp on each side and coloured
 * colorError. The index must lie within words.
 */
package welderex.hub

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

class TranslateWordItem(
    private val words: List<TranslateWordDefInfo>,
    private val translateMode: Int
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        WordItem(
            words[index],
            translateMode
        )
        Divider(
            modifier = Modifier.padding(horizontal = 10.dp),
            color = ColorPalette.colorError,
            thickness = 1.dp
        )
    }
}
