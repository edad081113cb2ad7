/*
 * A no-argument callback that calls showEmptyCategoryAlert for its stored category.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

class FavoriteCategoryDeleteAction(private val category: FavoriteCategory) : Function0<Unit> {
    override fun invoke() {
        showEmptyCategoryAlert(category)
    }
}
