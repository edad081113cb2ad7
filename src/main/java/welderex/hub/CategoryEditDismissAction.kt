/*
 * Dismisses the dialog, then passes each selected id to the fragment's activity view model, then
 * reloads the categories in a coroutine on the main dispatcher.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.collection.ui.CollectionCategoryEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryEditDismissAction(
    val fragment: CollectionCategoryEditFragment,
    val selectedIds: ArrayList<Int>,
) : (DialogInterface?) -> Unit {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
        selectedIds.forEach {
            (fragment.activityViewModel as CategoryViewModel).deleteOrMarkCollection(
                fragment.itemType!!,
                it
            )
        }
        val fragmentInternal = fragment

        fragment.launch(Dispatchers.Main) { CollectionCategoryLoader(fragmentInternal).load() }
    }

}
