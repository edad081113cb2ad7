/*
 * Renders one pager page of favorite categories. The pager index picks a key, the view model maps
 * that key to a group id, and that group's categories feed CollectionContent together with the
 * shared selection, editing and title state. Reading these State values inside invoke subscribes
 * the page to them, so a change recomposes it.
 */
package welderex.hub

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.welderex.collection.pojo.FavoriteCategory

class FavoritePagerPage(
    private val viewModel: CollectionHomeViewModel,
    private val categoryKeys: List<String>,
    private val selectedIds: MutableState<Set<Int>>,
    private val onCategoryClick: (FavoriteCategory) -> Unit,
    private val pageIndex: Int,
    private val onGroupMove: (Int, Int) -> Unit,
    private val editingFlag: MutableState<Boolean>,
    private val onCategoryEdit: (Int) -> Unit,
    private val onPageChange: (Int) -> Unit,
    private val categoriesByGroup: State<Map<Int, List<FavoriteCategory>>>,
    private val selectionFlag: MutableState<Boolean>,
    private val titleState: State<String>
) {
    @Composable
    operator fun invoke(scope: PagerScope, varIndex: Int) {
        // varIndex must be within categoryKeys' bounds, or indexing throws.
        val typeValue = categoryKeys[varIndex]
        val fid = viewModel.typeToFid(typeValue)
        // A group id with no entry in the map gives an empty list instead of null.
        val items = categoriesByGroup.value[fid].orEmpty()
        val isSelecting = selectionFlag.value
        val selectedSet = selectedIds.value
        val title = titleState.value
        // Each adapter is remembered under the values it captures, so it keeps its instance across
        // recompositions and is rebuilt only when one of those values changes.
        val callbacks = remember(selectedIds) { SelectionStateUpdater(selectedIds) }
        val clickHandler = remember(onCategoryClick) { CategorySelectHandler(onCategoryClick) }
        val fidBinder = remember(fid) { UpdateDefaultFidLambda(fid) }
        val sortCallback = remember(onGroupMove, fid) { IndexedIntCallback(onGroupMove, fid) }
        val actions = remember(fid, editingFlag, onCategoryEdit) {
            ToggleStateAction(fid, editingFlag, onCategoryEdit)
        }
        // pageIndex receives the group id fid, not the pager index.
        CollectionContent(
            categories = items,
            pageIndex = fid,
            isSelecting = isSelecting,
            currentTitle = title,
            selectedIds = selectedSet,
            onToggleSelect = callbacks,
            onClickCategory = clickHandler,
            onDefaultFidChange = fidBinder,
            onSortChange = sortCallback,
            isEditing = editingFlag.value,
            onUpdateCategoryParam = actions,
            updatePageIndex = onPageChange
        )
    }
}
