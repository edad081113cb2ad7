/*
 * Applies a category pick to the tablet collection screen: a PairValue's a becomes the type id and
 * its numeric b the grid span, then the detail fragment is shown with both.
 */
package welderex.hub

import com.welderex.collection.ui.collection.ui.TabletCollectionActivity
import com.welderex.log.api.WelderexLogApi

class CategorySelectionHandler(private val activity: TabletCollectionActivity) {
    fun handleCategorySelection(data: Any?) {
        val categoryResult = data as PairValue<*, *>? ?: return
        activity.selectedTypeId = categoryResult.a as Int?
        activity.gridSpan = (categoryResult.b as Number).toInt()
        activity.showDetailFragment(activity.gridSpan, activity.selectedTypeId, false)
        WelderexLogApi.info("TabletCollectionActivity", "Selected category ID: $categoryResult")
    }
}
