/*
 * Reports whether any favorite category carries a red point flag. It appends both cached category
 * lists to the caller's list and reads one boolean preference per category.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.FavoriteCategory

class FavoriteRedPointCheck(private val categories: MutableList<FavoriteCategory>) {
    /**
     * Returns true at the first category whose flag is set, otherwise null, never false.
     */
    suspend fun check(): Boolean? {
        val cacheItems = FavoriteRepository.getCategoryList(1, "17204").toList()
        val cacheCategories =
            FavoriteRepository.getCategoryList(5, "17204").toList()
        categories.addAll(cacheItems)
        categories.addAll(cacheCategories)
        categories.forEach { category ->
            val key = "red_point_collection_item_fid_${category.fid}_${category.type}"
            val redPoint by LocalPref(key, false)
            if (redPoint) {
                return true
            }
        }
        return null
    }
}
