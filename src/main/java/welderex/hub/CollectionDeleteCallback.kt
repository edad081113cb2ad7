package welderex.hub

import android.content.DialogInterface
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.ui.collection.ui.CollectionEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 收藏夹编辑页删除确认：逐个删除所选收藏夹，再重新加载列表 */
class CollectionDeleteCallback(
    private val activity: CollectionEditActivity,
    private val collectionIds: List<Int>
) : (DialogInterface?) -> Unit {
    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        // itemType 为空时抛出；按列表顺序逐个删除
        collectionIds.forEach { fid ->
            DBCollectionApi.removeCollectionFid(activity.itemType!!, fid)
        }
        activity.launch(Dispatchers.Main) { LoadFavoriteCategoriesCoroutine(activity).invokeSuspend() }
    }
}
