/*
 * Draws a labeled add button in a lazy grid cell; a click reports this cell's index.
 */
package welderex.hub

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyGridItemScope.AddWordbookItem(
        onAddClick: (Int) -> Unit,
        index: Int,
        enabled: Boolean,
) {
    // Keyed on both inputs, so a changed callback or index rebuilds the lambda.
    val onClick = remember(onAddClick, index) {
        { onAddClick(index) }
    }
    AddButton("添加单词本", onClick, enabled)
}
