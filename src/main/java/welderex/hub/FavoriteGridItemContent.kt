/*
 * Renders one cell of a lazy favorites grid. It takes the category at the index, checks its fid
 * against the favorite set, binds each of the four callbacks to that category, and passes
 * everything to CollectionCard.
 */
package welderex.hub

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.welderex.collection.pojo.FavoriteCategory

class FavoriteGridItemContent(
    private val items: List<FavoriteCategory>,
    private val selectable: Boolean,
    private val favoriteIds: Set<Int?>,
    private val flags : Int,
    private val onFirstAction: (Any?, Any?) -> Unit,
    private val onSecondAction: (Any?) -> Unit,
    private val onThirdAction: (Any?) -> Unit,
    private val onFourthAction: (Any?) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The index must lie within items, or the list lookup throws.
        val category = items[index]
        val selected = selectable
        // The set admits null ids, so a category with a null fid counts as favorite only when null
        // is in the set.
        val isFavorite = favoriteIds.contains(category.fid)
        val dd = FavoriteToggleAction(onFirstAction,category)
        val ed = FavoriteCategoryClickAction(onSecondAction,category)
        val fd = FavoriteCategorySelect(onThirdAction,category)
        val gd = FavoriteCategorySelectAction(onFourthAction,category)

        CollectionCard(
            category,
            selected,
            isFavorite,
            dd,
            ed,
            fd,
            gd
        )
    }
}
