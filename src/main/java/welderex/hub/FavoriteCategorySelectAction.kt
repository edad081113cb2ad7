/*
 * Turns a category into a no-argument callback that passes the category's fid to onSelected.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

class FavoriteCategorySelectAction(
    private val onSelected: (Int?) -> Unit,
    private val category: FavoriteCategory
) : () -> Unit {
    override fun invoke() {
        onSelected(category.fid)
    }
}
