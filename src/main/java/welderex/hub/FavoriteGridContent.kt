/*
 * Fills a lazy grid of favorite categories. It adds one cell per category, then, outside edit
 * mode, an add-wordbook item and a retry item, and finally a full-width item carrying the empty
 * message. The constructor captures the list, edit mode, selection, column count, paddings and
 * callbacks. invoke hands these to composable lambdas registered under fixed keys, so the grid is
 * built entirely from the values this instance holds.
 */
package welderex.hub

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.welderex.collection.pojo.FavoriteCategory
import kotlin.jvm.internal.Lambda

class FavoriteGridContent(
    private val items: List<FavoriteCategory>,
    private val isEditing: Boolean,
    private val selectedIds: Set<Int>,
    private val columns: Int,
    private val onSelect: (Int, Boolean) -> Unit,
    private val onItemClick: (FavoriteCategory) -> Unit,
    private val onDelete: (Int) -> Unit,
    private val onEdit: (Int) -> Unit,
    private val onMore: (Int?) -> Unit,
    private val topPadding: Int,
    private val bottomPadding: Int,
    private val onRetry: () -> Unit,
    private val emptyMessage: String,
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // Cells get no explicit key, so they are identified by position. Their content type is
        // supplied by ItemContentTypeProvider from the same list.
        scope.items(
            count = items.size,
            key = null,
            span = null,
            contentType = ItemContentTypeProvider(DefaultContentType, items),
            itemContent =
                composableLambdaInstance(
                    699646206,
                    true,
                    FavoriteGridCell(
                        items,
                        isEditing,
                        selectedIds,
                        columns,
                        onSelect,
                        onItemClick,
                        onDelete,
                        onEdit,
                    ),
                ) as (@Composable LazyGridItemScope.(Int) -> Unit),
        )
        // In edit mode the add and retry items are left out. With three categories, the grid then
        // has four items instead of six.
        if (!isEditing) {
            scope.item(
                content =
                    composableLambdaInstance(
                        -425806875,
                        true,
                        AddWordbookItem(onMore, topPadding, bottomPadding, columns, isEditing),
                    ) as (@Composable LazyGridItemScope.() -> Unit),
            )
            scope.item(
                content =
                    composableLambdaInstance(
                        -401040050,
                        true,
                        RetryItemContent(isEditing, onRetry, bottomPadding, columns),
                    ) as (@Composable LazyGridItemScope.() -> Unit),
            )
        }
        // This closing item spans the whole row and is added in both modes.
        scope.item(
            span = FullLineSpanProvider,
            content =
                composableLambdaInstance(
                    -1175769376,
                    true,
                    CollectionItemContent(columns, emptyMessage, isEditing),
                ) as (@Composable LazyGridItemScope.() -> Unit),
        )
    }
}
