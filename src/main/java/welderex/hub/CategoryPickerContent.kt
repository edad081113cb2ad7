/*
 * Composable that forwards its view model and all eight callbacks, unchanged and in the same
 * order, to CollectionHomeScreen, adding no state or layout of its own.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import com.welderex.collection.pojo.FavoriteCategory

@Composable
internal fun CategoryPickerContent(
    config: CollectionHomeViewModel,
    onCategoryClick: (FavoriteCategory) -> Unit,
    onIndexClick: (index: Int) -> Unit,
    onDismiss: () -> Unit,
    onPageChange: (Int) -> Unit,
    onFavoriteToggle: (Int, Int) -> Unit,
    onSelectionChange: (Int, Set<Int>) -> Unit,
    onLongPress: (Int) -> Unit,
    onRetry: (Int) -> Unit,
) {
    // Arguments are positional, so their order must match CollectionHomeScreen's parameters.
    CollectionHomeScreen(
        config,
        onCategoryClick,
        onIndexClick,
        onDismiss,
        onPageChange,
        onFavoriteToggle,
        onSelectionChange,
        onLongPress,
        onRetry
    )
}
