/*
 * Lazy list item content that draws the sentence at the given position, followed by a one-dp
 * divider inset ten dp on each side.
 */
package welderex.hub

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemWithDividerContent(
    val items: List<IndexedItem>,
    val onItemClick: AiTranslationCallback,
    val selectedItems: List<String>
) : Function4<LazyItemScope?, Int, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope?, p2: Int, p3: Composer?, p4: Int) {
        // p2 is the lazy list position and selects the entry; the callback gets the entry's own
        // stored index. The value cast below throws for any non-String value.
        val item: IndexedItem = items[p2]
        val index: Int = item.index
        SentenceItem(
            item.value as String, SentenceCallback(index, onItemClick, selectedItems)
        )
        Divider(
            modifier = Modifier.padding(
                horizontal = 10.dp
            ),
            color = ColorPalette.colorError,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }

}
