/*
 * Composable that draws one favorite category by passing its arguments to CollectionCard, with
 * showCheckbox supplied as canSelect, so the caller owns the selection state and the gesture
 * callbacks.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import com.welderex.collection.pojo.FavoriteCategory

@Composable
internal fun CategoryItemContent(category: FavoriteCategory,
    isSelected: Boolean,
    showCheckbox: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    CollectionCard(
        category = category,
        isSelected = isSelected,
        canSelect = showCheckbox,
        onChecked = onCheckedChange,
        onClick = onClick,
        onLongClick = onLongClick,
        onMoreClick = onMoreClick
    )
}
