/*
 * An action for a picked collection id: it dismisses the grid activity's loading dialog, then
 * passes the id and the stored keyword to onSelected.
 */
package welderex.hub

import com.welderex.collection.ui.collection.ui.CollectionGridActivity

internal class CollectionSelectAction(
    val activity: CollectionGridActivity,
    val onSelected: (Int, String)->Unit,
    val keyword: String
): (Int)->Unit {
    override fun invoke(id: Int) {
        activity.dismissLoadingDialog()
        onSelected(id, keyword)
    }

}
