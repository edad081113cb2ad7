/*
 * Adapts a category into a no-argument callback that passes its fid to onSelect.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

class FavoriteCategorySelect(
    private val onSelect: (Int) -> Unit,
    private val category: FavoriteCategory
) : () -> Unit {
    override fun invoke() {
        onSelect(category.fid)
    }
}
