/*
 * Toggles the selection: it clears it when the selected count equals the category count and
 * otherwise selects every category's fid.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.collection.pojo.FavoriteCategory

class ToggleAllCategoriesAction(
    private val categories: List<FavoriteCategory>,
    private val selectedFids: MutableState<Set<Int>>
) : () -> Unit {
    override fun invoke() {
        selectedFids.value = if (selectedFids.value.size == categories.size) {
            emptySet()
        } else {
            categories.map { it.fid }.toSet()
        }
    }
}
