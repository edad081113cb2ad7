package welderex.hub

import cn.telleto.android.digitize.module.collection.ui.CollectionActivity

/**
 * Maps tab identifiers to their corresponding collection content fragment and triggers loading.
 */
class CollectionTabSwitcher(private val activity: CollectionActivity) :
  (Int?, Int?) -> Unit {
  override fun invoke(tabCount: Int?, tabIndex: Int?) {
    // Both arguments must be non-null; tabCount is only checked, never used.
    if (tabCount == null || tabIndex == null) return
    // Only tabs 1, 5 and 7 load anything; any other index does nothing.
    when (tabIndex) {
      1 -> activity.allFragment?.loadCategories(1)
      5 -> activity.noteFragment?.loadCategories(5)
      7 -> activity.collectedFragment?.loadCategories(7)
    }
  }
}
