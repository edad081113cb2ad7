/*
 * Function object that wraps a category callback and forwards each invocation to it unchanged.
 */
package welderex.hub

import com.welderex.collection.pojo.FavoriteCategory

class CategorySelectHandler(private val onSelect: (FavoriteCategory) -> Unit) : (FavoriteCategory) -> Unit {
    override fun invoke(it: FavoriteCategory) {
        onSelect(it)
    }
}
