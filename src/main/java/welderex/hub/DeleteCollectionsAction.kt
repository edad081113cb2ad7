package welderex.hub

import android.content.DialogInterface

import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionGridActivity

/**
 * CollectionGridActivity 批量删除确认：从类型 viewType 下删除选中的收藏夹，再刷新一次。
 * （CollectionRemoveAction 的 Activity 版）
 */
class DeleteCollectionsAction(
    val itemIds: List<Int>,
    val activity: CollectionGridActivity,
    val viewType: Int
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        itemIds.forEach { itemId ->
            DBCollectionApi.removeCollectionFid(viewType, itemId)
        }
        activity.gridViewModel.reload()
    }
}
