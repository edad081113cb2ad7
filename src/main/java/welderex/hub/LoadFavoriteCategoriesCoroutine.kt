/*
 * Loads favorite categories into a CollectionEditActivity. It shows a loading dialog, then runs
 * the nested FetchCategoriesCoroutine on the IO dispatcher, which stores the result in
 * activity.categories. It then hides the dialog and passes the list to the adapter.
 */
package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.ui.collection.ui.CollectionEditActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFavoriteCategoriesCoroutine(private val activity: CollectionEditActivity) {
    suspend fun invokeSuspend() {
        activity.showLoadingDialogById(R.string.loading)
        withContext(Dispatchers.IO) {
            FetchCategoriesCoroutine(activity).invokeSuspend()
        }

        activity.dismissLoadingDialog()
        // With no categories the screen closes instead of showing an empty list.
        if (activity.categories.isNullOrEmpty()) {
            activity.finish()
        } else {
            activity.adapter?.setNewData(activity.categories!!)
        }
    }


    class FetchCategoriesCoroutine(private val activity: CollectionEditActivity) {
        suspend fun invokeSuspend() {
            // itemType must be set before this runs, or the !! throws.
            val pojos = activity.viewModel.loadFavoriteCategories(activity.itemType!!, activity.gtypeId.toString())
            activity.categories = pojos as MutableList<FavoriteCategory>
        }
    }
}
