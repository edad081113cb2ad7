package welderex.hub

import android.content.DialogInterface

import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionCategoryEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 删除选中的收藏夹（fids），再重新加载编辑页的收藏夹列表。
 */
class RemoveCollectionsAction(
    val fragment: CollectionCategoryEditFragment,
    val fids: List<Int>
) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        val type = fragment.itemType ?: 1
        fids.forEach { fid ->
            DBCollectionApi.removeCollectionFid(type, fid)
        }
        fragment.launch(Dispatchers.Main) {
            fragment.favoriteCategories = fragment.collectionViewModel.getFavoriteCategories(fragment.gtypeId, type)
            fragment.adapter?.setNewData(fragment.favoriteCategories)
        }
    }
}
