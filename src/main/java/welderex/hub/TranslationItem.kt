/*
 * Lazy list row renderer that hands the item at index to the single-item TranslationItem
 * composable and forwards item and text clicks to the stored callbacks.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welderex.lib.ocr.bean.AiTranslationInfo

class TranslationItem(
    private val items: List<AiTranslationInfo>,
    private val onItemClick: (AiTranslationInfo) -> Unit,
    private val onTextClick: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        TranslationItem(items[index], { onItemClick(it) }, { onTextClick(it) })
    }
}
