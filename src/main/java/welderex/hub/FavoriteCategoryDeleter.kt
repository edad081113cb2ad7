/*
 * Zero-argument function that passes its stored category to showEmptyCategoryAlert and returns
 * Unit.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

class FavoriteCategoryDeleter(private val category: FavoriteCategory) :
    () -> Any {
    override fun invoke(): Any {
        showEmptyCategoryAlert(category)
        return Unit
    }
}
