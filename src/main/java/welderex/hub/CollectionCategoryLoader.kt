/*
 * Loads favorite categories for a category edit fragment. The list is fetched on the IO dispatcher
 * and stored on the fragment; once withContext resumes on the caller's context, the host activity
 * is refreshed and is either closed or given the list.
 */
package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import cn.telleto.android.digitize.pojo.FavoriteCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectionCategoryLoader(private val fragment: CollectionCategoryEditFragment) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            // make sure the view model is created before loading
            fragment.activityViewModel
            val itemType = fragment.itemType
            // A null itemType falls back to category type 1.
            val type = itemType ?: 1
            val gtypeId: String? = fragment.gtypeId.toString()
            fragment.categories =
                FavoriteRepository.getCategoryList(type, gtypeId ?: "17204").toMutableList()
        }

        fragment.refreshHostActivity()
        val categories: List<FavoriteCategory>? = fragment.categories
        // Both a null and an empty list close the host activity, so the adapter is only given a
        // non-empty list.
        if (categories == null || categories.isEmpty()) {
            fragment.finishHostActivity()
        } else {
            fragment.adapter?.setNewData(fragment.categories!!)
        }
    }
}
