/*
 * Binds one category to a selection callback so it can be passed around as a no-argument action.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

class FavoriteCategoryClickAction(
    private val onSelected: (FavoriteCategory) -> Unit,
    private val category: FavoriteCategory
) : () -> Unit {

    override fun invoke() = onSelected(category)

}
